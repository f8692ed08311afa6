/*
 * Stand-in (stubs/) for the engine's texture. No GL: an image file is decoded for its size, and
 * the texture object handle is a number that dispose sets back to 0.
 */
package com.ralvavex.engine.graphics;

import com.ralvavex.engine.files.FileHandle;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.concurrent.atomic.AtomicInteger;

import javax.imageio.ImageIO;

public class Texture {
	private static final AtomicInteger lastHandle = new AtomicInteger();
	private final int width;
	private final int height;
	private int handle;

	public Texture(FileHandle file) {
		this(decode(file));
	}

	private Texture(BufferedImage image) {
		this(image.getWidth(), image.getHeight(), Pixmap.Format.RGBA8888);
	}

	public Texture(int width, int height, Pixmap.Format format) {
		this.width = width;
		this.height = height;
		this.handle = lastHandle.incrementAndGet();
	}

	private static BufferedImage decode(FileHandle file) {
		try (InputStream in = file.read()) {
			BufferedImage image = ImageIO.read(in);
			if (image == null) {
				throw new IllegalArgumentException("Not an image: " + file.name());
			}
			return image;
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}

	public int getTextureObjectHandle() {
		return handle;
	}

	public void dispose() {
		handle = 0;
	}
}
