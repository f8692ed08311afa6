/*
 * Stand-in (stubs/) for the engine's sprite batch. No renderer is rebuilt: the batch renders
 * nothing and keeps what each draw was given, in order, for its caller to read.
 */
package com.ralvavex.engine.graphics.g2d;

import com.ralvavex.engine.graphics.Texture;

import java.util.ArrayList;
import java.util.List;

public class SpriteBatch {

	/** One draw: the texture, the atlas region's name (null for a whole texture) and the quad. */
	public static class Draw {
		public final Texture texture;
		public final String region;
		public final float x, y, originX, originY, width, height, scaleX, scaleY, rotation, alpha;

		Draw(Texture texture, String region, float x, float y, float originX, float originY,
				float width, float height, float scaleX, float scaleY, float rotation, float alpha) {
			this.texture = texture;
			this.region = region;
			this.x = x;
			this.y = y;
			this.originX = originX;
			this.originY = originY;
			this.width = width;
			this.height = height;
			this.scaleX = scaleX;
			this.scaleY = scaleY;
			this.rotation = rotation;
			this.alpha = alpha;
		}

		@Override
		public String toString() {
			return String.format("%s at %.1f,%.1f size %.0fx%.0f scale %.2f,%.2f rotation %.1f alpha %.2f",
					region != null ? region : "texture " + texture.getTextureObjectHandle(), x, y,
					width, height, scaleX, scaleY, rotation, alpha);
		}
	}

	public final List<Draw> draws = new ArrayList<Draw>();

	public void draw(Texture texture, float x, float y) {
		draw(texture, null, x, y, 0, 0, texture.getWidth(), texture.getHeight(), 1, 1, 0, 1);
	}

	public void draw(Texture texture, String region, float x, float y, float originX, float originY,
			float width, float height, float scaleX, float scaleY, float rotation, float alpha) {
		draws.add(new Draw(texture, region, x, y, originX, originY, width, height, scaleX, scaleY,
				rotation, alpha));
	}
}
