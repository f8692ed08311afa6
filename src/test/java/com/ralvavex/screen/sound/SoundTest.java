/*
 * Tests JoySoundFacade with sound enabled and two theme sounds that setUp loads and tearDown
 * releases. A listener must be called once a sound's length has passed. It must not be called when
 * the sound is stopped, replayed while playing, missing, or played with sound disabled. Over
 * latches on that call so each test can wait for it with a timeout. The last test checks the slot
 * numbers the facade hands out for sounds added from user JSON.
 */
package com.ralvavex.screen.sound;

import static org.junit.Assert.*;

import com.github.openjson.JSONArray;
import com.github.openjson.JSONObject;
import com.ralvavex.engine.Audio;
import com.ralvavex.engine.Gdx;
import com.ralvavex.screen.DemoTheme;
import com.ralvavex.screen.JoyGame;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class SoundTest {

	/** Counts down once each time its sound is over. */
	static class Over extends CountDownLatch implements SoundListener {
		Over() {
			super(1);
		}

		public void onSoundOer() {
			countDown();
		}

		boolean within(long millis) throws InterruptedException {
			return await(millis, TimeUnit.MILLISECONDS);
		}
	}

	@Before
	public void setUp() throws Exception {
		DemoTheme.install();
		JoyGame.GetInstance().setSoundEnable(true);
		JoySoundFacade.InitSounds(new JSONArray("['click.wav', 'chime.wav']"));
	}

	@After
	public void tearDown() {
		JoySoundFacade.ReleaseSounds();
		JoyGame.GetInstance().setSoundEnable(false);
	}

	@Test
	public void soundIsOverOnceItsLengthHasPassed() throws Exception {
		Over over = new Over();
		long start = System.nanoTime();
		JoySoundFacade.playSound("click.wav", false, over);
		assertTrue(over.within(2000));
		// The call must not come before 190 ms have passed, so it follows the clip's length rather
		// than coming at once.
		assertTrue(System.nanoTime() - start >= TimeUnit.MILLISECONDS.toNanos(190));

		Over stopped = new Over();
		JoySoundFacade.playSound("chime.wav", false, stopped);
		JoySoundFacade.StopSound("chime.wav");
		// A name that was never loaded plays nothing, and the stopped chime makes no call, so the
		// latch stays shut for the whole 500 ms.
		JoySoundFacade.playSound("nothing.wav", false, stopped);
		assertFalse(stopped.within(500));
	}

	@Test
	public void replayWhilePlayingSwitchesToASound() throws Exception {
		Over first = new Over();
		JoySoundFacade.playSound("chime.wav", false, first);
		// Playing chime.wav again while it plays gives no completion call within 500 ms.
		JoySoundFacade.playSound("chime.wav", false, first);
		assertFalse(first.within(500));

		// With sound disabled, playSound never reaches the listener.
		JoyGame.GetInstance().setSoundEnable(false);
		Over disabled = new Over();
		JoySoundFacade.playSound("click.wav", false, disabled);
		assertFalse(disabled.within(400));
	}

	@Test
	public void slotsAreLimitedAndReleased() {
		JSONObject user = new JSONObject();
		user.put("path", DemoTheme.inTheme("sounds/click.wav"));
		JoySoundFacade.ReleaseSounds();
		Gdx.audio = new Audio();
		JoySoundFacade.InitSounds(new JSONArray("['click.wav', 'none.wav', 'chime.wav']"));
		// none.wav stopped InitSounds: chime.wav took no slot
		assertEquals(1, JoySoundFacade.addSoundFromUser(user.toString()));
		// click.wav holds slot 0, so sounds added from user JSON take 1 to 9, and the tenth
		// request gets -1 because no slot is left.
		for (int id = 2; id < 10; id++) {
			assertEquals(id, JoySoundFacade.addSoundFromUser(user.toString()));
		}
		assertEquals(-1, JoySoundFacade.addSoundFromUser(user.toString()));

		// ReleaseSounds frees every slot and clears Gdx.audio, so a new Audio must be set before
		// slot 0 is handed out again.
		JoySoundFacade.ReleaseSounds();
		assertNull(Gdx.audio);
		Gdx.audio = new Audio();
		assertEquals(0, JoySoundFacade.addSoundFromUser(user.toString()));
	}
}
