/*
 * Plays a Spine skeleton. Loading builds the skeleton, its animation state and a renderer from the
 * JSON data and the atlas, scaled by the config X scale. It also links Spine start, complete and
 * end callbacks to the current JoyAniListener, tagged with the current state name. Each
 * PlayAnimation call adds the frame delta to a running clock, poses and draws the skeleton at the
 * given point, and then advances it by the AniType step when needUpdate allows. needUpdate holds
 * back the first advance until the delay has passed and pauses for the interval after each
 * completed loop.
 */
package com.ralvavex.screen.animation;

import com.ralvavex.engine.Gdx;
import com.ralvavex.engine.files.FileHandle;
import com.ralvavex.engine.graphics.g2d.SpriteBatch;
import com.ralvavex.engine.graphics.g2d.TextureAtlas;
import com.ralvavex.screen.JoyConfig;
import com.ralvavex.screen.serialization.JoyFileIO;
import com.ralvavex.spine.AnimationState;
import com.ralvavex.spine.AnimationStateData;
import com.ralvavex.spine.Event;
import com.ralvavex.spine.Skeleton;
import com.ralvavex.spine.SkeletonData;
import com.ralvavex.spine.SkeletonJson;
import com.ralvavex.spine.SkeletonRenderer;

public class JoyAnimationSpine extends IAnimation {
	
	private SkeletonJson json;
	private Skeleton mSkeleton;
	private SkeletonRenderer render;
	
	private TextureAtlas skin;

	AnimationState mAnimationState;
	
	float mDelayStartTime;
	boolean mIsFirstPlay = true;
	
	/**
	 * Clock reading at the last loop completion; 0 means no loop has finished yet, which
	 * needUpdate treats as no pause.
	 */
	float mIntervalStartTime = 0f;
	float mIntervalEndTime = 0f;
	/**
	 * Running sum of frame deltas seen by PlayAnimation; it is the clock for both the delay and
	 * interval checks.
	 */
	float mGlobalTime  = 0f;

	private AnimationState.AnimationStateListener mAniListener;

	private void initializeAnimation(FileHandle data, TextureAtlas img) {
		skin = img;
		json = new SkeletonJson(skin);
		// Attachments are scaled by the global X scale at load; setScale divides by the same
		// factor to compensate.
		json.setScale(JoyConfig.GetScaleX());
		render = new SkeletonRenderer();
		SkeletonData skeletonData = json.readSkeletonData(data);
		
		AnimationStateData mAnimationStateData = new AnimationStateData(skeletonData);
		mAnimationState = new AnimationState(mAnimationStateData);
		mSkeleton = new Skeleton(skeletonData);
		mSkeleton.updateWorldTransform();
		
	}

	private void initializeListener(){
		mAniListener = new AnimationState.AnimationStateListener() {

			@Override
			public void event(AnimationState state, int trackIndex,
					Event event) {
			}

			@Override
			public void complete(AnimationState state, int trackIndex,
					int loopCount) {
				// Starts the interval pause at the moment a loop finishes.
				mIntervalStartTime = mGlobalTime;
				if(mListener != null){
					// Calls mListener, not the default, so a listener given to setAnimationState
					// receives callbacks until the next state change.
					mListener.OnAniComplete(mAnistate, loopCount);
				}
			}

			@Override
			public void start(AnimationState state, int trackIndex) {
				if(mListener != null){
					mListener.OnAniStart(mAnistate);
				}
			}

			@Override
			public void end(AnimationState state, int trackIndex) {
				if(mListener != null){
					mListener.OnAniEnd(mAnistate);
				}
			}
			
		};
		mAnimationState.addListener(mAniListener);
	}
	
	/**
	 * Example: with delayTime 0.5 and 0.2 frames, the clock reads 0.2 and 0.4 (no advance), then
	 * 0.6 clears the first-play flag and advances. With intervalTime 1 and a loop ending at clock
	 * 3.0, advances stop until the clock reaches 4.0.
	 */
	private boolean needUpdate() {
	
		if(mIsFirstPlay){
			
			if(delayTime != 0f){
				if(mGlobalTime < delayTime){
					return false;
				}else{
					mIsFirstPlay = false;
					return true;
				}
				
			}else{
				mIsFirstPlay = false;
				return true;
			}
			
		}else{
			
			if(intervalTime != 0f){
				
				if(mIntervalStartTime == 0){
					return true;
				}
				
				if(mGlobalTime - mIntervalStartTime < intervalTime){
					return false;
				}else{
					return true;
				}
			}else{
				return true;
				
			}
		}
	}

	public void LoadAnimation(FileHandle data, TextureAtlas img, JoyAniListener aniListener, String aniState) {
		super.Init(aniListener, aniState);
		initializeAnimation(data, img);
		initializeListener();
		mDelayStartTime = Gdx.graphics.getDeltaTime();
	}

	public void PlayAnimation(SpriteBatch batch, float x, float y, boolean bNeedUpdate) {
		// The clock moves on every call, even on frames that are not advanced, so delays and
		// pauses follow real time.
		mGlobalTime = Gdx.graphics.getDeltaTime() + mGlobalTime;
		mSkeleton.setX(x);
		mSkeleton.setY(y);
		// Pose and world transform are rebuilt before drawing; the advance comes after drawing, so
		// its effect shows on the next frame.
		mAnimationState.apply(mSkeleton);
		mSkeleton.updateWorldTransform();
		render.draw(batch, mSkeleton);
		// needUpdate is evaluated before bNeedUpdate, so the first-play flag can clear on a frame
		// the caller asked not to advance.
		if(mAnimationState != null && needUpdate() && bNeedUpdate){
			// Advances by the AniType update time, not by the frame delta.
			mAnimationState.update(getAniType().getUpdateTime());
		}

	}

	public void ReleaseAnimation() {
		// Only the atlas is handed back to JoyFileIO; skeleton and state objects stay in place.
		JoyFileIO.releaseSkin(skin);
		skin = null;
	}
	
	public void ResetAnimation() {
		// Requires a state to have been set first; it restores the initial state, looping, with
		// the default listener, only if another state is active.
		if(!mAnistate.equals(initAniState)){
			setAnimationState(initAniState, true, null);
		}
	}
	
	public void SetAniState(String animationType) {
		// Goes through setAniState with isLoop true, so the state always restarts and loops only
		// when it is the initial state.
		setAniState(animationType, true);
	}
	
	@Deprecated
	public void SetAniState(String animationType, boolean isLoop, float updateTime) {
		 // mAnistate changes at once while addAnimation queues the new animation, so callbacks
		 // from the one still playing report the new name.
		 mAnistate = animationType;
		 mAnimationState.addAnimation(mAnistate, isLoop, updateTime);
	}

	@Override
	public float GetAnimationDurTime() {
		// Duration of the animation currently set on the state.
		return mAnimationState.getAnimation().getDuration();
	}

	@Override
	public void SetAnimationMode(int type) {
		setAniType(type);
	}

	@Override
	@Deprecated
	public void setAniState(String name, boolean isLoop) {
		// Example: with initial "idle" and current "run", setAniState("run", false) is ignored,
		// setAniState("idle", false) loops idle, and setAniState("hit", true) plays hit once.
		if(!isLoop && name.equals(mAnistate)){
			return;
		}else{
			setAnimationState(name, name.equals(initAniState), null);
		}
	}
	
	@Override
	public void setAnimationState(String name, boolean isloop, JoyAniListener listener) {
		
		this.mAnistate = name;
		// Resets bones to the setup pose so keys left by the previous animation do not linger.
		mSkeleton.setToSetupPose();
		if(listener != null){
			this.mListener = listener;
		}else{
			this.mListener = mDefaultListener;
		}
		
		mAnimationState.setAnimation(name, isloop);
	}

	@Override
	public void setRotation(float rotation) {
		mSkeleton.getRootBone().setExRotation(rotation);
	}

	@Override
	public void setScale(float sx, float sy) {
		// Both axes are divided by the X factor used at load. For example, with GetScaleX 2,
		// setScale(2, 1) sets the root bone scale to 1 and 0.5.
		float joy_x_scale = JoyConfig.GetScaleX();
		float huya_x_scale_i = sx/joy_x_scale;
		float huya_y_scale_i = sy/joy_x_scale;
		mSkeleton.getRootBone().setExScale(huya_x_scale_i, huya_y_scale_i);
	}

	@Override
	public void setTime(float time) {
		mAnimationState.setTime(time);
	}

	@Override
	public void setUpdateTime(float f) {
		// Changes the per-advance step that PlayAnimation reads from the current AniType.
		getAniType().setUpdateTime(f);
	}
}
