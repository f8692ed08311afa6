/*
 * Placeholder actor that answers RenderObject calls with fixed results. Setters, movement, child
 * and parent changes and drawing do nothing. Position, anchor and box are zero, scale and alpha
 * are 1, and it reports itself hidden. It never collides with anything and contains no point. The
 * one override with any effect is SetActorEffeect, which still passes the effect to RenderObject.
 * isNull returns true, so callers can tell it from a real actor.
 */
package com.ralvavex.screen.objects;

import com.ralvavex.engine.graphics.g2d.SpriteBatch;
import com.ralvavex.engine.graphics.glutils.ShapeRenderer;
import com.ralvavex.screen.base.JoyPoint;
import com.ralvavex.screen.base.JoyRectangle;
import com.ralvavex.screen.effect.EffectListener;
import com.github.openjson.JSONObject;
import com.ralvavex.screen.util.TouchEvent;

public class NullObject extends RenderObject{

    /**
     * The only member here that still runs base behaviour.
     */
    @Override
    public void SetActorEffeect(String effectName, EffectListener l) {
        super.SetActorEffeect(effectName, l);
    }
    
    /**
     * Returns false for every touch event.
     */
    @Override
    public boolean DoAction(TouchEvent event) {
        return false;
    }


    /**
     * Each call returns a new zero point, so changes made to the result are not kept; getBlPos and
     * getPositon do the same.
     */
    @Override
    public JoyPoint getAnchor() {
        return new JoyPoint(0 ,0);
    }

    @Override
    protected void setPositon(JoyPoint p) {
        
    }

    @Override
    public void SetPositon(float x, float y) {
        
    }

    @Override
    public void setActorTransform(float rotate, float cx, float cy, float scalex, float scaley) {
        
    }

    @Override
    protected JoyPoint getBlPos() {
        return new JoyPoint(0 ,0);
    }

    /**
     * A zero box, matching the zero rectangle from GetCollisonBox.
     */
    @Override
    public String getActorBox() {
        return "0,0,0,0";
    }

    @Override
    public boolean CheckCollide(RenderObject actor) {
        return false;
    }

    @Override
    protected void InitBox(String box) {
        
    }

    @Override
    protected void updateBox() {
        
    }

    @Override
    public void setActorBox(float pX, float pY, float pWidth, float pHeight) {
        
    }

    /**
     * Always false, so hit tests never pick this actor.
     */
    @Override
    public boolean isInActorBox(String type, float pX, float pY) {
        return false;
    }

    @Override
    public void DrawDebug(ShapeRenderer renderer) {
        
    }

    @Override
    public JoyRectangle GetCollisonBox() {
        return new JoyRectangle(0, 0, 0, 0);
    }


    @Override
    public boolean CompareActor(String stringBoxPoint) {
        return false;
    }


    @Override
    public float getRotation() {
        return 0;
    }

    @Override
    public JoyPoint getPositon() {
        return new JoyPoint(0, 0);
    }

    /**
     * Alpha is 1, yet isHide returns true, so the actor is reported hidden without being
     * transparent.
     */
    @Override
    public float getAlpha() {
        return 1;
    }

    @Override
    public void reset() {
        
    }

    @Override
    public void stopActorTransform() {
        
    }

    @Override
    public void MoveTo(float x, float y) {
        
    }

    @Override
    public void Move(float x, float y) {
        
    }

    @Override
    public void Hide() {
        
    }

    @Override
    public void UnHide() {
        
    }

    @Override
    public void release() {
        
    }

    @Override
    public boolean isNull() {
        return true;
    }

    @Override
    public float getScaleX() {
        return 1;
    }

    @Override
    public float getScaleY() {
        return 1;
    }

    /**
     * A fixed name; setActorName is ignored, so it never changes.
     */
    @Override
    public String getActorName() {
        return "NUll Actor";
    }

    @Override
    protected void setActorName(String actorName) {
        
    }

    @Override
    public boolean isHide() {
        return true;
    }

    @Override
    public float getWidth() {
        return 0;
    }

    @Override
    public float getHeight() {
        return 0;
    }

    @Override
    public void onDraw(SpriteBatch sb, boolean delta) {
        
    }

    @Override
    protected void onAction(TouchEvent t) {
        
    }


    /**
     * Ignores the data, so a NullObject needs no JSON to exist.
     */
    @Override
    protected void initialize(JSONObject data) {
        
    }


    @Override
    public void setAlpha(float alpha) {
        
    }


    @Override
    public void addChild(RenderObject child) {
        
    }


    @Override
    public void removeChild(RenderObject child) {
        
    }


    @Override
    public void setParent(RenderObject parent) {
        
    }


    /**
     * Has no parent, and since addChild is ignored it never has children.
     */
    @Override
    public RenderObject getParent() {
        return null;
    }


    @Override
    public int getFollowType() {
        return 0;
    }


    @Override
    public void setFollowType(int type) {
        
    }


    @Override
    public void setFocus(boolean focus) {
        
    }


    /**
     * Returns null, so callers that serialise actors get no object for this one.
     */
    @Override
    public JSONObject ToJsonObject() {
        return null;
    }


    @Override
    public void setScale(float s) {
        
    }


    @Override
    public void setScale(float scalex, float scaley) {
        
    }


    @Override
    protected void transform() {
        
    }


    @Override
    public void setRotation(float degree) {
        
    }
    
    
}
