/*
 * Stand-in (stubs/) for the engine's texture atlas: reads the atlas text format (a page image's
 * name, its settings, then each region's name with indented "key: value" lines, xy and size among
 * them; a blank line before the next page) and loads each page image beside the atlas file.
 */
package com.ralvavex.engine.graphics.g2d;

import com.ralvavex.engine.files.FileHandle;
import com.ralvavex.engine.graphics.Texture;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TextureAtlas {

	public static class AtlasRegion {
		public final Texture texture;
		public final String name;
		public int x, y, width, height;

		AtlasRegion(Texture texture, String name) {
			this.texture = texture;
			this.name = name;
		}
	}

	private final List<Texture> pages = new ArrayList<Texture>();
	private final Map<String, AtlasRegion> regions = new HashMap<String, AtlasRegion>();

	public TextureAtlas(FileHandle packFile) {
		Texture page = null;
		AtlasRegion region = null;
		for (String line : packFile.readString().split("\r?\n")) {
			if (line.trim().isEmpty()) {
				page = null;
				region = null;
			} else if (page == null) {
				page = new Texture(packFile.sibling(line.trim()));
				pages.add(page);
			} else if (line.indexOf(':') == -1) {
				region = new AtlasRegion(page, line.trim());
				if (!regions.containsKey(region.name)) {
					regions.put(region.name, region);
				}
			} else if (region != null) {
				String key = line.substring(0, line.indexOf(':')).trim();
				String[] value = line.substring(line.indexOf(':') + 1).split(",");
				if (key.equals("xy")) {
					region.x = Integer.parseInt(value[0].trim());
					region.y = Integer.parseInt(value[1].trim());
				} else if (key.equals("size")) {
					region.width = Integer.parseInt(value[0].trim());
					region.height = Integer.parseInt(value[1].trim());
				}
			}
		}
	}

	/** The first region of that name, or null. */
	public AtlasRegion findRegion(String name) {
		return regions.get(name);
	}

	public void dispose() {
		for (Texture page : pages) {
			page.dispose();
		}
	}
}
