/*
 * Stand-in (stubs/) for the skeleton runtime's animation: its name and its length, which lasts
 * until its last key.
 */
package com.ralvavex.spine;

public class Animation {
	final String name;
	private final float duration;

	Animation(String name, float duration) {
		this.name = name;
		this.duration = duration;
	}

	public float getDuration() {
		return duration;
	}
}
