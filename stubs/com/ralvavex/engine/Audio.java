/*
 * Stand-in (stubs/) for the engine's audio device: it plays nothing aloud (see Music and Sound).
 */
package com.ralvavex.engine;

import com.ralvavex.engine.audio.Music;
import com.ralvavex.engine.audio.Sound;
import com.ralvavex.engine.files.FileHandle;

public class Audio {

	public Music newMusic(FileHandle file) {
		return new Music(file);
	}

	public Sound newSound(FileHandle file) {
		return new Sound();
	}

	public void dispose() {
	}
}
