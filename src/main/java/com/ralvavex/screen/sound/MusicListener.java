package com.ralvavex.screen.sound;

import com.ralvavex.engine.audio.Music;

/**
 * What JoySound hands to its Music, to hear when the music has played to its end.
 */
public interface MusicListener extends Music.OnCompletionListener {
}
