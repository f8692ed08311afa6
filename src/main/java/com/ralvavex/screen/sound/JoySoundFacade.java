/*
 * Manages up to ten sounds in a fixed slot table, with a map from sound name to slot index.
 * InitSounds loads each name in a JSON array from the current theme's "sounds/" folder into a free
 * slot. Callers then play or stop sounds by name or by slot id. Playing is skipped while the game
 * has sound disabled. release frees one slot, and ReleaseSounds frees every slot and disposes the
 * engine's audio.
 */
package com.ralvavex.screen.sound;

import com.ralvavex.engine.Gdx;
import com.ralvavex.engine.files.FileHandle;
import com.ralvavex.screen.JoyGame;
import com.github.openjson.JSONArray;
import com.github.openjson.JSONObject;
import com.ralvavex.screen.serialization.JoyFileIO;

import java.util.HashMap;
import java.util.Map;

public class JoySoundFacade {

	private static JoySound[] mJoySounds;
	
	private static Map mSoundIds = null;
	
	static
	{
		mSoundIds = new HashMap();
		// Ten slots, so an eleventh addSound gets -1 from getFreeSlot.
		mJoySounds = new JoySound[10];
	}

	/**
	 * pan and pitch are not passed on; only name and loop reach playSound.
	 */
	public static void PlaySounds(String name,boolean loop,float pan,float pitch)
	{
		JoySoundFacade.playSound(name, loop, null);
	}

	public static void InitSounds(JSONArray array)
	{
		try {
			for (int i = 0; i < array.length(); i++) {	
				JSONObject path = new JSONObject();
				path.put("name", array.getString(i));
				path.put("path", JoyFileIO.fromPackage(JoyGame.GetInstance()
						.GetSysObserver().getCurrentTheme(), "sounds/" + array.getString(i), false, ""));
				int id = JoySoundFacade.addSound(path);
				if (id == -1) {
					// A failed load stops the loop, so this name and all later names stay
					// unregistered.
					break;
				}
				
				// A duplicate name overwrites the map entry, while its earlier slot stays
				// occupied.
				mSoundIds.put(array.getString(i), id);
				
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
	
		
	public static void ReleaseSounds()
	{
		try{
	
			for (int i = 0; i < mJoySounds.length; i++) {
				JoySound tempSound = mJoySounds[i];
				if (tempSound != null) {
					tempSound.ReleaseSound();
					mJoySounds[i] = null;
				}
			}
			mSoundIds.clear();
			Gdx.audio.dispose();
			// JoySound's constructor calls Gdx.audio.newMusic, so Gdx.audio must be assigned again
			// before any sound is added after this.
			Gdx.audio = null;
	
		}catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public static void StopSound(String name)
	{
		Integer id = (Integer)mSoundIds.get(name);
		if(id != null && id.intValue() != -1)
		{
			JoySoundFacade.stopSound(id.intValue());
		}
	}

	private static int addSound(JSONObject path) {

		int id = -1;
		FileHandle soundHandle = JoyFileIO.readFile(path.getJSONObject("path"));
		id = getFreeSlot();
		// A slot is filled only when the handle exists; otherwise -1 is returned and the free slot
		// stays empty.
		if (id != -1 && soundHandle != null && soundHandle.exists()) {
			if(!path.has("name"))
			{
				path.put("name", "");
			}
			mJoySounds[id] = new JoySound(soundHandle,path.getString("name"));
		} else {
			id = -1;
		}
		return id;
	}
	
	public static int addSoundFromUser(String path)
	{
		// path is JSON text holding a "path" descriptor object for JoyFileIO.readFile and an
		// optional "name".
		return JoySoundFacade.addSound(new JSONObject(path));
	}
	

	private static int getFreeSlot() {
		for (int i = 0; i < mJoySounds.length; i++) {
			if (mJoySounds[i] == null) {
				return i;
			}
		}
		return -1;
	}
	
	private static boolean isSoundEnable()
	{
		return JoyGame.GetInstance().isSoundEnable();
	}

	public static void playSound(int id, boolean loop,SoundListener listener) {
		// When sound is disabled the call does nothing, even for a valid id.
		if (isSoundEnable()) {
			if (id >= 0 && id < mJoySounds.length) {
				JoySound sound = mJoySounds[id];
				if (sound != null) {
					sound.PlaySound(loop,listener);
				}
			}
		}
	}
	
	public static void playSound(String name, boolean loop,SoundListener listener) {
		
			
			Integer id = (Integer)mSoundIds.get(name);
			if(id != null && id.intValue() != -1)
			{
				JoySoundFacade.playSound(id.intValue(), loop, listener);
			}
		}

	public static void release(int id) {
		if (id >= 0 && id < mJoySounds.length) {
			JoySound sound = mJoySounds[id];
			if (sound != null) {
				sound.ReleaseSound();
				mJoySounds[id] = null;
				// The id is boxed and Collection.remove drops one map entry whose value equals it,
				// so the name no longer resolves.
				mSoundIds.values().remove(id);
			}
		}
	}

	public static void stopSound(int id) {
		if (id >= 0 && id < mJoySounds.length) {
			JoySound sound = mJoySounds[id];
			if (sound != null) {
				sound.StopSound();
			}
		}
	}
	

}
