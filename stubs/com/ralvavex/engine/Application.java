/*
 * Stand-in (stubs/) for the engine's application: logging to standard output, and the fonts of
 * the Android backend.
 */
package com.ralvavex.engine;

import com.ralvavex.engine.backends.android.AndroidFont;
import com.ralvavex.engine.files.FileHandle;
import com.ralvavex.engine.graphics.g2d.Font;

public class Application {

	public void log(String tag, String message) {
		System.out.println(tag + ": " + message);
	}

	public Font createFont(FileHandle file) {
		return new AndroidFont(file);
	}
}
