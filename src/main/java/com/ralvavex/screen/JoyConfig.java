package com.ralvavex.screen;

/**
 * The runtime's settings, set by the host before a theme is loaded.
 */
public class JoyConfig {

	/** Read the theme's files from THEME/out.dll among the Android assets. */
	public static boolean readFromPack = false;

	/** The screen's size in pixels. */
	public static int screenWidthDestiny = 0;
	public static int screenHeightDestiny = 0;

	/** The size in pixels that the theme was designed for; 0 where none is set. */
	public static int designWidth = 0;
	public static int designHeight = 0;

	public static float GetScaleX() {
		return designWidth == 0 ? 1f : (float) screenWidthDestiny / designWidth;
	}

	public static float GetScaleY() {
		return designHeight == 0 ? 1f : (float) screenHeightDestiny / designHeight;
	}
}
