package com.ralvavex.screen.util;

/**
 * A touch on the screen, in pixels.
 */
public class TouchEvent {

	public float x;
	public float y;

	public TouchEvent(float x, float y) {
		this.x = x;
		this.y = y;
	}
}
