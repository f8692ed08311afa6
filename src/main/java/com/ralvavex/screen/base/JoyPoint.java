/*
 * A mutable x, y pair; RenderObject uses it for pixel positions and anchor fractions.
 */
package com.ralvavex.screen.base;

public class JoyPoint {

	public float x;
	public float y;

	public JoyPoint(float x, float y) {
		this.x = x;
		this.y = y;
	}
}
