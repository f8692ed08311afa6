/*
 * Draws a text string with an Android Typeface into a bitmap and uploads that bitmap as a GL
 * texture, which draw places with a SpriteBatch. Typeface.createFromFile needs a file, so
 * construction copies the font from the handle into local storage, and dispose deletes that copy
 * and the texture. setFontSize must run before setText, because it creates the metrics, bitmap and
 * canvas that setText draws into. Each setText clears the bitmap, draws the new text and replaces
 * the previous texture. getWidth comes from the measured text bounds and getHeight from the font
 * metrics.
 */
package com.ralvavex.engine.backends.android;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.opengl.GLES20;
import android.opengl.GLUtils;

import com.ralvavex.engine.Gdx;
import com.ralvavex.engine.files.FileHandle;
import com.ralvavex.engine.graphics.Pixmap;
import com.ralvavex.engine.graphics.Texture;
import com.ralvavex.engine.graphics.g2d.Font;
import com.ralvavex.engine.graphics.g2d.SpriteBatch;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class AndroidFont extends Font {
    private Paint mPaint;
    private Rect mBounds;
    private Typeface mFont;
    private Canvas mCanvas;
    private Bitmap mBitmap;
    private File mFontFile;
    private Texture mTexture;
    private Paint.FontMetrics mFontMetrics;
    /**
     * The pixel height of one text line, set by the last setFontSize.
     */
    private int mHeight;

    public AndroidFont(FileHandle handle) {
        super(handle);
        mBounds = new Rect();
        mPaint = new Paint();
        mFontFile = readFont(handle);
        mFont = Typeface.createFromFile(mFontFile);
        mPaint.setAntiAlias(true);
        mPaint.setColor(Color.BLACK);
        mPaint.setTypeface(mFont);
        mPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
    }

    private File readFont(FileHandle handle) {
        // A file with this name that is already in local storage is reused as it is, so the copy
        // happens only when no such file exists.
        File file = new File(Gdx.files.getLocalStoragePath(), handle.name());

        if (file.exists()){
            Gdx.app.log("AndroidFont", "Generate Font Exist");
            return file;
        }

        // Stores the temporary data; both streams are closed however the copy ends
        try (InputStream is = handle.read();
             BufferedOutputStream out = new BufferedOutputStream(new FileOutputStream(file))) {

            // The buffer is sized from available(), and the loop stops when read returns 0 or -1.
            byte[] buff = new byte[is.available()];
            while (true) {
                int i = is.read(buff);
                if (i <= 0)
                    break;
                out.write(buff, 0, i);
            }

        } catch (IOException e) {
            e.printStackTrace();
            // A partial copy would be taken as the font on the next run
            file.delete();
        }
        return file;
    }

    @Override
    public void dispose() {
        if (mTexture != null) {
            mTexture.dispose();
        }
        mTexture = null;
        if (mFontFile != null) {
            // The local copy is removed, so the next construction for this handle copies the font
            // again.
            mFontFile.delete();
        }
    }

    @Override
    public void draw(float x, float y, SpriteBatch spb) {
        if (mTexture != null) {
            spb.draw(mTexture, x, y);
        }
    }

    @Override
    public float getHeight() {
        return mHeight;
    }

    @Override
    public float getWidth() {
        // This is the width of the last measured text, not the bitmap width, which equals the
        // screen width.
        return mBounds.width();
    }

    @Override
    public void setFontColor(String color) {
        mPaint.setColor(Color.parseColor(color));
    }

    @Override
    public void setFontSize(int size) {
        super.setFontSize(size);
        mPaint.setTextSize(size);
        mFontMetrics = mPaint.getFontMetrics();
        if (mBitmap != null) {
            mBitmap.recycle();
        }
        // With top = -30 and bottom = 8 the height is ceil(38) = 38.
        mHeight = (int) Math.ceil(mFontMetrics.bottom - mFontMetrics.top);
        // The bitmap is as wide as the screen and one line high, and it is replaced whenever the
        // size changes.
        mBitmap = Bitmap.createBitmap(Gdx.graphics.getWidth(), mHeight,
                android.graphics.Bitmap.Config.ARGB_8888);

        mCanvas = new Canvas(mBitmap);
    }

    @Override
    public void setText(String text) {
        super.setText(text);

        mPaint.getTextBounds(text, 0, text.length(), mBounds);
        Paint paint = new Paint();
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        // CLEAR wipes the previous text to transparent before the new text is drawn.
        mCanvas.drawPaint(paint);

        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
        mCanvas.drawColor(Color.TRANSPARENT);

        // The baseline sits at mHeight - bottom, so descenders fit; with the numbers above it is
        // 38 - 8 = 30, which equals -top.
        mCanvas.drawText(getText(), 0, mHeight - mFontMetrics.bottom, mPaint);
        if (mTexture != null) {
            mTexture.dispose();
        }
        // The texture is sized like the bitmap, and the bitmap is then uploaded into it as mip
        // level 0 while it is bound.
        mTexture = new Texture(Gdx.graphics.getWidth(), mHeight, Pixmap.Format.RGBA8888);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mTexture.getTextureObjectHandle());
        GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, mBitmap, 0);

        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        // Unbinding keeps later GL calls from changing this texture.
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
    }

}
