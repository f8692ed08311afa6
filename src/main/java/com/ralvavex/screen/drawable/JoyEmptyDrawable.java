/*
 * Used when no image is configured. It draws nothing, reports zero width and height, accepts every
 * load as successful and ignores transforms and release.
 */
package com.ralvavex.screen.drawable;

import com.ralvavex.engine.graphics.Texture;
import com.ralvavex.engine.graphics.g2d.SpriteBatch;
import com.ralvavex.engine.graphics.g2d.TextureAtlas;

public class JoyEmptyDrawable implements IDrawable {

	@Override
	public void Draw(SpriteBatch batch, float x, float y) {

	}

	@Override
	public void Draw(SpriteBatch batch, float x, float y, float width,
			float height) {

	}

	@Override
	public float GetHeight() {
		return 0;
	}

	@Override
	public float GetWidth() {
		return 0;
	}

	@Override
	public void ReleaseDrawable() {
	}

	@Override
	public boolean loadDrawable(Texture img) {
		// Reports success without keeping the texture, so there is nothing for ReleaseDrawable to
		// return.
		return true;
	}

	@Override
	public boolean loadDrawable(TextureAtlas img, String key) {
		// The atlas and key are ignored as well, so the region is never looked up.
		return true;
	}

	@Override
	public void setAlpha(float alpha) {
	}

	@Override
	public void setAngle(float angle) {
	}

	@Override
	public void setOrigin(float x, float y) {
	}

	@Override
	public void setScale(float x, float y) {
	}

}
