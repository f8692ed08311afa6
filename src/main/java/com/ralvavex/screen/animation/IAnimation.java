/*
 * Base class for animation players. It holds the current and initial state names, the active and
 * default listeners, the delay and interval timing, and an AniType built from an integer code.
 * Subclasses call Init while loading. Init points both listeners at the same object and resets the
 * type to code 0. Subclasses then implement loading, drawing, state switching and transforms on
 * top of these fields.
 */
package com.ralvavex.screen.animation;

import com.ralvavex.engine.files.FileHandle;
import com.ralvavex.engine.graphics.g2d.SpriteBatch;
import com.ralvavex.engine.graphics.g2d.TextureAtlas;
import com.ralvavex.screen.animation.type.AniType;

public abstract class IAnimation {
	
	/**
	 * State name that ResetAnimation returns to; only Init sets it.
	 */
	protected String initAniState;
	public String mAniName = "";
	public String mAnistate;
	/**
	 * Listener that receives callbacks for the state now playing; a state change may swap it for a
	 * per-call listener.
	 */
	protected JoyAniListener mListener = null;
	/**
	 * Listener restored whenever a state change passes no listener of its own.
	 */
	protected JoyAniListener mDefaultListener = null;

	public SpriteBatch mBatch;

	/**
	 * JoyAnimationSpine reads these as the wait before the first advance and the pause after each
	 * completed loop; 0 turns each off.
	 */
	protected float delayTime = 0f;
	protected float intervalTime = 0f;

	private AniType _mAniType;
		
	protected void Init(JoyAniListener aniListener, String aniState){
		mListener = aniListener;
		mDefaultListener = aniListener;
		initAniState = aniState;
		// Any type chosen before loading is replaced by code 0 here, so SetAnimationMode only
		// sticks if called after LoadAnimation.
		setAniType(0);
	}
	
	public abstract float GetAnimationDurTime();

	public abstract void LoadAnimation(FileHandle data, TextureAtlas img, JoyAniListener listener, String initState);

	public abstract void PlayAnimation(SpriteBatch batch, float x, float y, boolean bNeedUpdate);

	public abstract void ReleaseAnimation();

	public abstract void ResetAnimation();
	
	@Deprecated
	public abstract void SetAniState(String animation);
	
	@Deprecated
	public abstract void SetAniState(String path, boolean isLoop, float updateTime);

	public abstract void SetAnimationMode(int type);

	public synchronized void SetDelayTime(float f) {
		delayTime = f;
	}

	public synchronized void SetIntervalTime(float f) {
		intervalTime = f;
	}

	public AniType getAniType() {
		return _mAniType;
	}
	
	@Deprecated
	public abstract void setAniState(String name, boolean isLoop);

	public void setAniType(int _type) {
		_mAniType = AniType.creatType(_type);
	}

	public abstract void setAnimationState(String name, boolean isloop, JoyAniListener listener);
	
	public abstract void setRotation(float rotation);
	
	public abstract void setScale(float sx, float sy);

	public abstract void setTime(float time);
	
	public abstract void setUpdateTime(float f);
}
