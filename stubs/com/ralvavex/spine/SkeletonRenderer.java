/*
 * Stand-in (stubs/) for the skeleton runtime's renderer: each slot's region goes to the batch
 * centred on its bone, turned and scaled by the root bone's extra rotation and scale.
 */
package com.ralvavex.spine;

import com.ralvavex.engine.graphics.g2d.SpriteBatch;
import com.ralvavex.engine.graphics.g2d.TextureAtlas;

public class SkeletonRenderer {

	public void draw(SpriteBatch batch, Skeleton skeleton) {
		Bone root = skeleton.getRootBone();
		for (int i = 0; i < skeleton.data.slotRegions.size(); i++) {
			TextureAtlas.AtlasRegion region = skeleton.data.slotRegions.get(i);
			Bone bone = skeleton.slotBones.get(i);
			batch.draw(region.texture, region.name,
					skeleton.x + bone.worldX - region.width / 2f, skeleton.y + bone.worldY - region.height / 2f,
					region.width / 2f, region.height / 2f, region.width, region.height,
					root.exScaleX, root.exScaleY, root.exRotation, 1);
		}
	}
}
