/*
 * Sends log lines through Gdx.app, which must be set before the first call.
 */
package com.ralvavex.screen.debug;

import com.ralvavex.engine.Gdx;

public class JoyDebug {

	private static final String TAG = "JoyDebug";

	public static void log(String tag, String msg) {
		Gdx.app.log(tag, msg);
	}

	public static void LogError(String msg) {
		Gdx.app.log(TAG, "Error: " + msg);
	}
}
