/*
 * Draws one sprite built from a whole texture or from a named atlas region. It keeps that texture
 * or atlas so ReleaseDrawable can hand it back through JoyFileIO. A load must succeed before any
 * draw, size or transform call, since each of these uses the sprite.
 */
package com.ralvavex.screen.drawable;

import com.ralvavex.engine.graphics.Texture;
import com.ralvavex.engine.graphics.g2d.Sprite;
import com.ralvavex.engine.graphics.g2d.SpriteBatch;
import com.ralvavex.engine.graphics.g2d.TextureAtlas;
import com.ralvavex.screen.serialization.JoyFileIO;

public class JoyDrawable implements IDrawable {

    private static final String TAG = "JoyDrawable";
    private Sprite mSprite = null;
    private Texture image;
    private TextureAtlas skin;
    
    @Override
    public void Draw(SpriteBatch mBatch, float x, float y) {
        mSprite.setPosition(x, y);
        mSprite.draw(mBatch);
    }

    @Override
    public void Draw(SpriteBatch mBatch, float x, float y, float width, float height) {
        // Resetting scale to 1 and rotation to 0 discards earlier setScale and setAngle values for
        // later draws too.
        mSprite.setBounds(x, y, width, height);
        mSprite.setScale(1);
        mSprite.setRotation(0);
        mSprite.draw(mBatch);
    }

    @Override
    public float GetHeight() {
        // Reports the source region size in pixels, unaffected by scale or setBounds.
        return mSprite.getRegionHeight();
    }

    @Override
    public float GetWidth() {
        return mSprite.getRegionWidth();
    }

    @Override
    public void ReleaseDrawable() {
    	
        mSprite = null;
        // Both release calls always run; the one for the kind that was not loaded receives null.
        JoyFileIO.releaseImg(image);
        image = null;
        JoyFileIO.releaseSkin(skin);
        skin = null;
    }

    @Override
    public boolean loadDrawable(Texture img) {
        try {
        	// The texture is stored before the sprite is built, so after a failure ReleaseDrawable
        	// still returns it.
        	image = img;
        	mSprite = new Sprite(img);
        } catch (Exception e) {
            return false;
        }

        return true;
    }
    
    
    public boolean loadDrawable(TextureAtlas img , String key){
     try{
    	 // The atlas is stored before the region lookup, which lets DrawableFactory release it
    	 // when the lookup fails.
    	 skin = img;
    	 mSprite = new Sprite(img.findRegion(key));
     }catch(Exception e){
     	return false;
     }
     
     return true;
    }

	@Override
	public void setAlpha(float alpha) {
		// Sets the tint to white, so any earlier color is replaced and only the alpha varies.
		mSprite.setColor(1f, 1f, 1f, alpha);
	}

	@Override
	public void setAngle(float angle) {
		mSprite.setRotation(angle);
		
	}

	@Override
	public void setOrigin(float x, float y) {
		mSprite.setOrigin(x, y);
		
	}

	@Override
	public void setScale(float x, float y) {
		mSprite.setScale(x, y);
		
	}
}
