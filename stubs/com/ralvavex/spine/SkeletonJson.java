/*
 * Stand-in (stubs/) for the skeleton runtime's JSON reader: reads the bones (name, parent, x, y),
 * the slots (bone and setup attachment, looked up in the atlas by name) and the animations, each
 * lasting until its last key. Timelines are not kept: the stand-in poses nothing.
 */
package com.ralvavex.spine;

import com.github.openjson.JSONArray;
import com.github.openjson.JSONObject;
import com.ralvavex.engine.files.FileHandle;
import com.ralvavex.engine.graphics.g2d.TextureAtlas;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class SkeletonJson {
	private final TextureAtlas atlas;
	private float scale = 1;

	public SkeletonJson(TextureAtlas atlas) {
		this.atlas = atlas;
	}

	public void setScale(float scale) {
		this.scale = scale;
	}

	public SkeletonData readSkeletonData(FileHandle file) {
		JSONObject root = new JSONObject(file.readString());
		SkeletonData data = new SkeletonData();
		Map<String, Bone> bones = new HashMap<String, Bone>();
		JSONArray boneList = root.getJSONArray("bones");
		for (int i = 0; i < boneList.length(); i++) {
			JSONObject b = boneList.getJSONObject(i);
			Bone bone = new Bone(b.getString("name"), bones.get(b.optString("parent", null)),
					(float) b.optDouble("x", 0) * scale, (float) b.optDouble("y", 0) * scale);
			bones.put(bone.name, bone);
			data.bones.add(bone);
		}
		JSONArray slots = root.optJSONArray("slots");
		for (int i = 0; slots != null && i < slots.length(); i++) {
			JSONObject slot = slots.getJSONObject(i);
			TextureAtlas.AtlasRegion region = atlas.findRegion(slot.optString("attachment", ""));
			if (region != null) {
				data.slotBones.add(bones.get(slot.getString("bone")));
				data.slotRegions.add(region);
			}
		}
		JSONObject animations = root.optJSONObject("animations");
		if (animations != null) {
			for (Iterator<String> names = animations.keys(); names.hasNext();) {
				String name = names.next();
				data.animations.put(name, new Animation(name, lastKey(animations.get(name))));
			}
		}
		return data;
	}

	/** The latest "time" of any key below value. */
	private static float lastKey(Object value) {
		float last = 0;
		if (value instanceof JSONObject) {
			JSONObject object = (JSONObject) value;
			last = (float) object.optDouble("time", 0);
			for (Iterator<String> keys = object.keys(); keys.hasNext();) {
				last = Math.max(last, lastKey(object.get(keys.next())));
			}
		} else if (value instanceof JSONArray) {
			JSONArray array = (JSONArray) value;
			for (int i = 0; i < array.length(); i++) {
				last = Math.max(last, lastKey(array.get(i)));
			}
		}
		return last;
	}
}
