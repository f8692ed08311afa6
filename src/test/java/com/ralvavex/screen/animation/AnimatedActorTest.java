/*
 * Drives a JoySpriteDyn built from the demo hero frame by frame, and reads back the callbacks the
 * scene script recorded. setUp makes each state step 1/8 s per frame with a frame delta of 1/16 s,
 * and the frame counts asserted below follow from those two values. tearDown puts back the global
 * lock status and design size. The tests cover the return to idle after a run, per-axis scaling,
 * no reset while unlocking, the start delay, the pause between loops, and the player the factory
 * picks for each draw_file prefix.
 */
package com.ralvavex.screen.animation;

import static org.junit.Assert.*;

import com.github.openjson.JSONObject;
import com.ralvavex.engine.Gdx;
import com.ralvavex.engine.graphics.g2d.SpriteBatch;
import com.ralvavex.screen.DemoTheme;
import com.ralvavex.screen.JoyConfig;
import com.ralvavex.screen.JoyGame;
import com.ralvavex.screen.objects.JoySpriteDyn;
import com.ralvavex.screen.util.JoyException;
import com.ralvavex.screen.util.LockStatus;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.util.Collections;
import java.util.List;

public class AnimatedActorTest {
	private JoySpriteDyn hero;

	@Before
	public void setUp() throws Exception {
		DemoTheme.install();
		hero = new JoySpriteDyn(DemoTheme.gameData().getJSONObject("hero"));
		// the state steps 1/8 s a frame, so the 0.5 s run is 4 frames; the delay and interval count
		// frames of 1/16 s
		hero.setUpdateTime(0.125f);
		// With this delta, the 0.25 s interval used below spans 4 frames.
		Gdx.graphics.setDeltaTime(0.0625f);
	}

	@After
	public void tearDown() {
		JoyGame.GetInstance().setLockStatus(LockStatus.LOCKED);
		JoyConfig.designWidth = 0;
		JoyConfig.designHeight = 0;
	}

	private List<String> frames(int count) throws Exception {
		for (int i = 0; i < count; i++) {
			DemoTheme.frame(hero);
		}
		return DemoTheme.sceneCalls();
	}

	@Test
	public void runReportsToTheScriptAndReturnsToIdle() throws Exception {
		assertEquals("hero", DemoTheme.frame(hero).get(0).region);
		assertEquals(540 - 16, DemoTheme.frame(hero).get(0).x, 0.01);
		hero.setAnimationState("run", false, null);
		// 0.5 s at 1/8 s per frame is the 4 frames driven next.
		assertEquals(0.5f, hero.GetAnimationDurTime(), 0);
		List<String> calls = frames(4);
		// The last four calls are the first idle start, the run start and end, and idle starting
		// again, because the run was not looped.
		assertEquals("[onAniStart hero idle, onAniStart hero run, onAniEnd hero run, onAniStart hero idle]",
				calls.subList(calls.size() - 4, calls.size()).toString());
		assertEquals("idle", hero.animation.mAnistate);
		// After the return to idle, the duration is idle's 1 s.
		assertEquals(1f, hero.GetAnimationDurTime(), 0);
	}

	@Test
	public void drawnAtTheScreensScaleOnEachAxis() throws Exception {
		// 1080x1920 on a 540x1280 design: x twice, y one and a half; the data is read at x's scale
		JoyConfig.designWidth = 540;
		JoyConfig.designHeight = 1280;
		// Screen over design is 1080/540 = 2 on x and 1920/1280 = 1.5 on y; with the data read at
		// x's scale of 2, the draw gets 2/2 = 1 on x and 1.5/2 = 0.75 on y.
		SpriteBatch.Draw draw = DemoTheme.frame(new JoySpriteDyn(DemoTheme.gameData().getJSONObject("hero"))).get(0);
		assertEquals(1f, draw.scaleX, 0);
		assertEquals(0.75f, draw.scaleY, 0);
	}

	@Test
	public void noResetWhileUnlocking() throws Exception {
		JoyGame.GetInstance().setLockStatus(LockStatus.UNLOCKING);
		hero.setAnimationState("run", false, null);
		frames(4);
		// The finished run stays the state, rather than going back to idle, while the lock is
		// UNLOCKING.
		assertEquals("run", hero.animation.mAnistate);
	}

	@Test
	public void delayHoldsBackTheFirstUpdate() throws Exception {
		hero.SetDelayTime(0.125f);
		hero.setAnimationState("run", false, null);
		// The run that ends in frame 4 without a delay ends only in frame 5 with one.
		assertFalse(frames(4).contains("onAniEnd hero run"));
		assertTrue(frames(1).contains("onAniEnd hero run"));
	}

	@Test
	public void intervalPausesAfterEachRun() throws Exception {
		hero.setAnimationState("run", true, null);
		// Looping with no interval, runs end at frames 4, 8 and 12, so 3 ends in 12 frames.
		assertEquals(3, Collections.frequency(frames(12), "onAniEnd hero run"));
		// A fresh install and setUp give a new hero and script, so the call record starts empty
		// again.
		DemoTheme.install();
		setUp();
		hero.SetIntervalTime(0.25f);
		hero.setAnimationState("run", true, null);
		// runs end at frames 4 and 11: 3 frames paused after the first
		assertEquals(1, Collections.frequency(frames(10), "onAniEnd hero run"));
		assertEquals(2, Collections.frequency(frames(1), "onAniEnd hero run"));
	}

	@Test
	public void factoryPicksThePlayerByPrefix() throws Exception {
		JSONObject init = new JSONObject();
		init.put("draw_state", "idle");
		init.put("draw_file", "");
		// An empty draw_file yields the null player with type 0; the unknown prefix "other." also
		// yields it, and "scml." yields the Spriter player.
		IAnimation none = JoyAnimationFactory.createAniFromConfig(init, null);
		assertTrue(none instanceof JoyNullAnimation);
		assertEquals(0, none.getAniType().getAniType());
		init.put("path", DemoTheme.inTheme("spinedata/spine.hero.json"));
		init.put("skin", DemoTheme.inTheme("spinedata/Pic.atlas"));
		init.put("draw_file", "other.hero");
		assertTrue(JoyAnimationFactory.createAniFromConfig(init, null) instanceof JoyNullAnimation);
		init.put("draw_file", "scml.hero");
		assertTrue(JoyAnimationFactory.createAniFromConfig(init, null) instanceof JoyAnimationSpriter);

		JSONObject missing = DemoTheme.gameData().getJSONObject("hero");
		// "spine.none" names a file the theme does not have, so building the actor must throw
		// JoyException.
		missing.getJSONObject("joy_actor_init").put("draw_file", "spine.none");
		try {
			new JoySpriteDyn(missing);
			// Reached only if the constructor did not throw.
			fail();
		} catch (JoyException expected) {
		}
	}
}
