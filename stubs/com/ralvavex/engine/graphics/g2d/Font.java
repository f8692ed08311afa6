/*
 * Stand-in (stubs/) for the engine's font: the text and size that a backend's font draws with.
 */
package com.ralvavex.engine.graphics.g2d;

import com.ralvavex.engine.files.FileHandle;

public abstract class Font {
	private int fontSize;
	private String text = "";

	public Font(FileHandle file) {
	}

	public void setFontSize(int size) {
		fontSize = size;
	}

	public void setText(String text) {
		this.text = text;
	}

	public String getText() {
		return text;
	}

	public abstract void dispose();

	public abstract void draw(float x, float y, SpriteBatch spb);

	public abstract float getHeight();

	public abstract float getWidth();

	public abstract void setFontColor(String color);
}
