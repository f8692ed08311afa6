/*
 * Stand-in (stubs/) for the engine's sprite: a whole texture or an atlas region, with its place,
 * size, origin (the centre at first), scale, rotation and alpha, handed to the batch on draw.
 */
package com.ralvavex.engine.graphics.g2d;

import com.ralvavex.engine.graphics.Texture;

public class Sprite {
	private final Texture texture;
	private final String region;
	private final int regionWidth;
	private final int regionHeight;
	private float x, y, width, height, originX, originY, rotation;
	private float scaleX = 1, scaleY = 1, alpha = 1;

	public Sprite(Texture texture) {
		this(texture, null, texture.getWidth(), texture.getHeight());
	}

	public Sprite(TextureAtlas.AtlasRegion region) {
		this(region.texture, region.name, region.width, region.height);
	}

	private Sprite(Texture texture, String region, int width, int height) {
		this.texture = texture;
		this.region = region;
		this.regionWidth = width;
		this.regionHeight = height;
		setBounds(0, 0, width, height);
		setOrigin(width / 2f, height / 2f);
	}

	public void setPosition(float x, float y) {
		this.x = x;
		this.y = y;
	}

	public void setBounds(float x, float y, float width, float height) {
		setPosition(x, y);
		this.width = width;
		this.height = height;
	}

	public void setOrigin(float originX, float originY) {
		this.originX = originX;
		this.originY = originY;
	}

	public void setScale(float scale) {
		setScale(scale, scale);
	}

	public void setScale(float scaleX, float scaleY) {
		this.scaleX = scaleX;
		this.scaleY = scaleY;
	}

	public void setRotation(float degrees) {
		rotation = degrees;
	}

	/** The stand-in renders no tint: only alpha is kept. */
	public void setColor(float r, float g, float b, float a) {
		alpha = a;
	}

	public int getRegionWidth() {
		return regionWidth;
	}

	public int getRegionHeight() {
		return regionHeight;
	}

	public void draw(SpriteBatch batch) {
		batch.draw(texture, region, x, y, originX, originY, width, height, scaleX, scaleY, rotation, alpha);
	}
}
