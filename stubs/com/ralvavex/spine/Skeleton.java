/*
 * Stand-in (stubs/) for the skeleton runtime's skeleton: its bones at the skeleton's place. Each
 * bone's place is its parent's plus its own offset.
 */
package com.ralvavex.spine;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Skeleton {
	final SkeletonData data;
	final List<Bone> bones = new ArrayList<Bone>();
	/** Each slot's bone, among this skeleton's own. */
	final List<Bone> slotBones = new ArrayList<Bone>();
	float x, y;

	public Skeleton(SkeletonData data) {
		this.data = data;
		Map<Bone, Bone> copies = new HashMap<Bone, Bone>();
		for (Bone bone : data.bones) {
			Bone copy = new Bone(bone.name, copies.get(bone.parent), bone.x, bone.y);
			copies.put(bone, copy);
			bones.add(copy);
		}
		for (Bone bone : data.slotBones) {
			slotBones.add(copies.get(bone));
		}
	}

	public void setX(float x) {
		this.x = x;
	}

	public void setY(float y) {
		this.y = y;
	}

	public void updateWorldTransform() {
		for (Bone bone : bones) {
			bone.worldX = bone.x + (bone.parent != null ? bone.parent.worldX : 0);
			bone.worldY = bone.y + (bone.parent != null ? bone.parent.worldY : 0);
		}
	}

	/** The stand-in poses no bone, so its setup pose is the one it has. */
	public void setToSetupPose() {
	}

	public Bone getRootBone() {
		return bones.isEmpty() ? null : bones.get(0);
	}
}
