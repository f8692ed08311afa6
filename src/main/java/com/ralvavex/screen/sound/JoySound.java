/*
 * Plays one sound file for the facade, starting with a streamed Music whose completion is
 * forwarded to the current listener. If PlaySound is called while that Music is still playing, the
 * Music is disposed and a Sound loaded from the same handle replaces it for this and every later
 * play. Stop and release act on whichever of the two objects exists.
 */
package com.ralvavex.screen.sound;

import com.ralvavex.engine.Gdx;
import com.ralvavex.engine.audio.Music;
import com.ralvavex.engine.audio.Sound;
import com.ralvavex.engine.files.FileHandle;
import com.ralvavex.screen.debug.JoyDebug;

public class JoySound {
	
	String mSoundName = "";
	
	private Music mSound = null;
	private Sound mSecondSound = null;

	private FileHandle soundHandle = null;
	
	SoundListener mListener;
	
	public JoySound(FileHandle sound,String name)
	{
		soundHandle = sound;
		mSoundName = name;
		mSound = Gdx.audio.newMusic(sound);
		// A no-op default keeps the completion callback from dereferencing null when PlaySound was
		// given no listener.
		mListener = new SoundListener() {
			public void onSoundOer() {
				
			}
		};
		mSound.setOnCompletionListener(new MusicListener() {
			
			@Override
			public void onCompletion() {
				// mListener is read when playback finishes, so the listener from the latest
				// PlaySound call is the one notified.
				mListener.onSoundOer();
			}
		});
	}
	
	public String GetSoundName()
	{
		return mSoundName;
	}
	
	public void PlaySound(boolean loop,SoundListener listener)
	{
		if(listener != null)
		{
			mListener = listener;
		}
		try {
			// Example: the first call plays the Music. A second call while it is still playing
			// disposes it and plays a new Sound instead. Because mSound is then null, every later
			// call takes the Sound branch.
			if (mSound != null && mSound.isPlaying()) {
				mSound.dispose();//打断播放，直接释放资源。
				mSound = null;
				
				mSecondSound = Gdx.audio.newSound(soundHandle);
			}
			if(mSecondSound != null){
				if (loop) {
					mSecondSound.loop();
				}else{
					long streamId = mSecondSound.play();
					JoyDebug.log("JoySound Stream ID: ", String.valueOf(streamId));
				}
			} else {
				mSound.play();
				// Looping is set after play starts on the Music path.
				mSound.setLooping(loop);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public void ReleaseSound()
	{
		try {
			if(mSound != null)
				mSound.dispose();
			if(mSecondSound != null)
				mSecondSound.dispose();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public void StopSound()
	{
		try {
			if(mSound != null)
				mSound.stop();
			if(mSecondSound != null)
				mSecondSound.stop();
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
