package com.ralvavex.screen.sound;

public interface SoundListener {

	/** The sound has played to its end. */
	void onSoundOer();
}
