/*
 * Stand-in (stubs/) for the skeleton runtime's skeleton data: the bones in setup pose, each slot's
 * bone with the atlas region it shows, and the animations by name.
 */
package com.ralvavex.spine;

import com.ralvavex.engine.graphics.g2d.TextureAtlas;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SkeletonData {
	final List<Bone> bones = new ArrayList<Bone>();
	final List<Bone> slotBones = new ArrayList<Bone>();
	final List<TextureAtlas.AtlasRegion> slotRegions = new ArrayList<TextureAtlas.AtlasRegion>();
	final Map<String, Animation> animations = new HashMap<String, Animation>();

	Animation findAnimation(String name) {
		Animation animation = animations.get(name);
		if (animation == null) {
			throw new IllegalArgumentException("Animation not found: " + name);
		}
		return animation;
	}
}
