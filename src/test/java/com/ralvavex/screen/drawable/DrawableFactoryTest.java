/*
 * Checks DrawableFactory.createDrawable against the demo theme that setUp installs before each
 * test. A config with "path" gives a whole image. One with "skin" and "draw_file" gives a named
 * atlas region. An empty config gives a JoyEmptyDrawable, and a missing file or region gives null.
 */
package com.ralvavex.screen.drawable;

import static org.junit.Assert.*;

import com.github.openjson.JSONObject;
import com.ralvavex.engine.files.FileHandle;
import com.ralvavex.engine.graphics.g2d.TextureAtlas;
import com.ralvavex.screen.DemoTheme;
import com.ralvavex.screen.serialization.JoyFileIO;

import org.junit.Before;
import org.junit.Test;

public class DrawableFactoryTest {

	@Before
	public void setUp() throws Exception {
		DemoTheme.install();
	}

	/**
	 * Builds the factory's input. The key picks the kind of source, and its value is resolved
	 * inside the demo theme. draw_file names the atlas region and stays empty for whole images.
	 */
	private static JSONObject config(String key, String path, String drawFile) {
		JSONObject json = new JSONObject();
		json.put(key, DemoTheme.inTheme(path));
		json.put("draw_file", drawFile);
		return json;
	}

	@Test
	public void drawablesFromImageRegionOrNothing() {
		IDrawable whole = DrawableFactory.createDrawable(config("path", "spinedata/Pic.png", ""));
		assertEquals(256, whole.GetWidth(), 0);
		IDrawable region = DrawableFactory.createDrawable(config("skin", "spinedata/Pic.atlas", "star.png"));
		assertEquals(32, region.GetWidth(), 0);
		assertEquals(32, region.GetHeight(), 0);
		assertTrue(DrawableFactory.createDrawable(new JSONObject()) instanceof JoyEmptyDrawable);
	}

	@Test
	public void missingFileOrRegionGivesNullAndReleasesThePartialLoad() {
		assertNull(DrawableFactory.createDrawable(config("path", "spinedata/none.png", "")));
		assertNull(DrawableFactory.createDrawable(config("skin", "spinedata/none.atlas", "star.png")));

		// The test holds its own reference to the shared atlas across the failed region lookup. If
		// the failed drawable kept its reference, releasing this one would leave the count above
		// zero, and getSkin would hand back the same atlas.
		FileHandle atlasFile = JoyFileIO.readFile(DemoTheme.inTheme("spinedata/Pic.atlas"));
		TextureAtlas mine = JoyFileIO.getSkin(atlasFile);
		assertNull(DrawableFactory.createDrawable(config("skin", "spinedata/Pic.atlas", "none.png")));
		JoyFileIO.releaseSkin(mine);
		// the failed drawable gave its reference back, so mine was the last one
		assertNotSame(mine, JoyFileIO.getSkin(atlasFile));
	}
}
