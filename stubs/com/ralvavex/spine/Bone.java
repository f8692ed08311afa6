/*
 * Stand-in (stubs/) for the skeleton runtime's bone: its setup offset from its parent, its place
 * in the skeleton, and the maker's extra rotation and scale, which apply to the whole skeleton
 * when set on the root bone.
 */
package com.ralvavex.spine;

public class Bone {
	final String name;
	final Bone parent;
	final float x, y;
	float worldX, worldY;
	float exRotation, exScaleX = 1, exScaleY = 1;

	Bone(String name, Bone parent, float x, float y) {
		this.name = name;
		this.parent = parent;
		this.x = x;
		this.y = y;
	}

	public void setExRotation(float rotation) {
		exRotation = rotation;
	}

	public void setExScale(float scaleX, float scaleY) {
		exScaleX = scaleX;
		exScaleY = scaleY;
	}
}
