/*
 * Stand-in (stubs/) for the engine's short sound. No audio device: each play or loop starts a new
 * stream and returns its id.
 */
package com.ralvavex.engine.audio;

import java.util.concurrent.atomic.AtomicLong;

public class Sound {
	private static final AtomicLong lastStream = new AtomicLong();

	public long play() {
		return lastStream.incrementAndGet();
	}

	public long loop() {
		return lastStream.incrementAndGet();
	}

	public void stop() {
	}

	public void dispose() {
	}
}
