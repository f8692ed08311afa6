/*
 * Stand-in (stubs/) for the maker's own "lt." script engine, which no served package runs: it
 * keeps what LoadScript gives it and runs nothing.
 */
package com.ralvavex.screen.script;

public class JoyScriptLetang extends IScript {

	@Override
	public void DoCbScript(String cbName, String id, String type) {
	}

	@Override
	public void DoCbScript(String cbName, String id, String type, String arg2) {
	}

	@Override
	public void DoScript(String cbName) {
	}

	@Override
	public void DoScript(String cbName, String arg1) {
	}

	@Override
	public void DoScript(String cbName, String arg1, String arg2, float arg3, float arg4,
			float arg5, float arg6, float arg7, float arg8, int arg9) {
	}

	@Override
	public void DoScript(String cbName, float... args) {
	}

	@Override
	public void LoadScript(String scriptFileName, String event, String cbStart, String cbEnd,
			String cbInit) {
		keepCallbacks(scriptFileName, event, cbStart, cbEnd, cbInit);
	}

	@Override
	public void ReleaseScript() {
	}
}
