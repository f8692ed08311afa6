/*
 * Checks the digital and analog clocks against a time fixed by Clock.SetTime in setUp. regions
 * reads the drawn region names back as text. Digital clocks follow a format string and the 12 or
 * 24 hour setting, and analog clocks turn their hands by the time. tearDown sets the static
 * JoyConfig.designWidth back to 0, since one test changes it and the change would otherwise carry
 * into later tests.
 */
package com.ralvavex.screen.objects.clock;

import static org.junit.Assert.*;

import com.github.openjson.JSONObject;
import com.ralvavex.engine.graphics.g2d.SpriteBatch;
import com.ralvavex.screen.DemoTheme;
import com.ralvavex.screen.JoyConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.util.List;

public class ClockTest {

	@Before
	public void setUp() throws Exception {
		DemoTheme.install();
		Clock.SetTime(2026, 12, 17, 5, 21, 5, 9);
	}

	@After
	public void tearDown() {
		JoyConfig.designWidth = 0;
	}

	/**
	 * Turns draws back into text by dropping the num prefix and writing the split region as a
	 * colon, so numsplit reads as ":".
	 */
	private static String regions(List<SpriteBatch.Draw> draws) {
		StringBuilder text = new StringBuilder();
		for (SpriteBatch.Draw draw : draws) {
			text.append(draw.region.replace("num", "").replace("split", ":"));
		}
		return text.toString();
	}

	/**
	 * Builds a DigitalClock from the demo config with the given format. createFromUser returns the
	 * base type, so the result is cast.
	 */
	private static DigitalClock digital(String format) {
		JSONObject json = DemoTheme.gameData().getJSONObject("digital_clock");
		json.put("format", format);
		return (DigitalClock) Clock.createFromUser(json);
	}

	@Test
	public void digitalClockShowsTheTimeSet() {
		DigitalClock clock = digital("H:F");
		List<SpriteBatch.Draw> draws = DemoTheme.frame(clock);
		assertEquals("09:05", regions(draws));
		// a span of 5 after each character
		assertEquals(draws.get(0).x + 25, draws.get(1).x, 0.01);
		clock.setTimeFormat(TimeFormat._24);
		assertEquals("21:05", regions(DemoTheme.frame(clock)));
		// Unfixed, the minutes lose their leading zero: 05 draws as 5.
		clock.setFixed(false);
		assertEquals("21:5", regions(DemoTheme.frame(clock)));

		Clock.SetTime(2026, 3, 1, 1, 8, 0, 0);
		// Both dashes draw the split region, and the space between date and weekday draws nothing.
		assertEquals("2026:03:0107", regions(DemoTheme.frame(digital("Y-M-D W"))));

		// at twice the design width, the default span of 5 is scaled too
		JoyConfig.designWidth = 540;
		draws = DemoTheme.frame(digital("H:F"));
		assertEquals(draws.get(0).x + 20 + 10, draws.get(1).x, 0.01);
	}

	@Test
	public void analogClockTurnsItsHands() {
		Clock.SetTime(2026, 12, 17, 5, 15, 30, 15);
		JSONObject json = DemoTheme.gameData().getJSONObject("analog_clock");
		// The dial is 100 wide and the hands 8 wide, each set half its width left of x 540. The
		// hour, minute and third hands then turn by negative angles that follow the time.
		List<SpriteBatch.Draw> draws = DemoTheme.frame(Clock.createFromConfig(json));
		assertEquals(4, draws.size());
		assertEquals("clockB", draws.get(0).region);
		assertEquals(540 - 50, draws.get(0).x, 0.01);
		assertEquals(540 - 4, draws.get(1).x, 0.01);
		assertEquals(-105, draws.get(1).rotation, 0.01);
		// the minute hand goes on a quarter of a minute: -(30 + 15 / 60) * 6
		assertEquals(-181.5, draws.get(2).rotation, 0.01);
		assertEquals(-90, draws.get(3).rotation, 0.01);

		json = DemoTheme.gameData().getJSONObject("analog_clock");
		json.put("digital_format", "HF");
		// Adding a digital_format gives three draws. A clock_type of 2 makes createFromConfig
		// return null.
		assertEquals(3, DemoTheme.frame(Clock.createFromConfig(json)).size());
		json.put("clock_type", 2);
		assertNull(Clock.createFromConfig(json));
	}
}
