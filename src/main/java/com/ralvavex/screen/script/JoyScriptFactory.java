/*
 * Builds a script object from JSON. The prefix of script_file selects the Lua, Letang or JS
 * implementation, which is created reflectively. The new object then receives the file, event and
 * callback names through LoadScript. All five keys are read before dispatch, and failures are
 * printed rather than thrown.
 */
package com.ralvavex.screen.script;

import com.ralvavex.screen.debug.JoyDebug;
import com.github.openjson.JSONObject;

public class JoyScriptFactory {

	public static IScript CreateScript(JSONObject obj){
		String scriptFile = obj.getString("script_file");
		String sceneInit= obj.getString("scene_init");
		String event = obj.getString("event");
		String start = obj.getString("event_start");
		String end = obj.getString("event_end");
		IScript ret = null;
		try {
			// trim is used only for the prefix test. LoadScript receives the untrimmed file name.
			if(scriptFile.trim().startsWith("lua.")){
				try {
					ret = JoyScriptLua.class.newInstance();
				} catch (Exception e) {
					ret = null;
					e.printStackTrace();
				}
			}else if(scriptFile.trim().startsWith("lt.")){
				try {
					ret = JoyScriptLetang.class.newInstance();
				} catch (Exception e) {
					ret = null;
					e.printStackTrace();
				}
			}else if(scriptFile.trim().startsWith("js.")){
				try {
					ret = JoyScriptJs.class.newInstance();
				} catch (Exception e) {
					ret = null;
					e.printStackTrace();
				}
			}else{
				JoyDebug.LogError("Unsupport script type.");
				ret = null;
			}
			
			ret.LoadScript(scriptFile, event, start, end, sceneInit);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return ret;
	}
}
