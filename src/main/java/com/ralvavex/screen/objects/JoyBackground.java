/*
 * Full-screen background whose size is always the graphics surface size. It draws its drawable
 * stretched from 0,0 to the JoyConfig screen size, ignoring the actor position.
 */
package com.ralvavex.screen.objects;

import com.ralvavex.engine.Gdx;
import com.ralvavex.engine.graphics.g2d.SpriteBatch;
import com.ralvavex.screen.JoyConfig;
import com.github.openjson.JSONObject;
import com.ralvavex.screen.util.JoyException;

public class JoyBackground extends JoySpriteSt {

    public JoyBackground(JSONObject data) throws JoyException {
        super(data);
    }
    
    @Override
    public float getHeight() {
        return Gdx.graphics.getHeight();
    }
    
    @Override
    public float getWidth() {
        return Gdx.graphics.getWidth();
    }
    
    @Override
    public void onDraw(SpriteBatch sb, boolean delta) {
        try {
            this.Play(sb, "", 0, 0, JoyConfig.screenWidthDestiny, JoyConfig.screenHeightDestiny);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
}
