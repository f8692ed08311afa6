/*
 * Stand-in (stubs/) for the engine's streamed music. No audio device: a Music counts as playing
 * from play() until its clip's length, read from the file's header, has passed; then, unless it
 * loops, it stops and calls its completion listener (on a timer thread). A clip whose length its
 * header doesn't give (javax.sound reads WAV, not MP3 or OGG) plays until it is stopped or disposed,
 * with no completion call.
 */
package com.ralvavex.engine.audio;

import com.ralvavex.engine.files.FileHandle;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.util.Timer;
import java.util.TimerTask;

import javax.sound.sampled.AudioFileFormat;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.UnsupportedAudioFileException;

public class Music {

	public interface OnCompletionListener {
		void onCompletion();
	}

	private static final Timer clock = new Timer("music", true);
	/** 0 where the header gives no length. */
	private final long lengthMillis;
	private boolean looping;
	private OnCompletionListener listener;
	private TimerTask playing;

	public Music(FileHandle file) {
		try (InputStream in = new BufferedInputStream(file.read())) {
			long length = 0;
			try {
				AudioFileFormat format = AudioSystem.getAudioFileFormat(in);
				if (format.getFrameLength() > 0) {
					length = Math.max(1, (long) (1000L * format.getFrameLength() / format.getFormat().getFrameRate()));
				}
			} catch (UnsupportedAudioFileException e) {
				// no length
			}
			lengthMillis = length;
		} catch (Exception e) {
			throw new IllegalArgumentException("Couldn't load music " + file.name(), e);
		}
	}

	/** Plays from the start; a Music that is playing goes on as it is. */
	public synchronized void play() {
		if (playing == null) {
			playing = new TimerTask() {
				@Override
				public void run() {
					clipEnded(this);
				}
			};
			if (lengthMillis > 0) {
				clock.schedule(playing, lengthMillis, lengthMillis);
			}
		}
	}

	private void clipEnded(TimerTask clip) {
		OnCompletionListener done;
		synchronized (this) {
			if (looping || playing != clip) {
				return;
			}
			stop();
			done = listener;
		}
		if (done != null) {
			done.onCompletion();
		}
	}

	public synchronized boolean isPlaying() {
		return playing != null;
	}

	public synchronized void stop() {
		if (playing != null) {
			playing.cancel();
			playing = null;
		}
	}

	public void dispose() {
		stop();
	}

	public synchronized void setLooping(boolean looping) {
		this.looping = looping;
	}

	public synchronized void setOnCompletionListener(OnCompletionListener listener) {
		this.listener = listener;
	}
}
