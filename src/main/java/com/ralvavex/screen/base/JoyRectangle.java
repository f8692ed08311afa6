/*
 * Hit and overlap tests for actor boxes, in pixels.
 */
package com.ralvavex.screen.base;

/**
 * A rectangle from its bottom-left corner.
 */
public class JoyRectangle {

	public float x;
	public float y;
	public float width;
	public float height;

	public JoyRectangle(float x, float y, float width, float height) {
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
	}

	public boolean contains(float px, float py) {
		// Edges count as inside: a point at exactly x + width is contained.
		return px >= x && px <= x + width && py >= y && py <= y + height;
	}

	public boolean overlaps(JoyRectangle r) {
		// Strict comparisons: boxes that only share an edge do not overlap.
		return x < r.x + r.width && r.x < x + width && y < r.y + r.height && r.y < y + height;
	}
}
