/*
 * Builds an animation player from a JSON config. It reads draw_state and draw_file and chooses the
 * implementation from the prefix of draw_file. When the config has neither a path nor a skin, it
 * first writes default spine data and atlas descriptors for the current theme into the config. It
 * returns null when either file cannot be found. It returns a JoyNullAnimation when draw_file is
 * empty or has an unknown prefix.
 */
package com.ralvavex.screen.animation;

import com.ralvavex.engine.files.FileHandle;
import com.ralvavex.screen.JoyConfig;
import com.ralvavex.screen.JoyGame;
import com.ralvavex.screen.debug.JoyDebug;
import com.github.openjson.JSONObject;
import com.ralvavex.screen.serialization.JoyFileIO;

public class JoyAnimationFactory {

	public static IAnimation createAniFromConfig(JSONObject obj, JoyAniListener aniListener) {
		IAnimation animation = null;
		String draw_state = obj.getString("draw_state");
		String draw_file = obj.getString("draw_file");

		if (!draw_file.isEmpty()) {
			// Defaults are added only when both keys are missing, and they are written into obj
			// itself, so a later call with the same object reuses them; if just one key is
			// present, the getJSONObject call for the other throws.
			if (!obj.has("path") && !obj.has("skin")) {
				obj.put(
						"path",
						JoyFileIO.fromPackage(
								JoyGame.GetInstance().GetSysObserver().getCurrentTheme(),
								"spinedata/" + draw_file + ".json",
								JoyConfig.readFromPack, "out.dll"));
				obj.put(
						"skin",
						JoyFileIO.fromPackage(
								JoyGame.GetInstance().GetSysObserver().getCurrentTheme(),
								"spinedata/Pic.atlas",
								JoyConfig.readFromPack, "out.dll"));
			}
			// A missing or nonexistent data or atlas file returns null, not an empty animation, so
			// callers must handle both outcomes.
			FileHandle file = JoyFileIO.readFile(obj
					.getJSONObject("path"));
			FileHandle skinfile = JoyFileIO.readFile(obj.getJSONObject("skin"));
			
			
			if (file == null || !file.exists() || skinfile == null || !skinfile.exists()) {
				return animation;
			}

			// Prefixes are checked after trimming, so " spine.hero" selects Spine; each class is
			// created by reflection and needs an accessible no-argument constructor.
			if (draw_file.trim().startsWith("spine.")) {
				try {
					animation = (IAnimation) Class.forName(
							"com.ralvavex.screen.animation.JoyAnimationSpine")
							.newInstance();
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else if (draw_file.trim().startsWith("scml.")) {
				try {
					animation = (IAnimation) Class.forName(
							"com.ralvavex.screen.animation.JoyAnimationSpriter")
							.newInstance();
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else if (draw_file.trim().startsWith("ltani.")) {
				try {
					animation = (IAnimation) Class.forName(
							"com.ralvavex.screen.animation.JoyAnimationLetang")
							.newInstance();
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else {
				JoyDebug.LogError("Unknow animation type : "+draw_file);
				// Unknown prefixes still get a JoyNullAnimation, and it goes through LoadAnimation
				// below like the real players.
				animation = new JoyNullAnimation();
			}

			// The atlas comes from JoyFileIO.getSkin, and draw_state becomes the initial state
			// name that ResetAnimation returns to.
			animation.LoadAnimation(file, JoyFileIO.getSkin(skinfile),
					aniListener, draw_state);
		} else {
			animation = new JoyNullAnimation();
		}

		return animation;

	}

}
