/*
 * Stand-in (stubs/) for the engine's graphics: a screen of a fixed size, and the time of the last
 * frame, which the host sets as it runs its frames.
 */
package com.ralvavex.engine;

public class Graphics {
	private final int width;
	private final int height;
	private float deltaTime;

	public Graphics(int width, int height) {
		this.width = width;
		this.height = height;
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}

	public float getDeltaTime() {
		return deltaTime;
	}

	public void setDeltaTime(float deltaTime) {
		this.deltaTime = deltaTime;
	}
}
