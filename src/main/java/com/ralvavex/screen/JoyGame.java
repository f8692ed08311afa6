/*
 * Holds the process-wide game state in one instance built at class load: the system observer, the
 * current scene, the sound switch (off until set) and the lock status (LOCKED until set).
 */
package com.ralvavex.screen;

import com.ralvavex.screen.util.LockStatus;

/**
 * The one game: the system observer, the scene that is shown, the sound switch and the lock
 * status.
 */
public class JoyGame {

	/**
	 * Built eagerly, so GetInstance never returns null and every caller shares these fields.
	 */
	private static final JoyGame instance = new JoyGame();

	private final JoySysObserver mSysObserver = new JoySysObserver();
	private JoyScene mCurrentScene;
	private boolean mSoundEnable = false;
	/**
	 * Starts LOCKED; tests that change it set LOCKED again afterwards.
	 */
	private LockStatus mLockStatus = LockStatus.LOCKED;

	public static JoyGame GetInstance() {
		return instance;
	}

	public JoySysObserver GetSysObserver() {
		return mSysObserver;
	}

	public JoyScene GetCurrentScene() {
		return mCurrentScene;
	}

	public void SetCurrentScene(JoyScene scene) {
		mCurrentScene = scene;
	}

	public boolean isSoundEnable() {
		return mSoundEnable;
	}

	public void setSoundEnable(boolean enable) {
		mSoundEnable = enable;
	}

	public LockStatus getLockStatus() {
		return mLockStatus;
	}

	public void setLockStatus(LockStatus status) {
		mLockStatus = status;
	}
}
