/*
 * Resolves JSON file descriptors to engine file handles and keeps reference-counted caches of
 * textures and texture atlases loaded from those handles. The from* builders produce descriptors
 * of type absolute, internal or package, and readFile turns a descriptor into a handle, caching it
 * by the descriptor's JSON text. getImg and getSkin raise a count on each request, and releaseImg
 * and releaseSkin lower it, disposing the resource when it reaches zero. Each handle list runs
 * parallel to its resource list, so index i of imgHandles belongs to index i of imgs, and the same
 * holds for skins. release() drops all caches and disposes every resource whatever its count.
 */
package com.ralvavex.screen.serialization;

import com.ralvavex.engine.Gdx;
import com.ralvavex.engine.files.FileHandle;
import com.ralvavex.engine.graphics.Texture;
import com.ralvavex.engine.graphics.g2d.TextureAtlas;
import com.ralvavex.screen.JoyConfig;
import com.ralvavex.screen.JoyGame;
import com.ralvavex.screen.debug.JoyDebug;
import com.github.openjson.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class JoyFileIO {

	private final static String DEFAULT = "default";
	private final static String INTERNAL = "internal";
	private final static String ABSOLUTE = "absolute";
	private final static String PACKAGE = "package";
	/**
	 * Keyed by json.toString(), so two descriptors share a handle only when their JSON text is
	 * identical.
	 */
	private static Map handles = new HashMap(); // 只是缓存路径实例而已

	private static List skinHandles = new ArrayList(); //资源文件句柄
	private static List skins = new ArrayList(); //真正的资源
	private static Map skinReference = new HashMap();//纹理图集的引用，当引用减为0时，才能free纹理资源。
	private static List imgHandles = new ArrayList();//图片文件句柄
	private static List imgs = new ArrayList(); //真正的图片资源
	private static Map imgReference = new HashMap();//图片纹理的引用，当引用减为0时，才能free纹理资源。
	
	
	/**
	 * Reads game.data from the current theme's package, using out.dll as the pack file when
	 * JoyConfig.readFromPack is set.
	 */
	public static String LoadGameData(){
		FileHandle file = readFile(fromPackage(JoyGame.GetInstance()
				.GetSysObserver().getCurrentTheme(), "game.data",
				JoyConfig.readFromPack, "out.dll"));
		return file.readString();
	}
	
	
	public static JSONObject fromAbsolute(String path) {

		JSONObject json = new JSONObject();
		json.put("type", ABSOLUTE);
		json.put("path", path);
		return json;
	}

	public static JSONObject fromInternal(String path) {

		JSONObject json = new JSONObject();
		json.put("type", INTERNAL);
		json.put("path", path);

		return json;
	}

	/**
	 * Builds a nested descriptor whose "path" is an object carrying isPack, packFile, packageName
	 * and path; readFile reads those four keys back.
	 */
	public static JSONObject fromPackage(String packageName, String path,
			boolean isPack, String packFile) {

		JSONObject json = new JSONObject();
		json.put("type", PACKAGE);
		
		JSONObject packJson = new JSONObject();
		packJson.put("isPack", isPack);
		packJson.put("packFile", packFile);
		packJson.put("packageName", packageName);
		packJson.put("path", path);
		
		json.put("path", packJson);

		return json;
	}

	
	public static Texture getImg(FileHandle handle){
		Texture tmpImg = null;
		// The position found here is also the texture's index in imgs, because both lists are
		// appended together.
		int index = imgHandles.indexOf(handle);
		if (index != -1) {
			tmpImg = (Texture) imgs.get(index);
			// A cached texture always has a count, since the first load stores 1; each repeat
			// request adds one, so three calls with one handle leave a count of 3.
			int imgReferenceCount = ((Integer)imgReference.get(tmpImg))
					.intValue();
			imgReference.put(tmpImg, imgReferenceCount + 1);
		} else {
			tmpImg = new Texture(handle);
			imgReference.put(tmpImg, 1);
			imgHandles.add(handle);
			imgs.add(tmpImg);
		}
		return tmpImg;
	}
	
	public static TextureAtlas getSkin(FileHandle handle){
		TextureAtlas skin = null;
		int index = skinHandles.indexOf(handle);
		if (index != -1) {
			skin = (TextureAtlas) skins.get(index);
			int skinReferenceCount = (Integer) skinReference.get(skin);
			skinReference.put(skin, skinReferenceCount + 1);
		} else {
			skin = new TextureAtlas(handle);
			skinReference.put(skin, 1);
			skinHandles.add(handle);
			skins.add(skin);
		}
		return skin;
	}

	/**
	 * Scripts are looked up under "script/" inside the current theme package.
	 */
	public static FileHandle loadScript(String scriptFile) {

		JSONObject scriptJson = fromPackage(JoyGame.GetInstance()
				.GetSysObserver().getCurrentTheme(), "script/" + scriptFile,
				JoyConfig.readFromPack, "out.dll");
		return readFile(scriptJson);
	}

	public static FileHandle readFile(JSONObject json) {

		// On a hit the type is not examined again, so any pack initialisation below runs once per
		// distinct descriptor until release() clears this map.
		FileHandle handle = (FileHandle) handles.get(json.toString());

		// An unrecognised type leaves handle null; that null is stored, but a later get still
		// returns null, so resolution runs again next time.
		if (handle == null) {
			String type = json.getString("type");
			if (type.equals(INTERNAL)) {
				handle = Gdx.files.internal(json.getString("path"));
			}
			if (type.equals(ABSOLUTE)) {
				handle = Gdx.files.absolute(json.getString("path"));
			}
			if (type.equals(PACKAGE)) {
				JSONObject pkg = json.getJSONObject("path");
				boolean isPack = pkg.getBoolean("isPack");
				// Registers the external pack before the handle is built from it.
				if (isPack) // 装入外包文件
				{
					Gdx.files.initResPack("", pkg.getString("packFile"),
							pkg.getString("packageName"));
				}
				handle = Gdx.files.internal(pkg.getString("path"),
						pkg.getString("packageName"), pkg.getString("packFile"),
						isPack);
			}

			if (type.equals(DEFAULT)) {
				handle = Gdx.files.internal(json.getString("path"), JoyGame
						.GetInstance().GetSysObserver().getCurrentTheme(),
						"out.dll", true);
			}

			handles.put(json.toString(), handle);
		}

		return handle;

	}

	/**
	 * Disposes every cached skin and texture even if callers still hold references to them.
	 * Afterwards the release methods find no count for these objects and ignore them.
	 */
	public static void release() {
		handles.clear();
		for(Object o : skins)
		{
			TextureAtlas skin = (TextureAtlas)o;
			skin.dispose();
		}
		skinHandles.clear();
		skins.clear();
		skinReference.clear();
		for(Object o : imgs)
		{
			Texture img = (Texture)o;
			img.dispose();
		}
		imgHandles.clear();
		imgs.clear();
		imgReference.clear();
	}
	
	/**
	 * img comes from getImg. One that is already fully released, or was disposed by release(),
	 * holds no count and is left as it is.
	 */
	public static void releaseImg(Texture img) {
		if (img != null && imgReference.containsKey(img)) {
			int imgReferenceCount = (Integer)imgReference.get(img);
			JoyDebug.log("JoyFileIO", "Img release Count: " + imgReferenceCount);
			imgReferenceCount--;
			// At zero the map entry is removed, and the same index is removed from both lists to
			// keep them parallel before the texture is disposed.
			if (imgReferenceCount == 0) {
				imgReference.remove(img);
				int index = imgs.indexOf(img);
				imgs.remove(index);
				imgHandles.remove(index);
				img.dispose();
				JoyDebug.log("JoyFileIO", "Img release");
			} else {
				imgReference.put(img, imgReferenceCount);
			}
		}
	}
	
	/**
	 * Same rules as releaseImg, for a skin from getSkin.
	 */
	public static void releaseSkin(TextureAtlas skin) {
		if (skin != null && skinReference.containsKey(skin)) {
			int skinReferenceCount = (Integer) skinReference.get(skin);
			JoyDebug.log("JoyFileIO", "skin Release count: " + skinReferenceCount);
			skinReferenceCount--;
			if (skinReferenceCount == 0) {
				JoyDebug.log("JoyFileIO", "Skin Release");
				skinReference.remove(skin);
				// The index is taken from skins and applied to skinHandles as well, which relies
				// on both lists being appended together in getSkin.
				int index = skins.indexOf(skin);
				skins.remove(index);
				skinHandles.remove(index);
				skin.dispose();
			} else {
				skinReference.put(skin, skinReferenceCount);
			}
		}
	}

}
