/*
 * Stand-in (stubs/) for the engine's pixmap: only its pixel formats are used.
 */
package com.ralvavex.engine.graphics;

public class Pixmap {
	public enum Format {
		RGBA8888
	}
}
