/*
 * Stand-in (stubs/) for the engine's shape renderer: no renderer is rebuilt, so it draws nothing.
 */
package com.ralvavex.engine.graphics.glutils;

public class ShapeRenderer {

	public void rect(float x, float y, float width, float height) {
	}
}
