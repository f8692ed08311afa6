/*
 * Checks, under Robolectric, that a Counter renders its text with a TrueType font from the theme.
 * The counter's draw must be centred on the screen, and the rendered bitmap must hold red pixels.
 * Its width must grow with longer text. A copy already present in local storage must be used
 * unchanged and deleted on release. The fonts are copied from the host's DejaVu folder, so that
 * folder must exist.
 */
package com.ralvavex.engine.backends.android;

import static org.junit.Assert.*;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.github.openjson.JSONObject;
import com.ralvavex.engine.Gdx;
import com.ralvavex.engine.graphics.g2d.SpriteBatch;
import com.ralvavex.screen.DemoTheme;
import com.ralvavex.screen.objects.Counter;
import com.ralvavex.screen.serialization.JoyFileIO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class AndroidFontTest {
	/**
	 * The host fonts used as test data: the regular face goes into the theme, and the bold face
	 * plays an existing local copy.
	 */
	private static final File DEJAVU = new File("/usr/share/fonts/truetype/dejavu");

	@Test
	public void counterDrawsItsTextInTheThemesFont() throws Exception {
		File theme = Files.createTempDirectory("theme").toFile();
		File font = new File(theme, "DejaVuSans.ttf");
		Files.copy(new File(DEJAVU, "DejaVuSans.ttf").toPath(), font.toPath());
		DemoTheme.install();
		// Because this local copy holds the bold face under the regular face's name, the later
		// size check shows it was not overwritten.
		File copy = new File(Gdx.files.getLocalStoragePath(), "DejaVuSans.ttf");
		// a copy already in local storage is used as it is
		Files.copy(new File(DEJAVU, "DejaVuSans-Bold.ttf").toPath(), copy.toPath());

		JSONObject json = new JSONObject("{prefix: '', name: 'font', pos: '0.5,0.5', box: '0,0,0,0', fontSize: 24, fontColor: '#ff0000'}");
		json.put("skin", JoyFileIO.fromAbsolute(font.getPath()));
		Counter counter = Counter.createCounter(json.toString());
		counter.setCounter("12:30");
		float width = counter.getWidth();
		assertTrue(width > 0);
		assertTrue(counter.getHeight() >= 24);
		SpriteBatch.Draw draw = DemoTheme.frame(counter).get(0);
		// 540 and 960 are half of 1080 and 1920, so a centred counter's corner is the screen
		// centre less half its size.
		assertEquals(540 - width / 2, draw.x, 0.01);
		assertEquals(960 - counter.getHeight() / 2, draw.y, 0.01);
		assertEquals(1080, draw.width, 0);

		// Reflection reaches the rendered bitmap, which AndroidFont keeps private.
		Field field = AndroidFont.class.getDeclaredField("mBitmap");
		field.setAccessible(true);
		Bitmap bitmap = (Bitmap) field.get(fontOf(counter));
		int red = 0;
		for (int x = 0; x < bitmap.getWidth(); x++) {
			for (int y = 0; y < bitmap.getHeight(); y++) {
				int pixel = bitmap.getPixel(x, y);
				// Counts visible, clearly red pixels to match fontColor; more than 20 rules out an
				// empty or wrongly coloured bitmap.
				red += Color.alpha(pixel) > 0 && Color.red(pixel) > 200 && Color.green(pixel) < 50 ? 1 : 0;
			}
		}
		assertTrue(red > 20);

		counter.setCounter("12:30:45");
		// Longer text must widen the counter, showing the text is rendered again.
		assertTrue(counter.getWidth() > width);
		assertTrue(Files.readAllBytes(copy.toPath()).length == new File(DEJAVU, "DejaVuSans-Bold.ttf").length());
		counter.release();
		// Releasing the counter deletes the local font copy.
		assertFalse(copy.exists());
	}

	private static Object fontOf(Counter counter) throws Exception {
		Field font = Counter.class.getDeclaredField("mFont");
		font.setAccessible(true);
		return font.get(counter);
	}
}
