package com.ralvavex.screen.animation.type;

/**
 * A player's animation type, and the fixed step in seconds that each played frame advances the
 * animation by.
 */
public class AniType {

	private static final float DEFAULT_UPDATE_TIME = 1 / 60f;

	private final int mAniType;
	private float mUpdateTime = DEFAULT_UPDATE_TIME;

	private AniType(int type) {
		mAniType = type;
	}

	public static AniType creatType(int type) {
		return new AniType(type);
	}

	public int getAniType() {
		return mAniType;
	}

	public float getUpdateTime() {
		return mUpdateTime;
	}

	public void setUpdateTime(float updateTime) {
		mUpdateTime = updateTime;
	}
}
