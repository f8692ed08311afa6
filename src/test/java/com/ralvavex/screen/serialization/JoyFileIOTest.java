/*
 * Tests JoyFileIO's file descriptors and its shared textures and atlases against the demo theme.
 * Descriptors are JSON objects built by fromInternal, fromAbsolute or fromPackage, and readFile
 * turns them into FileHandles; an equal internal descriptor gives back the same handle. getImg and
 * getSkin give the same object for the same FileHandle until it has been released once for each
 * get. After that, the next get loads a new one. FolderPack lets one test install a pack reader
 * that logs what it is asked.
 */
package com.ralvavex.screen.serialization;

import static org.junit.Assert.*;

import com.ralvavex.engine.files.FileHandle;
import com.ralvavex.engine.files.FileHandleExtends;
import com.ralvavex.engine.graphics.Texture;
import com.ralvavex.engine.graphics.g2d.TextureAtlas;
import com.ralvavex.screen.DemoTheme;

import org.junit.Before;
import org.junit.Test;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class JoyFileIOTest {

	/** A pack reader over the demo theme's folder that records what it is asked. */
	static class FolderPack extends FileHandleExtends {
		/**
		 * Init and Read requests, in order, so a test can check what JoyFileIO asked of the pack.
		 */
		final List<String> calls = new ArrayList<String>();

		public void Init(String root, String fileName) {
			calls.add("Init " + root + "|" + fileName);
		}

		public byte[] ReadBytes(String name) {
			calls.add("Read " + name);
			try {
				// Entries are looked up below the demo folder. Any failure returns null, which
				// FileHandle.exists reads as a missing entry.
				return java.nio.file.Files.readAllBytes(new File(DemoTheme.THEMES, "demo/" + name).toPath());
			} catch (Exception e) {
				return null;
			}
		}

		public BufferedReader Read(String name) {
			return null;
		}

		public void Release() {
		}

		public String ReadString(String name) {
			return new String(ReadBytes(name));
		}

		public InputStream ReadInputStream(String name) {
			return new ByteArrayInputStream(ReadBytes(name));
		}
	}

	@Before
	public void setUp() throws Exception {
		DemoTheme.install();
	}

	@Test
	public void descriptorsResolveOnceEach() {
		File gameData = new File(DemoTheme.THEMES, "demo/game.data");
		FileHandle internal = JoyFileIO.readFile(JoyFileIO.fromInternal("demo/game.data"));
		assertTrue(internal.exists());
		// An equal internal descriptor resolves to the very same FileHandle.
		assertSame(internal, JoyFileIO.readFile(JoyFileIO.fromInternal("demo/game.data")));
		assertTrue(JoyFileIO.readFile(JoyFileIO.fromAbsolute(gameData.getPath())).exists());
		assertFalse(JoyFileIO.readFile(JoyFileIO.fromAbsolute(gameData.getPath() + ".none")).exists());
		// An unpacked package descriptor reads package/path below the internal root, so its text
		// matches the internal file's.
		assertEquals(internal.readString(), JoyFileIO.readFile(JoyFileIO.fromPackage("demo", "game.data", false, "out.dll")).readString());
		assertTrue(JoyFileIO.LoadGameData().contains("\"script_file\": \"lua.demo\""));
		assertTrue(JoyFileIO.loadScript("lua.demo").readString().contains("function initData()"));
	}

	@Test
	public void packDescriptorsInitialiseThePackFirst() throws Exception {
		FolderPack pack = new FolderPack();
		// Reinstalls the theme with the recording pack. The log is cleared so that only the calls
		// from the packed descriptor are checked.
		DemoTheme.install(DemoTheme.THEMES, pack);
		pack.calls.clear();
		FileHandle atlas = JoyFileIO.readFile(JoyFileIO.fromPackage("demo", "spinedata/Pic.atlas", true, "out.dll"));
		// Resolving a packed descriptor initialises the pack with a blank root and demo/out.dll,
		// and reads no entry yet.
		assertEquals("[Init |demo/out.dll]", pack.calls.toString());
		assertTrue(atlas.readString().startsWith("\nPic.png"));

		// After a pack is installed, a default descriptor resolves into it, so exists asks the
		// pack for game.data.
		com.github.openjson.JSONObject byDefault = new com.github.openjson.JSONObject();
		byDefault.put("type", "default");
		byDefault.put("path", "game.data");
		assertTrue(JoyFileIO.readFile(byDefault).exists());
		assertEquals("Read game.data", pack.calls.get(pack.calls.size() - 1));
	}

	@Test
	public void texturesAreSharedAndDisposedAtZero() {
		FileHandle first = JoyFileIO.readFile(DemoTheme.inTheme("spinedata/Pic.png"));
		FileHandle second = JoyFileIO.readFile(JoyFileIO.fromAbsolute(new File(DemoTheme.THEMES, "demo/spinedata/Pic.png").getPath()));
		Texture a = JoyFileIO.getImg(first);
		assertSame(a, JoyFileIO.getImg(first));
		// b is loaded for a different FileHandle of the same image, so it is a separate texture
		// with its own count.
		Texture b = JoyFileIO.getImg(second);
		assertEquals(256, a.getWidth());

		// a was fetched twice, so the first release leaves it alive and the second disposes it,
		// setting its handle to 0.
		JoyFileIO.releaseImg(a);
		assertNotEquals(0, a.getTextureObjectHandle());
		JoyFileIO.releaseImg(a);
		assertEquals(0, a.getTextureObjectHandle());
		// the lists stay aligned: b is still found for its own handle
		assertSame(b, JoyFileIO.getImg(second));
		// After disposal, the same FileHandle gets a newly loaded texture.
		assertNotSame(a, JoyFileIO.getImg(first));
	}

	@Test
	public void atlasesAreSharedAndReleasedAtZero() {
		FileHandle first = JoyFileIO.readFile(DemoTheme.inTheme("spinedata/Pic.atlas"));
		FileHandle second = JoyFileIO.readFile(JoyFileIO.fromInternal("demo/spinedata/Pic.atlas"));
		TextureAtlas a = JoyFileIO.getSkin(first);
		TextureAtlas b = JoyFileIO.getSkin(second);
		// a's count goes 1, 2, then down to 1 and back to 2 with the next get. Two more releases
		// bring it to 0, while b, fetched for another handle, is untouched.
		assertSame(a, JoyFileIO.getSkin(first));
		JoyFileIO.releaseSkin(a);
		assertSame(a, JoyFileIO.getSkin(first));
		JoyFileIO.releaseSkin(a);
		JoyFileIO.releaseSkin(a);
		assertSame(b, JoyFileIO.getSkin(second));
		assertNotSame(a, JoyFileIO.getSkin(first));
		// Releasing the atlas also disposed the texture behind its regions.
		assertEquals(0, a.findRegion("star").texture.getTextureObjectHandle());
	}
}
