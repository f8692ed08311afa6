/*
 * Turns a JSON config into a drawable. A path entry loads a single texture. Otherwise a skin entry
 * loads the atlas region named by draw_file without its extension. A config with neither gives an
 * empty drawable. A missing file returns null, and a failed load also returns null after releasing
 * whatever the JoyDrawable had taken.
 */
package com.ralvavex.screen.drawable;

import com.ralvavex.engine.files.FileHandle;
import com.github.openjson.JSONObject;
import com.ralvavex.screen.serialization.JoyFileIO;

public class DrawableFactory {
	
	public static IDrawable createDrawable(JSONObject obj){

		IDrawable drawable = null;
		JoyDrawable joyDrawable = new JoyDrawable();
		
		// path wins when both path and skin are present.
		if(obj.has("path")){
			FileHandle imgFile = JoyFileIO.readFile(obj.getJSONObject("path"));

			if(imgFile == null || !imgFile.exists()){
				return null;
			}
			
			if(!joyDrawable.loadDrawable(JoyFileIO.getImg(imgFile))){
				joyDrawable.ReleaseDrawable();
				return null;
			}
			
			drawable = joyDrawable;
		}else{
			if(obj.has("skin")){
				FileHandle skinFile = JoyFileIO.readFile(obj.getJSONObject("skin"));

				if(skinFile == null || !skinFile.exists()){
					return null;
				}
				String drawFile = getNameWithoutExtend(obj.getString("draw_file"));
				if(!joyDrawable.loadDrawable(JoyFileIO.getSkin(skinFile), drawFile)){
					joyDrawable.ReleaseDrawable();
					return null;
				}
				drawable = joyDrawable;
			}else{
				drawable = new JoyEmptyDrawable();
			}
		}
		
		return drawable;
		
	}
	
	/**
	 * 去除图片扩展名
	 */
	private static String getNameWithoutExtend(String img) {
		// Cuts at the last dot, so "ui/btn.ok.png" becomes "ui/btn.ok"; null, empty or dotless
		// names come back unchanged.
		String drawFile = null;
		if (img == null || img.isEmpty()) {
			drawFile = img;
		} else {
			int position = img.lastIndexOf(".");
			if (position == -1) {
				drawFile = img;
			} else {
				drawFile = img.substring(0, position);
			}
		}

		return drawFile;
	}

}
