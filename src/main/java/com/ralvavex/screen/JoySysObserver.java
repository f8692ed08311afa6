package com.ralvavex.screen;

/**
 * What the runtime learns from the system: the theme in use, named as its folder.
 */
public class JoySysObserver {

	private String mCurrentTheme = "";

	public String getCurrentTheme() {
		return mCurrentTheme;
	}

	public void setCurrentTheme(String theme) {
		mCurrentTheme = theme;
	}
}
