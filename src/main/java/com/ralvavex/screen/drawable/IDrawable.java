/*
 * Contract for flat images: load from a texture or an atlas region, draw at a point or stretched
 * to a box, report size, set alpha, rotation, origin and scale, and release the loaded resources.
 */
package com.ralvavex.screen.drawable;

import com.ralvavex.engine.graphics.Texture;
import com.ralvavex.engine.graphics.g2d.SpriteBatch;
import com.ralvavex.engine.graphics.g2d.TextureAtlas;

public interface IDrawable {

    void Draw(SpriteBatch batch, float x, float y);

    void Draw(SpriteBatch batch, float x, float y, float width, float height);

    float GetHeight();

    float GetWidth();

    void ReleaseDrawable();

    boolean loadDrawable(Texture img);
    
    boolean loadDrawable(TextureAtlas img, String key);
    
    void setAlpha(float alpha);
    
    void setAngle(float angle);
    
    void setOrigin(float x,float y);
    
    void setScale(float x, float y);
}
