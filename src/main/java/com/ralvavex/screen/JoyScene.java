package com.ralvavex.screen;

import com.github.openjson.JSONObject;
import com.ralvavex.screen.script.IScript;
import com.ralvavex.screen.script.JoyScriptFactory;

/**
 * A scene and its script, made from the scene's script config (script_file, scene_init, event,
 * event_start, event_end).
 */
public class JoyScene {

	private final IScript mScript;

	public JoyScene(JSONObject scriptConfig) {
		mScript = JoyScriptFactory.CreateScript(scriptConfig);
	}

	public IScript GetScript() {
		return mScript;
	}

	/**
	 * Starts the scene: runs its script's scene_init callback.
	 */
	public void Start() {
		mScript.DoScript(mScript.scene_init);
	}
}
