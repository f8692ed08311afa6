package com.ralvavex.screen.script;

/**
 * A scene's script. LoadScript keeps the script's file and the names of its callbacks, then loads
 * and runs the script.
 */
public abstract class IScript {

	protected String mScriptFileName;
	protected String event;
	public String event_start;
	public String event_end;
	public String scene_init;

	public abstract void DoCbScript(String cbName, String id, String type);

	public abstract void DoCbScript(String cbName, String id, String type, String arg2);

	public abstract void DoScript(String cbName);

	public abstract void DoScript(String cbName, String arg1);

	public abstract void DoScript(String cbName, String arg1, String arg2, float arg3, float arg4,
			float arg5, float arg6, float arg7, float arg8, int arg9);

	public abstract void DoScript(String cbName, float... args);

	public abstract void LoadScript(String scriptFileName, String event, String cbStart,
			String cbEnd, String cbInit);

	public abstract void ReleaseScript();

	/** Keeps the script's file and the names of its callbacks, as LoadScript is given them. */
	protected void keepCallbacks(String scriptFileName, String event, String cbStart, String cbEnd,
			String cbInit) {
		mScriptFileName = scriptFileName;
		this.event = event;
		this.event_start = cbStart;
		this.event_end = cbEnd;
		this.scene_init = cbInit;
	}
}
