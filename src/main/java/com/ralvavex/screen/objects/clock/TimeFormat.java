package com.ralvavex.screen.objects.clock;

/**
 * The clock's hour formats: twelve-hour and twenty-four-hour.
 */
public enum TimeFormat {
	_12, _24
}
