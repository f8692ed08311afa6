/*
 * Exercises the screen's actors against the demo theme's game data, reading their output through
 * DemoTheme.frame, which gives the draw calls of one frame. It covers a static sprite from an
 * atlas region, from a whole image or from an absolute path, and a full-screen background. It also
 * covers a Counter that draws one region per character, the Counter factories, and a NullObject
 * that ignores every change. Sprites built from a skin share the atlas that JoyFileIO counts, so a
 * test that takes its own reference releases it and checks that a new atlas is loaded.
 */
package com.ralvavex.screen.objects;

import static org.junit.Assert.*;

import com.github.openjson.JSONObject;
import com.ralvavex.engine.files.FileHandle;
import com.ralvavex.engine.graphics.g2d.SpriteBatch;
import com.ralvavex.engine.graphics.g2d.TextureAtlas;
import com.ralvavex.screen.DemoTheme;
import com.ralvavex.screen.base.JoyPoint;
import com.ralvavex.screen.serialization.JoyFileIO;
import com.ralvavex.screen.util.JoyException;

import org.junit.Before;
import org.junit.Test;

import java.io.File;
import java.util.List;

public class ActorsTest {

	@Before
	public void setUp() throws Exception {
		DemoTheme.install();
	}

	/**
	 * Sets draw_file in the sprite's joy_actor_init before the actor is built. The value may be an
	 * atlas region, an image name or an absolute path.
	 */
	private static JSONObject sprite(String drawFile) {
		JSONObject json = DemoTheme.gameData().getJSONObject("sprite");
		json.getJSONObject("joy_actor_init").put("draw_file", drawFile);
		return json;
	}

	@Test
	public void staticSpriteFromAtlasRegionDrawsAtItsCorner() throws Exception {
		FileHandle atlasFile = JoyFileIO.readFile(DemoTheme.inTheme("spinedata/Pic.atlas"));
		TextureAtlas mine = JoyFileIO.getSkin(atlasFile);
		JoySpriteSt star = new JoySpriteSt(sprite("star.png"));
		star.setScale(2);
		star.setRotation(30);
		star.setAlpha(0.5f);
		SpriteBatch.Draw draw = DemoTheme.frame(star).get(0);
		assertEquals("star", draw.region);
		// position 0.25, 0.75 of 1080 x 1920, less half of 32 x 32
		assertEquals(254, draw.x, 0.01);
		assertEquals(1424, draw.y, 0.01);
		// The origin is half of the 32-pixel region, the same half that was taken off the
		// position.
		assertEquals(16, draw.originX, 0.01);
		assertEquals(2, draw.scaleX, 0);
		assertEquals(30, draw.rotation, 0);
		assertEquals(0.5f, draw.alpha, 0);

		// The sprite gives back its reference first. Only after the test's own release does the
		// count reach zero, so the next getSkin loads a new atlas.
		star.release();
		JoyFileIO.releaseSkin(mine);
		assertNotSame(mine, JoyFileIO.getSkin(atlasFile));
	}

	@Test
	public void staticSpriteFallsBackToImageThenAbsolutePath() throws Exception {
		// A draw_file that isn't a region in the skin falls back to the theme image of that name,
		// 256 pixels wide.
		assertEquals(256, new JoySpriteSt(sprite("Pic.png")).getWidth(), 0);
		String absolute = new File(DemoTheme.THEMES, "demo/spinedata/Pic.png").getPath();
		JoySpriteSt byPath = new JoySpriteSt(sprite(absolute));
		// An image loaded by absolute path draws with no region name.
		assertNull(DemoTheme.frame(byPath).get(0).region);
		// A name found as no region, image or path makes the constructor throw JoyException.
		try {
			new JoySpriteSt(sprite("nowhere.png"));
			fail();
		} catch (JoyException expected) {
		}
	}

	@Test
	public void backgroundFillsTheScreen() throws Exception {
		// The background draws from x 0, stretched over the whole 1080 by 1920 screen, and reports
		// the screen's height as its own.
		JoyBackground background = new JoyBackground(DemoTheme.gameData().getJSONObject("background"));
		SpriteBatch.Draw draw = DemoTheme.frame(background).get(0);
		assertEquals(0, draw.x, 0);
		assertEquals(1080, draw.width, 0);
		assertEquals(1920, draw.height, 0);
		assertEquals(1920, background.getHeight(), 0);
	}

	@Test
	public void counterDrawsOneRegionPerCharacter() {
		Counter counter = Counter.createCounter(DemoTheme.gameData().getJSONObject("counter").toString());
		// Five characters give five draws. The colon uses the numsplit region and sits 15 higher
		// than the digit before it.
		counter.setCounter("12:30");
		List<SpriteBatch.Draw> draws = DemoTheme.frame(counter);
		assertEquals(5, draws.size());
		assertEquals("numsplit", draws.get(2).region);
		assertEquals(draws.get(1).y + 15, draws.get(2).y, 0.01);
		// The width of 90 is split around x 540, so the first draw starts at 495, and the second
		// digit follows 20 further on.
		assertEquals(90, counter.getWidth(), 0);
		// centred on its position, 0.5 of 1080
		assertEquals(540 - 45, draws.get(0).x, 0.01);
		assertEquals(draws.get(0).x + 20, draws.get(1).x, 0.01);

		// The space in "1 2" draws nothing but adds the empty span to the width: 20 + 7 + 20 = 47.
		counter.setCounterEmptySpan(7);
		counter.setCounter("1 2");
		assertEquals(47, counter.getWidth(), 0);
		assertEquals(2, DemoTheme.frame(counter).size());
	}

	@Test
	public void counterFactories() {
		JSONObject json = DemoTheme.gameData().getJSONObject("counter");
		json.put("skin", DemoTheme.inTheme("spinedata/Pic.atlas"));
		assertNotNull(Counter.createCounter(json.toString()));
		// A skin that can't be read makes createCounter return null instead of throwing.
		json.put("skin", DemoTheme.inTheme("spinedata/none.atlas"));
		assertNull(Counter.createCounter(json.toString()));

		// Counters built from a region name and a point are named counter_n, with n going up by
		// one for each counter made.
		Counter first = Counter.createCounter("num", new JoyPoint(540, 960));
		Counter second = Counter.createCounter("num", new JoyPoint(540, 960));
		int n = Integer.parseInt(first.getActorName().substring("counter_".length()));
		assertEquals("counter_" + (n + 1), second.getActorName());
		assertEquals(540, first.getPositon().x, 0.01);
		// 590, 1000 lies inside the box around the counter at 540, 960.
		assertTrue(first.isInActorBox("", 590, 1000));
	}

	@Test
	public void nullObjectChangesNothing() {
		// The setters are ignored: position stays 0, scale stays 1, and the frame draws nothing.
		NullObject actor = new NullObject();
		actor.SetPositon(10, 10);
		actor.setScale(3);
		assertTrue(actor.isNull());
		assertEquals(0, actor.getPositon().x, 0);
		assertEquals(1, actor.getScaleX(), 0);
		assertTrue(DemoTheme.frame(actor).isEmpty());
	}
}
