/*
 * An IAnimation that ignores drawing, rotation, scale and time. Only the state name, the listener,
 * the type and its update step change. LoadAnimation keeps the atlas that ReleaseAnimation later
 * hands back to JoyFileIO.
 */
package com.ralvavex.screen.animation;

import com.ralvavex.engine.files.FileHandle;
import com.ralvavex.engine.graphics.g2d.SpriteBatch;
import com.ralvavex.engine.graphics.g2d.TextureAtlas;
import com.ralvavex.screen.serialization.JoyFileIO;

/**
 * The player that plays and draws nothing: it keeps its listener, its states and the atlas it was
 * given, which ReleaseAnimation hands back.
 */
public class JoyNullAnimation extends IAnimation {

	private TextureAtlas skin;

	public JoyNullAnimation() {
		// Type 0 marks this player; the factory test checks for 0 when draw_file is empty.
		setAniType(0);
	}

	@Override
	public float GetAnimationDurTime() {
		// Zero, because nothing is ever played.
		return 0;
	}

	@Override
	public void LoadAnimation(FileHandle data, TextureAtlas img, JoyAniListener listener, String initState) {
		super.Init(listener, initState);
		// The data file is ignored; only the atlas is kept, for ReleaseAnimation.
		skin = img;
	}

	@Override
	public void PlayAnimation(SpriteBatch batch, float x, float y, boolean bNeedUpdate) {
	}

	@Override
	public void ReleaseAnimation() {
		JoyFileIO.releaseSkin(skin);
		// Drops the reference once the atlas has been handed back.
		skin = null;
	}

	@Override
	public void ResetAnimation() {
		// Goes back to the state the player was loaded with.
		mAnistate = initAniState;
	}

	@Override
	public void SetAniState(String animation) {
		mAnistate = animation;
	}

	@Override
	public void SetAniState(String path, boolean isLoop, float updateTime) {
		mAnistate = path;
	}

	@Override
	public void SetAnimationMode(int type) {
		setAniType(type);
	}

	@Override
	public void setAniState(String name, boolean isLoop) {
		mAnistate = name;
	}

	@Override
	public void setAnimationState(String name, boolean isloop, JoyAniListener listener) {
		mAnistate = name;
		// A null listener falls back to mDefaultListener instead of being stored.
		mListener = listener != null ? listener : mDefaultListener;
	}

	@Override
	public void setRotation(float rotation) {
	}

	@Override
	public void setScale(float sx, float sy) {
	}

	@Override
	public void setTime(float time) {
	}

	@Override
	public void setUpdateTime(float f) {
		// Sets the step on whichever AniType is current, the one from the constructor or from
		// SetAnimationMode.
		getAniType().setUpdateTime(f);
	}
}
