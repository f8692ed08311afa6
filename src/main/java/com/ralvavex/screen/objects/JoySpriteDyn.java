/*
 * Actor backed by an IAnimation that JoyAnimationFactory builds from the joy_actor_init object.
 * Transforms, timing and release are passed on to the animation, which calls back through
 * JoyAniListener. On start and on completion the current scene's script gets an event with the
 * actor name and state. After completion a non-looping animation is reset, unless the game is
 * unlocking or the script callback set a new state.
 */
package com.ralvavex.screen.objects;

import com.ralvavex.engine.graphics.g2d.SpriteBatch;
import com.ralvavex.screen.JoyConfig;
import com.ralvavex.screen.JoyGame;
import com.ralvavex.screen.animation.IAnimation;
import com.ralvavex.screen.animation.JoyAniListener;
import com.ralvavex.screen.animation.JoyAnimationFactory;
import com.github.openjson.JSONObject;
import com.ralvavex.screen.util.JoyException;
import com.ralvavex.screen.util.LockStatus;

public class JoySpriteDyn extends RenderObject implements JoyAniListener{
    public IAnimation animation;
    public String drawFileName;
    public String currentState;
    private boolean loop = false;
    /**
     * Cleared whenever a state is set. OnAniComplete sets it before the script callback and checks
     * it afterwards, so a callback that sets a new state cancels the reset.
     */
    private boolean needReset = true;
    protected String initState = "";
    
    public float GetAnimationDurTime() {
        return animation.GetAnimationDurTime();
    }
    
    /**
     * Init must run first, because initialize and the state and scale setters all forward to the
     * animation it creates.
     */
    public JoySpriteDyn(JSONObject object) throws JoyException{
        if (!Init(object.getJSONObject("joy_actor_init"))) {
            throw new JoyException("create Animation Fail");
        }
        super.initialize(object);
        setAnimationState(initState, true, null);
        setScale(JoyConfig.GetScaleX(), JoyConfig.GetScaleY());
    }
    
    /**
     * Reads draw_file and draw_state, and returns false when the factory yields no animation.
     */
    public boolean Init(JSONObject info) {
        boolean ret = false;

        drawFileName = info.getString("draw_file");
        initState = info.getString("draw_state");

        animation = JoyAnimationFactory.createAniFromConfig(info, this);
        if (animation != null) {
            ret = true;
        }
        return ret;
    }
    
    @Override
    public void OnAniComplete(String state, int loopCount) {
        // Set before the script runs; a setAnimationState call inside the callback clears it again
        // and so skips the reset below.
        needReset = true;
        JoyGame.GetInstance().GetCurrentScene().GetScript().DoCbScript(JoyGame.GetInstance().GetCurrentScene().GetScript().event_end, this.getActorName(), state);
        if (!loop && needReset) {
            // No reset while the game lock status is UNLOCKING.
            if (JoyGame.GetInstance().getLockStatus() != LockStatus.UNLOCKING) {
                animation.ResetAnimation();
            }
        }
    }

    public void OnAniEnd(String state) {
        
    }

    @Override
    public void OnAniStart(String state) {
        JoyGame.GetInstance().GetCurrentScene().GetScript().DoCbScript(JoyGame.GetInstance().GetCurrentScene().GetScript().event_start, this.getActorName(), state);
    }
    
    /**
     * A null or empty state falls back to the initial state, looping; any other state plays once.
     */
    @Deprecated
    private void setAniState(String  state) {
        if (state != null && !state.equals("")) {
            currentState = state;
            loop = false;
        } else {
            currentState = initState;
            loop = true;
        }
        needReset = false;
    }
    
    @Deprecated
    public void SetAnimation(String  aniState) {
        SetAnimation(aniState, true);
    }
    @Deprecated
    public void SetAnimation(String aniState, boolean isForce) {
        setAniState(aniState);
        animation.setAniState(currentState, isForce);
    }
    @Deprecated
    public void SetAnimation(String aniState, boolean isFormIndexOne, float dur) {
        setAniState(aniState);
        animation.SetAniState(currentState, isFormIndexOne, dur);
        // Replaces the loop choice that setAniState just made.
        loop = isFormIndexOne;
    }
    @Deprecated
    public void SetDelayTime(float time) {
        animation.SetDelayTime(time);
    }
    @Deprecated
    public void SetIntervalTime(float time) {
        animation.SetIntervalTime(time);
    }
    public void setUpdateTime(float dur) {
        animation.setUpdateTime(dur);
    }
    @Override
    public void onDraw(SpriteBatch sb, boolean delta){
        animation.PlayAnimation(sb, mDrawPosition.x, mDrawPosition.y, delta);
    }
    
    @Override
    public void release() {
        super.release();
        animation.ReleaseAnimation();
    }
    
    public void setTime(float time) {
        animation.setTime(time);
    }
    
    /***
     * 重置，使位置，大小，状态恢复初始设置
     */
    @Override
    public void reset(){
        super.reset();
        setAnimationState(initState, true, null);
        // Restores the JoyConfig scale, as the constructor does.
        setScale(JoyConfig.GetScaleX(), JoyConfig.GetScaleY());
    }
    public void setRotation(float d) {
        super.setRotation(d);
        animation.setRotation(d);
    }
    
    public void setScale(float x, float y) {
        super.setScale(x, y);
        animation.setScale(x, y);
    }

    public void setAniMode(int mode) {
        animation.SetAnimationMode(mode);
    }

    public int getAniMode() {
        return animation.getAniType().getAniType();
    }
    
    /**
     * Reports zero size; the animation's extent is not exposed here.
     */
    @Override
    public float getHeight() {
        return 0;
    }
    
    @Override
    public float getWidth() {
        return 0;
    }

    public void setAlpha(float a) {
        super.setAlpha(a);
    }

    /**
     * Records the loop flag that OnAniComplete consults, then hands the state and listener to the
     * animation.
     */
    public void setAnimationState(String state, boolean loop, JoyAniListener mListener) {
        this.loop = loop;
        needReset = false;
        animation.setAnimationState(state, loop, mListener);
    }
}
