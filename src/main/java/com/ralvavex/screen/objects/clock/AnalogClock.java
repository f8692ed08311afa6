/*
 * Draws an analog clock face by rotating hand sprites to match the time held in the static fields
 * of Clock. DrawClock always draws the background first. It then draws each hand only when that
 * hand's letter appears in mFormatStr. The overridden getSprite centres every sprite on
 * mDrawPosition and applies the horizontal scale before each draw.
 */
package com.ralvavex.screen.objects.clock;

import com.ralvavex.engine.graphics.g2d.Sprite;
import com.ralvavex.engine.graphics.g2d.SpriteBatch;
import com.github.openjson.JSONObject;

public class AnalogClock extends Clock {

	private static final char HOUR = 'H';
	private static final char MINUTE = 'F';
	private static final char SECOND = 'S';
	private static final char BACKGROUND = 'B';

       public AnalogClock(JSONObject config) {
              super(config);
       }

       @Override
       protected void DrawClock(SpriteBatch batch) {
    	   getSprite(BACKGROUND).draw(batch);
           if (mFormatStr.indexOf(HOUR) != -1) {
        	   final Sprite sprite = getSprite(HOUR);
        	   // The hour hand turns 30 degrees per hour, and the minutes add a fraction of an
        	   // hour. For 15:30 the angle is -(3 + 0.5) * 30 = -105.
        	   sprite.setRotation(-(mHour % 12 + mMinute / 60f) * 30);
        	   sprite.draw(batch);
           }
           if (mFormatStr.indexOf(MINUTE) != -1) {
        	   final Sprite sprite = getSprite(MINUTE);
        	   // The minute hand turns 6 degrees per minute, and the seconds add a fraction. For
        	   // 20 minutes 30 seconds the angle is -(20 + 0.5) * 6 = -123.
        	   sprite.setRotation(-(mMinute + mSecond / 60f) * 6);
        	   sprite.draw(batch);
           }
           if (mFormatStr.indexOf(SECOND) != -1) {
        	   final Sprite sprite = getSprite(SECOND);
        	   // The second hand moves only in whole-second steps of 6 degrees.
        	   sprite.setRotation(-(mSecond) * 6);
        	   sprite.draw(batch);
           }
       }

       @Override
       protected Sprite getSprite(char key) {
           Sprite ret = super.getSprite(key);
           // Subtracting half the region size puts the sprite's centre on the draw position,
           // rather than its corner.
           ret.setPosition(
               mDrawPosition.x - ret.getRegionWidth() / 2,
               mDrawPosition.y - ret.getRegionHeight() / 2
              );
           ret.setScale(getScaleX());
           return ret;
       }
}
