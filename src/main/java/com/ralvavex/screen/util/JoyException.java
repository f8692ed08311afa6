/*
 * The runtime's checked failure; a JoySpriteDyn whose draw file is missing throws it.
 */
package com.ralvavex.screen.util;

public class JoyException extends Exception {

	public JoyException(String message) {
		super(message);
	}
}
