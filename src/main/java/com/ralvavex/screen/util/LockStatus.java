/*
 * The lock states JoyGame tracks, starting at LOCKED.
 */
package com.ralvavex.screen.util;

public enum LockStatus {
	LOCKED, UNLOCKING, UNLOCKED
}
