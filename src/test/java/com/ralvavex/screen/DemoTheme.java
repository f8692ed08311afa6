/*
 * Shared test set-up and read-back helpers. install does what ThemeDemo does to host a theme, with
 * the theme fixed to "demo" and a chosen internal root and optional pack reader. It leaves the
 * scene current, without starting it, and ends with JoyFileIO.release. The other helpers read the
 * game data afresh, build paths inside the theme, draw one actor frame into a fresh batch, and
 * read the "calls" list the demo script fills, from either a Lua or a Rhino script.
 */
package com.ralvavex.screen;

import com.github.openjson.JSONObject;
import com.ralvavex.engine.Application;
import com.ralvavex.engine.Audio;
import com.ralvavex.engine.Files;
import com.ralvavex.engine.Gdx;
import com.ralvavex.engine.Graphics;
import com.ralvavex.engine.files.FileHandleExtends;
import com.ralvavex.engine.graphics.g2d.SpriteBatch;
import com.ralvavex.screen.objects.RenderObject;
import com.ralvavex.screen.script.IScript;
import com.ralvavex.screen.serialization.JoyFileIO;

import org.luaj.vm2.Globals;
import org.luaj.vm2.LuaTable;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.ScriptableObject;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/** The host's part, as the example does it, on the demo theme; and what the tests read back. */
public class DemoTheme {
	public static final File THEMES = new File("example/themes").getAbsoluteFile();

	public static void install(File internalRoot, FileHandleExtends packReader) throws Exception {
		// A null pack reader means the files are read from internalRoot; readFromPack below
		// follows the same test.
		Gdx.files = new Files(internalRoot, java.nio.file.Files.createTempDirectory("storage").toFile(), packReader);
		Gdx.app = new Application();
		Gdx.graphics = new Graphics(1080, 1920);
		Gdx.audio = new Audio();
		// Kept equal to the Graphics size so fractional positions turn into the same pixels the
		// tests expect.
		JoyConfig.screenWidthDestiny = 1080;
		JoyConfig.screenHeightDestiny = 1920;
		JoyConfig.readFromPack = packReader != null;
		JoyGame.GetInstance().GetSysObserver().setCurrentTheme("demo");
		// The scene is built and made current, but unlike ThemeDemo its Start is not called.
		JoyGame.GetInstance().SetCurrentScene(new JoyScene(new JSONObject(JoyFileIO.LoadGameData()).getJSONObject("script")));
		JoyFileIO.release();
	}

	public static void install() throws Exception {
		install(THEMES, null);
	}

	public static JSONObject gameData() {
		// Parsed anew on each call, so a test can change the result (as the missing draw_file case
		// does) without touching later calls.
		return new JSONObject(JoyFileIO.LoadGameData());
	}

	public static JSONObject inTheme(String path) {
		// JoyConfig.readFromPack picks between the pack and the theme folder.
		return JoyFileIO.fromPackage("demo", path, JoyConfig.readFromPack, "out.dll");
	}

	/** The batch's draws of one frame of the actor. */
	public static List<SpriteBatch.Draw> frame(RenderObject actor) {
		SpriteBatch batch = new SpriteBatch();
		// A fresh batch, so the list holds only this actor's draws for one frame.
		actor.onDraw(batch, true);
		return batch.draws;
	}

	/** What the demo script's callbacks recorded in its global "calls", in order. */
	public static List<String> calls(IScript script) throws Exception {
		List<String> ret = new ArrayList<String>();
		// A script class whose name ends in "Lua" keeps its state in "globals"; any other is read
		// through "scope".
		Field field = script.getClass().getDeclaredField(script.getClass().getSimpleName().endsWith("Lua") ? "globals" : "scope");
		field.setAccessible(true);
		Object holder = field.get(script);
		if (holder instanceof Globals) {
			LuaTable calls = ((Globals) holder).get("calls").checktable();
			// Lua tables count from 1, hence the loop from 1 to length inclusive.
			for (int i = 1; i <= calls.length(); i++) {
				ret.add(calls.get(i).tojstring());
			}
		} else {
			// On the Rhino side the property is cast straight to a Java List.
			for (Object call : (List<?>) ScriptableObject.getProperty((Scriptable) holder, "calls")) {
				ret.add(String.valueOf(call));
			}
		}
		return ret;
	}

	public static List<String> sceneCalls() throws Exception {
		return calls(JoyGame.GetInstance().GetCurrentScene().GetScript());
	}
}
