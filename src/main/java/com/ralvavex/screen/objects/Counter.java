/*
 * Draws a counter in one of two ways: glyph by glyph from a texture atlas, where each character is
 * looked up as a region named prefix plus that character, or as one font string when the skin file
 * is not an atlas. setCounter stores the text, measures it and recomputes the draw position.
 * onDraw then resets the pen x to the draw position and walks the text again. The atlas path
 * reuses Draw for measuring: it sets mIsMeasure so the pen advances but no sprite is drawn.
 */
package com.ralvavex.screen.objects;

import com.ralvavex.engine.Gdx;
import com.ralvavex.engine.files.FileHandle;
import com.ralvavex.engine.graphics.g2d.Font;
import com.ralvavex.engine.graphics.g2d.Sprite;
import com.ralvavex.engine.graphics.g2d.SpriteBatch;
import com.ralvavex.engine.graphics.g2d.TextureAtlas;
import com.ralvavex.screen.JoyConfig;
import com.ralvavex.screen.JoyGame;
import com.ralvavex.screen.base.JoyPoint;
import com.github.openjson.JSONObject;
import com.ralvavex.screen.serialization.JoyFileIO;

import java.util.HashMap;
import java.util.Map;

public class Counter extends RenderObject{
    private String mPrefix;
    private String mMsg = "";
    private Font mFont;  // used when the skin is a font file instead of an atlas
    private boolean mIsMeasure;
    private float mWidth;
    private float mHeight;
    /**
     * Horizontal advance for a space character. It stays zero until setCounterEmptySpan is called,
     * so by default spaces take no room.
     */
    private float mSpan = 0;
    private float mDrawX;
    private TextureAtlas skin;
    /**
     * Shared by all instances, so each auto-named counter gets its own suffix: counter_0,
     * counter_1 and so on.
     */
    private static int genCounter = 0;
    /**
     * Static map from prefix plus character to Sprite, shared by every Counter; its keys do not
     * include the atlas, and release on any Counter clears it for all.
     */
    private static Map cache = new HashMap();
    

    /**
     * Expects the RenderObject keys plus a skin descriptor. An .atlas skin also needs prefix; any
     * other file needs fontSize and fontColor.
     */
    public Counter(JSONObject data) {
        super();
        try {
            super.initialize(data);
            FileHandle s = JoyFileIO.readFile(data.getJSONObject("skin"));
            if (s != null && s.exists()) {
                if(s.extension().equals("atlas")) {
                    skin = JoyFileIO.getSkin(s);
                    mPrefix = data.getString("prefix");
                } else {
                    mFont = Gdx.app.createFont(s);
                    mFont.setFontSize(data.getInt("fontSize"));
                    mFont.setFontColor(data.getString("fontColor"));                    
                }
            } else {
                // A missing or nonexistent skin file is raised here and handled by the catch below
                // like any other failure.
                throw new Exception("selected Skin not exist!");
            }
        } catch (Throwable t) {
            // On any failure the font, if already created, is disposed before the original
            // throwable is rethrown unchanged; Errors therefore pass through the factories, which
            // catch only Exception.
            if (mFont != null) {
                mFont.dispose();
            }
            throw sneakyThrow(t);
        }
        
    }
    
    /**
     * Builds a Counter from a JSON string that must hold pos, box, name and prefix. skin falls
     * back to the current theme's default atlas, fontSize and fontColor are copied only when
     * present, and the result is null if the constructor throws an Exception.
     */
    public static Counter createCounter(String obj) {
        Counter actor;
        JSONObject d = new JSONObject(obj);
        String pos = d.getString("pos");
        String box = d.getString("box");
        String name = d.getString("name");
        JSONObject data = new JSONObject();
        data.put("joy_actor_box", box);
        data.put("joy_actor_name", name);
        data.put("joy_actor_pos", pos);
        data.put("prefix", d.getString("prefix"));
        if (d.has("skin")) {
            data.put("skin", d.getJSONObject("skin"));
        } else {
            data.put("skin", JoyFileIO.fromPackage(JoyGame.GetInstance().GetSysObserver().getCurrentTheme(), "spinedata/Pic.atlas", JoyConfig.readFromPack, "out.dll"));
        }
        if (d.has("fontSize"))
            data.put("fontSize", d.getInt("fontSize"));
        if (d.has("fontColor"))
            data.put("fontColor", d.getString("fontColor"));
        try {
            actor = new Counter(data);
        } catch (Exception e) {
            e.printStackTrace();
            actor = null;
        }
        return actor;
    }
    
    public static Counter createCounter(String p, JoyPoint pt) {
        Counter actor = null;
        JSONObject data = new JSONObject();
        data.put("joy_actor_name", "counter_" + genCounter++);
        // Stores the position divided by the JoyConfig screen size, so with a width of 1920 an x
        // of 960 becomes 0.5.
        data.put("joy_actor_pos",  pt.x/JoyConfig.screenWidthDestiny + "," + pt.y/JoyConfig.screenHeightDestiny);
        data.put("joy_actor_box", "-0.05, -0.05, 0.05, 0.05");
        data.put("prefix", p);
        data.put("skin", JoyFileIO.fromPackage(JoyGame.GetInstance().GetSysObserver().getCurrentTheme(), "spinedata/Pic.atlas", JoyConfig.readFromPack, "out.dll"));
        try {
            actor = new Counter(data);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return actor;
    }
    
    private boolean isSplitChar(char c) {
        return (c == '.' || c == ':' || c == '-');
    }
    
    /**
     * Font skins take the font's own size. Atlas skins run Draw in measure mode from the actor
     * position, and the width is the summed advances cut to an int: glyph widths 20, 8 and 20 give
     * 48.
     */
    private void measure(SpriteBatch sb) {
        if (mFont != null) {
            mWidth = mFont.getWidth();
            mHeight = mFont.getHeight();
        } else {
            mIsMeasure = true;
            mDrawX = getPositon().x;
            Draw(sb);
            mWidth = (int)(mDrawX - getPositon().x);
            mIsMeasure = false;
        }
    }
    
    /**
     * Suffix for the fallback region lookup: "split" for separators, otherwise empty, so the
     * lookup uses the bare prefix.
     */
    private String specialKey(char c) {
        if (isSplitChar(c)) {
            return "split";
        }
        return "";
    }
    
    /**
     * In atlas mode this advances mDrawX across the text, so the caller must set mDrawX first;
     * onDraw and measure both do. A null message draws nothing.
     */
    public void Draw(SpriteBatch sb){
        if (mMsg == null) {
            return;
        }
        float offset=0;
        if (mFont != null) {
            mFont.draw(mDrawPosition.x, mDrawPosition.y, sb);
        } else {
            Sprite sprite = null;
            for(int i=0; i< mMsg.length(); i++){
                char c = mMsg.charAt(i);
                if (c == ' ') {
                    mDrawX += mSpan;
                    continue;
                }
                sprite = getSprite(c);
                // Characters without a usable sprite are skipped and do not move the pen.
                if (sprite == null) {
                    continue;
                }
                // After the loop this holds the height of the last glyph found, which getHeight
                // reports.
                mHeight = sprite.getRegionHeight();
                if (!mIsMeasure) {
                    // Lifts a separator so its middle lines up with the middle of the '2' glyph: a
                    // '2' 40 high and a '.' 10 high give 20 - 5 = 15.
                    offset = isSplitChar(c) ? (getSprite('2').getRegionHeight()/2 - getSprite(c).getRegionHeight() / 2) : 0;
                    sprite.setPosition(mDrawX, mDrawPosition.y + offset);
                    // The origin is the actor position expressed relative to this glyph, so scale
                    // and rotation turn the whole string about one common point.
                    sprite.setOrigin(getPositon().x - mDrawX, getPositon().y - (mDrawPosition.y + offset));
                    sprite.setScale(getScaleX(), getScaleY());
                    sprite.setRotation(getRotation());
                    sprite.setColor(1, 1, 1, getAlpha());
                    sprite.draw(sb);
                }
                // Measuring and drawing advance the same way, so the measured width matches the
                // drawn width.
                mDrawX += sprite.getRegionWidth();
            }   
        }
    }
    
    @Override
    public float getHeight() {
        return mHeight;
    }
    
    /**
     * Returns the cached sprite, or builds one from region prefix+c, falling back to the
     * special-key region. Any exception leaves the result null and caches nothing.
     */
    protected Sprite getSprite(char c) {
        Sprite ret = null;
        try {
            ret = (Sprite)cache.get(mPrefix + c);
            if (ret == null) {
                TextureAtlas.AtlasRegion r = skin.findRegion(mPrefix + c);
                if (r == null) {
                    r = skin.findRegion(mPrefix + specialKey(c));
                }
                ret = new Sprite(r);
                cache.put(mPrefix + c, ret);
            }
        } catch (Exception e) {
        }
        return ret;
    }

    @Override
    public float getWidth() {
        return mWidth;
    }

    @Override
    public void onDraw(SpriteBatch sb, boolean delta) {
        // Drawing starts at the draw position, while measuring starts at the actor position; only
        // the difference counts toward the width.
        mDrawX = mDrawPosition.x;
        Draw(sb);
    }

    
    @Override
    public void release() {
        cache.clear();
        if (skin != null) {
            JoyFileIO.releaseSkin(skin);
        }
        if (mFont != null) {
            mFont.dispose();
        }
    }

    public void setCounter(String str) {
        mMsg = str;
        if (mFont != null) {
            mFont.setText(str);
        }
        // Measures first, so getBlPos is called with width and height already updated for the new
        // text.
        measure(null);
        this.mDrawPosition = getBlPos();
    }

    public void setCounterEmptySpan(float span) {
        this.mSpan = span;
    }
    
    @Override
    protected void setPositon(JoyPoint p) {
        super.setPositon(p);
        this.mDrawPosition = getBlPos();
    }

    // rethrows any throwable unchanged without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
        throw (T) t;
    }

}
