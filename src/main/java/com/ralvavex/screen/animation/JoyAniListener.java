package com.ralvavex.screen.animation;

/**
 * Hears a player's state start, complete a run (with the count of runs so far) and end.
 */
public interface JoyAniListener {

	void OnAniStart(String state);

	void OnAniComplete(String state, int loopCount);

	void OnAniEnd(String state);
}
