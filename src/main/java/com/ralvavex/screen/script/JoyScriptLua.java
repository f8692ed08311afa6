/*
 * Runs Lua callbacks by name, using one LuaJ Globals per instance. LoadScript must come first: it
 * records the names through keepCallbacks, reads and runs the script named by mScriptFileName,
 * then calls initData. The DoScript and DoCbScript overloads look up a global by name, invoke it
 * only if it is a function, and turn their arguments into Lua values. ReleaseScript clears only
 * the chunk.
 */
package com.ralvavex.screen.script;

import com.ralvavex.engine.Gdx;
import org.luaj.vm2.Globals;
import org.luaj.vm2.LuaValue;
import org.luaj.vm2.lib.jse.JsePlatform;
import com.ralvavex.screen.serialization.JoyFileIO;

public class JoyScriptLua extends IScript {

	private String mScriptContent = null;
	private LuaValue chunk;
	/**
	 * Each instance gets its own standard globals, so separate scripts do not see each other's
	 * functions or variables.
	 */
	private Globals globals = JsePlatform.standardGlobals();
	
	/**
	 * String arguments are passed to Lua as strings. Blank names and non-function globals are
	 * ignored, and Lua errors are printed.
	 */
	private void RunScriptInternal(String cbName, String... str) {
		LuaValue value = globals.get(cbName);
		if (cbName != null && !cbName.trim().equals("") && value.isfunction()) {
			try {

				LuaValue[] param = new LuaValue[str.length];
				for (int i = 0; i < str.length; i++) {
					param[i] = LuaValue.valueOf(str[i]);
				}
				if (str.length > 0)
					value.invoke(param);
				else
					value.invoke();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * The nine values reach Lua in the order given: two strings, six numbers, then the integer.
	 */
	private void runScriptFunction(String function, String arg0,
			String arg1, float arg2, float arg3, float arg4, float arg5,
			float arg6, float arg7, int arg8) {
		try {
			LuaValue value = globals.get(function);
			if (value.isfunction()) {
				globals.get(function).invoke(new LuaValue[]{LuaValue.valueOf(arg0),
				                LuaValue.valueOf(arg1), LuaValue.valueOf(arg2),
				                LuaValue.valueOf(arg3), LuaValue.valueOf(arg4),
				                LuaValue.valueOf(arg5), LuaValue.valueOf(arg6),
				                LuaValue.valueOf(arg7), LuaValue.valueOf(arg8) });
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void DoCbScript(String cbName, String id, String type) {
		RunScriptInternal(cbName, id ,type);
	}

	@Override
	public void DoCbScript(String cbName, String id, String type,
			String arg2) {
		RunScriptInternal(cbName, id ,type, arg2);
	}

	@Override
	public void DoScript(String cbName) {
		// Unlike the other overloads, this one does not catch errors raised by the function. When
		// LoadScript calls it, LoadScript's own catch handles them.
		LuaValue value = globals.get(cbName);
		if (value.isfunction()) {
			globals.get(cbName).invoke(new LuaValue[0]);
		}
	}

	@Override
	public void DoScript(String cbName, String arg1) {
		RunScriptInternal(cbName, arg1);
	}

	@Override
	public void DoScript(String cbName, String arg1, String arg2,
			float arg3, float arg4, float arg5, float arg6, float arg7,
			float arg8, int arg9) {
		runScriptFunction(cbName, arg1, arg2,
								arg3, arg4, arg5, arg6,arg7, arg8, arg9);
	}

	@Override
	public void DoScript(String cbName, float... args) {
		LuaValue value = globals.get(cbName);
		// Same guard as RunScriptInternal, but the floats become Lua numbers.
		if (cbName != null && !cbName.trim().equals("") && value.isfunction()) {
			try {

				LuaValue[] param = new LuaValue[args.length];
				for (int i = 0; i < args.length; i++) {
					param[i] = LuaValue.valueOf(args[i]);
				}
				if (args.length > 0)
					value.invoke(param);
				else
					value.invoke();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

	}

	@Override
	public void LoadScript(String scriptFileName, String event,
			String cbStart, String cbEnd, String cbInit) {
		try {
			keepCallbacks(scriptFileName, event, cbStart, cbEnd, cbInit);
			// When Gdx.files is null, only the names are recorded, and no script is loaded or run.
			if (Gdx.files != null) {
				mScriptContent = JoyFileIO.loadScript(mScriptFileName)
						.readString();
				chunk = globals.load(mScriptContent);
				// Running the chunk executes the script's top level, which defines its functions
				// before initData is looked up.
				chunk.call();
				DoScript("initData");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void ReleaseScript() {
		try {
			// The globals are left intact, so functions the script defined can still be found by
			// DoScript afterwards.
			chunk = null;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
