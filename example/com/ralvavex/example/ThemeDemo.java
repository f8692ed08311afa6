/*
 * Hosts one theme from the command line. Gdx's file, app, graphics and audio objects and
 * JoyConfig's screen size are set first, because the file reads, actor constructors and draws
 * below all read them. The parsed game.data then feeds the scene script, each actor and the sound
 * list. Forty frames are drawn, each into a fresh batch, and only the last frame's draws are
 * printed, grouped by actor. Each sound's completion callback counts down a latch, which is
 * awaited for at most five seconds before actors, sounds and file handles are released.
 */
package com.ralvavex.example;

import com.github.openjson.JSONArray;
import com.github.openjson.JSONObject;
import com.ralvavex.engine.Application;
import com.ralvavex.engine.Audio;
import com.ralvavex.engine.Files;
import com.ralvavex.engine.Gdx;
import com.ralvavex.engine.Graphics;
import com.ralvavex.engine.graphics.g2d.SpriteBatch;
import com.ralvavex.screen.JoyConfig;
import com.ralvavex.screen.JoyGame;
import com.ralvavex.screen.JoyScene;
import com.ralvavex.screen.objects.Counter;
import com.ralvavex.screen.objects.JoyBackground;
import com.ralvavex.screen.objects.JoySpriteDyn;
import com.ralvavex.screen.objects.JoySpriteSt;
import com.ralvavex.screen.objects.RenderObject;
import com.ralvavex.screen.objects.clock.Clock;
import com.ralvavex.screen.serialization.JoyFileIO;
import com.ralvavex.screen.sound.JoySoundFacade;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Does the host's part for one theme folder (the first argument; example/themes/demo without one):
 * sets up the stand-in engine, the config and the game, makes the theme's actors from its game.data,
 * plays its sounds, switches the animated actor to a state (the second argument; "run" without one),
 * draws a few frames and prints what the batch was given for each actor.
 */
public class ThemeDemo {

	public static void main(String[] args) throws Exception {
		// Made absolute so that getParentFile below yields the folder holding the theme even when
		// the argument is a bare relative name.
		File theme = new File(args.length > 0 ? args[0] : "example/themes/demo").getAbsoluteFile();
		File storage = java.nio.file.Files.createTempDirectory("theme-storage").toFile();
		// Files are rooted at the folder above the theme, with a fresh temp directory as local
		// storage and null as the pack reader, so the theme is read from its folder.
		Gdx.files = new Files(theme.getParentFile(), storage, null);
		Gdx.app = new Application();
		Gdx.graphics = new Graphics(1080, 1920);
		Gdx.audio = new Audio();
		// RenderObject turns fractional positions and boxes into pixels with these two values, so
		// they must match the Graphics size before any actor is built.
		JoyConfig.screenWidthDestiny = Gdx.graphics.getWidth();
		JoyConfig.screenHeightDestiny = Gdx.graphics.getHeight();

		JoyGame game = JoyGame.GetInstance();
		game.GetSysObserver().setCurrentTheme(theme.getName());
		game.setSoundEnable(true);
		Calendar now = Calendar.getInstance();
		// Calendar.MONTH counts from zero, hence the +1: March is 2 in Calendar and is passed as
		// 3.
		Clock.SetTime(now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1, now.get(Calendar.DAY_OF_MONTH),
				now.get(Calendar.DAY_OF_WEEK), now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE),
				now.get(Calendar.SECOND));

		String gameData = JoyFileIO.LoadGameData();
		// Printed before parsing, so a malformed file is still shown before the JSONObject
		// constructor throws.
		System.out.println("game.data of " + theme.getName() + ":\n" + gameData);
		JSONObject data = new JSONObject(gameData);
		JoyScene scene = new JoyScene(data.getJSONObject("script"));
		// Made current before Start, so anything that reads JoyGame's current scene while
		// scene_init runs sees this one.
		game.SetCurrentScene(scene);
		scene.Start();

		// Actors are drawn in list order, which is also the order they are printed in.
		List<RenderObject> actors = new ArrayList<RenderObject>();
		actors.add(new JoyBackground(data.getJSONObject("background")));
		actors.add(new JoySpriteSt(data.getJSONObject("sprite")));
		JoySpriteDyn hero = new JoySpriteDyn(data.getJSONObject("hero"));
		actors.add(hero);
		Counter counter = Counter.createCounter(data.getJSONObject("counter").toString());
		counter.setCounter("12:30");
		actors.add(counter);
		actors.add(Clock.createFromUser(data.getJSONObject("digital_clock")));
		actors.add(Clock.createFromConfig(data.getJSONObject("analog_clock")));

		JSONArray sounds = data.getJSONArray("sounds");
		JoySoundFacade.InitSounds(sounds);
		// The latch counts one per listed sound; with an empty list the count is zero and await
		// returns at once.
		final CountDownLatch played = new CountDownLatch(sounds.length());
		for (int i = 0; i < sounds.length(); i++) {
			String sound = sounds.getString(i);
			System.out.println("playing " + sound);
			JoySoundFacade.playSound(sound, false, () -> {
				System.out.println("sound over: " + sound);
				played.countDown();
			});
		}

		// The second argument picks the state; false goes in as isloop and null as the listener.
		hero.setAnimationState(args.length > 1 ? args[1] : "run", false, null);
		// At 1/60 s per frame, the 40 frames below span about 0.67 s.
		Gdx.graphics.setDeltaTime(1 / 60f);
		SpriteBatch batch = null;
		int frames = 40;
		for (int frame = 0; frame < frames; frame++) {
			// A new batch each frame means draws holds only that frame, and batch is left holding
			// the last one.
			batch = new SpriteBatch();
			for (RenderObject actor : actors) {
				// Marks where this actor's draws start: if the actors before it made two draws,
				// first is 2 and subList picks only this actor's.
				int first = batch.draws.size();
				actor.onDraw(batch, true);
				if (frame == frames - 1) {
					System.out.println(actor.getActorName() + ":");
					for (SpriteBatch.Draw draw : batch.draws.subList(first, batch.draws.size())) {
						System.out.println("  " + draw);
					}
				}
			}
		}
		System.out.println(frames + " frames drawn, " + batch.draws.size() + " draws in the last");
		// The wait is bounded, so a sound that never reports its end cannot hang the demo; the
		// await result is ignored.
		played.await(5, TimeUnit.SECONDS);

		for (RenderObject actor : actors) {
			actor.release();
		}
		JoySoundFacade.ReleaseSounds();
		JoyFileIO.release();
	}
}
