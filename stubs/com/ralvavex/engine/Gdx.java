/*
 * Stand-in (stubs/) for the engine's global entry points: the host sets each of them before the
 * theme runtime runs.
 */
package com.ralvavex.engine;

public class Gdx {
	public static Files files;
	public static Application app;
	public static Graphics graphics;
	public static Audio audio;
}
