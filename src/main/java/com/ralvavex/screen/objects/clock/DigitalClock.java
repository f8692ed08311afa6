/*
 * Shows the shared time as counter text. The constructor sets the character span and turns the
 * letter format into a String.format pattern once. Each draw fills that pattern with the current
 * Clock values in a fixed argument order and hands the result to setCounter. setFixed rebuilds the
 * pattern, while setTimeFormat changes only how the hour is mapped.
 */
package com.ralvavex.screen.objects.clock;

import com.ralvavex.engine.graphics.g2d.SpriteBatch;
import com.github.openjson.JSONObject;

public class DigitalClock extends Clock {

	public static final String DIGITAL_SPAN = "digital_span";
	private String format;

	private TimeFormat mTimeFormat = TimeFormat._12;
	private boolean mFixed = true;
	private boolean withFont = false;

	public DigitalClock(JSONObject config) {
		super(config);
		// Only the presence of fontSize switches text mode. Its value is not read here.
		if(config.has("fontSize")){
			withFont = true;
		}
		setCharSpan(config.getInt(DIGITAL_SPAN));
		generateFormat();
	}
	
	/**
	 * Each letter maps to a positional argument that matches the order used in DrawClock. In fixed
	 * mode "H:F" becomes "%4$02d:%5$02d", which prints "09:05". The inserted patterns contain no
	 * uppercase letters, so later replacements never alter earlier ones.
	 */
	private void generateFormat() {
		format = mFormatStr;
		if (mFixed) {
			format = format.replace("Y", "%1$04d");
			format = format.replace("M", "%2$02d");
			format = format.replace("D", "%3$02d");
			format = format.replace("H", "%4$02d");
			format = format.replace("F", "%5$02d");
			format = format.replace("S", "%6$02d");
			format = format.replace("W", "%7$02d");
		} else {
			format = format.replace("Y", "%1$d");
			format = format.replace("M", "%2$d");
			format = format.replace("D", "%3$d");
			format = format.replace("H", "%4$d");
			format = format.replace("F", "%5$d");
			format = format.replace("S", "%6$d");
			format = format.replace("W", "%7$d");
		}
	}
	
	@Override
	protected void DrawClock(SpriteBatch batch) {
		int hour = getHour();
		// Hours 13..23 become 1..11, 0 becomes 12 and 12 stays 12.
		if (mTimeFormat == TimeFormat._12 && hour > 12) {
			hour %= 12;
		} else if (mTimeFormat == TimeFormat._12 && hour == 0) {
			hour = 12;
		}
		String showTime = String.format(format, getYear(), getMonth(), getDay(), hour, getMinute(), getSecond(), getDayofWeek());
		if(!withFont){
			// A space is added after each digit, '.', '/', ':' or '-', and the trailing space is
			// trimmed. For example, "09:05" becomes "0 9 : 0 5".
			showTime = showTime.replaceAll("([0-9/./:-])", "$1 ").trim();
		}
		setCounter(showTime);
	}
	
	public void setCharSpan(int span) {
		setCounterEmptySpan(span);
	}
	
	/**
	 * The pattern must be rebuilt, because padding is fixed when the format is generated.
	 */
	public void setFixed(boolean fixed) {
		mFixed = fixed;
		generateFormat();
	}
	
	public void setTimeFormat(TimeFormat timeFormat) {
		this.mTimeFormat = timeFormat;
	}
}
