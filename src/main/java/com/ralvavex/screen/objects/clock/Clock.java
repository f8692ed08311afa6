/*
 * Provides the abstract base for counters that display one time, which every instance shares
 * through static fields. SetTime writes those fields and the static getters read them. Subclasses
 * render through DrawClock, which onDraw calls before the Counter drawing. createFromUser maps a
 * user JSON onto the keys that createFromConfig reads. createFromConfig fills in defaults, then
 * builds a DigitalClock for type 0 or an AnalogClock for type 1.
 */
package com.ralvavex.screen.objects.clock;

import com.ralvavex.engine.graphics.g2d.SpriteBatch;
import com.ralvavex.screen.JoyConfig;
import com.ralvavex.screen.JoyGame;
import com.github.openjson.JSONObject;
import com.ralvavex.screen.objects.Counter;
import com.ralvavex.screen.serialization.JoyFileIO;

public abstract class Clock extends Counter {
	public static final String TAG = "Clock";
	public static final String CLOCK_TYPE = "clock_type";
    public static final String TEXTURE_PREFIX = "texture_prefix";
    public static final String DIGITAL_FORMAT_KEY = "digital_format";
	
	/**时钟类型*/
	protected int               mType;
	
	/**
	 * These fields are static, so one SetTime call changes what every clock instance shows.
	 */
	protected static int mYear = 0, mMonth = 0, mDay = 0, mDayofWeek = 0, mHour = 0, mMinute = 0, mSecond = 0;
	
	/**时间格式*/
	protected String            mFormatStr;
	
	public Clock(JSONObject config) {
		super(config);
		
		mType = config.getInt(CLOCK_TYPE);
		mFormatStr = config.getString(DIGITAL_FORMAT_KEY);
	}
	
	protected abstract void DrawClock(SpriteBatch batch);
	
	public synchronized static void SetTime(int year, int month, int day, int dayofWeek, int hour, int minute, int second) {
		Clock.mYear = year;
		Clock.mMonth = month;
		Clock.mDay = day;
		// Day of week 1 becomes 7 and every other value drops by one. For example, 2 becomes 1 and
		// 7 becomes 6.
		Clock.mDayofWeek = dayofWeek == 1 ? 7 : dayofWeek - 1;
		Clock.mHour = hour;
		Clock.mMinute = minute;
		Clock.mSecond = second;
	}
	
	public static Clock createFromConfig(JSONObject config) {
		Clock clock = null;
		int clockType = config.getInt(CLOCK_TYPE);
		// Without a skin entry, the atlas is loaded from the current theme's package.
		if(!config.has("skin")){
			config.put("skin", JoyFileIO.fromPackage(JoyGame.GetInstance().GetSysObserver().getCurrentTheme(), 
					"spinedata/Pic.atlas", JoyConfig.readFromPack, "out.dll"));
		}
		// The config must contain texture_prefix, whose value is copied under the key prefix.
		config.put("prefix", config.getString(TEXTURE_PREFIX));
		// A missing or zero span defaults to 5 times the horizontal scale, so a scale of 2 gives
		// 10. It is stored as a float, and DigitalClock later reads it back as an int.
		if(!config.has("digital_span") || config.getInt("digital_span") == 0){
			config.put("digital_span", 5.0f*JoyConfig.GetScaleX());
		}
		try {
			// Any other type leaves clock null. A constructor exception is printed and also
			// returns null, so callers must handle null.
			switch (clockType) {
			case 0:
				clock =  new DigitalClock(config);
				break;
			case 1:
				clock = new AnalogClock(config);
				break;
			default:
				break;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return clock;
	}
	
	/**
	 * format, prefix, type, pos, box and name are required. skin, digital_span, fontColor and
	 * fontSize are copied only when present, and type is also stored as the actor type.
	 */
	public static Clock createFromUser(JSONObject json) {
		
		final String format = json.getString("format");
		final String prefix = json.getString("prefix");
		final int type = json.getInt("type");
		final JSONObject clockJson = new JSONObject();
		if(json.has("skin")){
			clockJson.put("skin", json.getJSONObject("skin"));
		}else{
			clockJson.put("skin", JoyFileIO.fromPackage(JoyGame.GetInstance().GetSysObserver().getCurrentTheme(), "spinedata/Pic.atlas", JoyConfig.readFromPack, "out.dll"));
		}
		if(json.has("digital_span")){
			clockJson.put("digital_span", json.getInt("digital_span"));
		}
		if(json.has("fontColor")){
			clockJson.put("fontColor", json.getString("fontColor"));
		}
		if(json.has("fontSize")){
			clockJson.put("fontSize", json.getInt("fontSize"));
		}
		clockJson.put(CLOCK_TYPE, type);
		clockJson.put(DIGITAL_FORMAT_KEY, format);
		clockJson.put(TEXTURE_PREFIX, prefix);
		
		String pos = json.getString("pos");
		String box = json.getString("box");
		String name = json.getString("name");
		clockJson.put("joy_actor_type", type);
		clockJson.put("joy_actor_box", box);
		clockJson.put("joy_actor_name", name);
		clockJson.put("joy_actor_pos", pos);
		return createFromConfig(clockJson);
	}
		
	public static int getYear(){
		return mYear;
	}
	
	public static int getMonth(){
		return mMonth;
	}
	
	public static int getDay(){
		return mDay;
	}
	
	public static int getDayofWeek(){
		return mDayofWeek;
	}
	
	public static int getHour(){
		return mHour;
	}

	public static int getMinute(){
		return mMinute;
	}
	
	public static int getSecond(){
		return mSecond;
	}

	/**
	 * DrawClock runs first, so the counter text that DigitalClock sets there is already in place
	 * when Counter's onDraw runs.
	 */
	@Override
	public void onDraw(SpriteBatch batch, boolean editMode) {
		DrawClock(batch);
		super.onDraw(batch, editMode);
	}
}
