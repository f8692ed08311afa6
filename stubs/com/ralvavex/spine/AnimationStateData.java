/*
 * Stand-in (stubs/) for the skeleton runtime's animation-state data: the skeleton data whose
 * animations a state plays (no mixing between them).
 */
package com.ralvavex.spine;

public class AnimationStateData {
	final SkeletonData skeletonData;

	public AnimationStateData(SkeletonData skeletonData) {
		this.skeletonData = skeletonData;
	}
}
