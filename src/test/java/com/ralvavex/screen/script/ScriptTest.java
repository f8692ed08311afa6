/*
 * Checks that JoyScriptFactory picks a script engine from the config's script_file and that
 * callbacks reach the script. DemoTheme.calls reads back the calls each script recorded. Lua and
 * JavaScript scripts must record the same list. A scene's Start must call onSceneInit after
 * initData. A .py script file makes the factory return null.
 */
package com.ralvavex.screen.script;

import static org.junit.Assert.*;

import com.github.openjson.JSONObject;
import com.ralvavex.screen.DemoTheme;
import com.ralvavex.screen.JoyScene;

import org.junit.Before;
import org.junit.Test;

import java.util.List;

public class ScriptTest {

	@Before
	public void setUp() throws Exception {
		DemoTheme.install();
	}

	private static JSONObject config(String scriptFile) {
		return DemoTheme.gameData().getJSONObject("script").put("script_file", scriptFile);
	}

	/**
	 * Each script records initData first. An empty function name and an unknown function record
	 * nothing, so only the four onEvent calls follow, with arguments joined by spaces and floats
	 * as written (1.5f shows as 1.5, 2f as 2).
	 */
	private static void callbacksReachTheScript(String scriptFile, Class<?> engine) throws Exception {
		IScript script = JoyScriptFactory.CreateScript(config(scriptFile));
		assertEquals(engine, script.getClass());
		script.DoCbScript("onEvent", "hero", "run");
		script.DoCbScript("onEvent", "hero", "run", "x");
		script.DoScript("onEvent", 1.5f, 2f);
		script.DoScript("onEvent", "a", "b", 1, 2, 3, 4, 5, 6.5f, 7);
		script.DoCbScript("", "hero", "run");
		script.DoCbScript("noSuchFunction", "hero", "run");
		List<String> calls = DemoTheme.calls(script);
		assertEquals("[initData, onEvent hero run, onEvent hero run x, onEvent 1.5 2, onEvent a b 1 2 3 4 5 6.5 7]",
				calls.toString());
	}

	@Test
	public void luaScriptRunsItsCallbacks() throws Exception {
		callbacksReachTheScript("lua.demo", JoyScriptLua.class);
	}

	@Test
	public void javaScriptRunsItsCallbacks() throws Exception {
		callbacksReachTheScript("js.demo", JoyScriptJs.class);
	}

	@Test
	public void sceneRunsSceneInit() throws Exception {
		// Start on a scene runs the script's onSceneInit, recorded after initData.
		JoyScene scene = new JoyScene(config("js.demo"));
		scene.Start();
		assertEquals("[initData, onSceneInit]", DemoTheme.calls(scene.GetScript()).toString());

		// An lt script file gives a JoyScriptLetang whose event_end is onAniEnd.
		IScript letang = JoyScriptFactory.CreateScript(config("lt.demo"));
		assertTrue(letang instanceof JoyScriptLetang);
		assertEquals("onAniEnd", letang.event_end);
		assertNull(JoyScriptFactory.CreateScript(config("py.demo")));
	}
}
