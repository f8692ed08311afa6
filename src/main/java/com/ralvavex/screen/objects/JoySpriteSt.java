/*
 * Static actor drawn by an IDrawable from DrawableFactory. Init picks the drawable source from the
 * joy_actor_init object, changing that object as it tries fallbacks. initialize then sets up the
 * actor, and the draw position becomes the bottom-left point. The transform and alpha setters
 * update both RenderObject and the drawable.
 */
package com.ralvavex.screen.objects;

import com.ralvavex.engine.graphics.g2d.SpriteBatch;
import com.ralvavex.screen.JoyConfig;
import com.ralvavex.screen.JoyGame;
import com.ralvavex.screen.base.JoyPoint;
import com.ralvavex.screen.drawable.DrawableFactory;
import com.ralvavex.screen.drawable.IDrawable;
import com.github.openjson.JSONObject;
import com.ralvavex.screen.serialization.JoyFileIO;
import com.ralvavex.screen.util.JoyException;

public class JoySpriteSt extends RenderObject{
    private static final String TAG = "JoySpriteStatic";
    public IDrawable drawable;
    
    /***
     * @param info  此actor的json对象
     * @throws JoyException
     */
    public JoySpriteSt(JSONObject info) throws JoyException {
        super();
        // Init runs first, so the drawable exists before any overridden setter forwards to it.
        if (!Init(info.getJSONObject("joy_actor_init"))) {
            throw new JoyException("Create Drawable Failed");
        }
        super.initialize(info);
        mDrawPosition = getBlPos();
    }
    
    /**
     * With neither path nor skin but a non-empty draw_file, it tries, stopping at the first
     * drawable made: the theme's default atlas, a spinedata file of that name in the theme
     * package, then draw_file as an absolute path. Otherwise the factory uses info as given.
     */
    public boolean Init(JSONObject info) {
        if (!info.has("path") && !info.has("skin") && !info.getString("draw_file").isEmpty()) {
            info.put("skin", JoyFileIO.fromPackage(JoyGame.GetInstance().GetSysObserver().getCurrentTheme(), "spinedata/Pic.atlas", JoyConfig.readFromPack, "out.dll"));
            drawable = DrawableFactory.createDrawable(info);
            if (drawable == null) {
                // Drops the skin, so the next attempt uses the path alone.
                info.remove("skin");
                info.put("path", JoyFileIO.fromPackage(JoyGame.GetInstance().GetSysObserver().getCurrentTheme(), "spinedata/" + info.getString("draw_file"), JoyConfig.readFromPack, "out.dll"));
                drawable = DrawableFactory.createDrawable(info);
                if (drawable == null) {
                    // Overwrites the package path, so the last attempt also sees a single source.
                    info.put("path", JoyFileIO.fromAbsolute(info.getString("draw_file")));
                    drawable = DrawableFactory.createDrawable(info);
                }
            }
        } else {
            drawable = DrawableFactory.createDrawable(info);
        }
        return drawable != null;
    }
    
    protected void InitBox(String box) {
        super.InitBox(box);
        // Sets the drawable origin to the actor position measured from the bottom-left corner, so
        // rotation and scale pivot on the position.
        setOrigin(getPositon().x - getBlPos().x, getPositon().y - getBlPos().y);
    }
    
    /**
     * aniState is not used; the drawable is drawn stretched into the given rectangle.
     */
    public void Play(SpriteBatch spriteBatch, String aniState, float pOriX, float pOriY, float pWidth, float pHeight) {
        drawable.Draw(spriteBatch, pOriX, pOriY, pWidth, pHeight);
    }

    @Override
    public float getHeight() {
        return drawable.GetHeight();
    }

    @Override
    public float getWidth() {
        return drawable.GetWidth();
    }

    @Override
    public void onDraw(SpriteBatch sb, boolean delta) {
        // Draws at the bottom-left point, which the constructor and setPositon keep current.
        drawable.Draw(sb, mDrawPosition.x, mDrawPosition.y);
    }

    @Override
    public void release() {
        super.release();
        drawable.ReleaseDrawable();
    }
    
    @Override
    public void setAlpha(float a) {
        super.setAlpha(a);
        drawable.setAlpha(a);
    }

    public void setOrigin(float x,float y){
        drawable.setOrigin(x, y);
    }
    
    @Override
    protected void setPositon(JoyPoint p) {
        super.setPositon(p);
        this.mDrawPosition = getBlPos();
    }
    
    public void setRotation(float d) {
        super.setRotation(d);
        drawable.setAngle(d);
    }
    
    public void setScale(float s) {
        super.setScale(s);
        drawable.setScale(s, s);
    }
    
    public void setScale(float x, float y) {
        super.setScale(x, y);
        drawable.setScale(x, y);
    }
}
