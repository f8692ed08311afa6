/*
 * Builds an asset zip holding demo/out.dll, which is itself a zip of the demo theme folder, and
 * registers it with Robolectric's AssetManager. The theme is then installed over an empty internal
 * folder, so every read must come through the pack. The atlas text, game data, a sprite's region
 * and a counter's draws are checked against the loose files. A file missing from the pack must
 * report as absent, and after Release the reader must return null.
 */
package com.ralvavex.engine.backends.android;

import static org.junit.Assert.*;

import android.content.res.AssetManager;

import com.ralvavex.screen.DemoTheme;
import com.ralvavex.screen.objects.Counter;
import com.ralvavex.screen.objects.JoySpriteSt;
import com.ralvavex.screen.serialization.JoyFileIO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.zip.CRC32;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

@RunWith(RobolectricTestRunner.class)
public class PackedThemeTest {

	/** A zip of the folder's files: images stored, the rest deflated. */
	private static byte[] zip(File folder, String prefix) throws Exception {
		// Entry names are relative to folder, under the given prefix.
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		try (ZipOutputStream out = new ZipOutputStream(bytes)) {
			add(out, folder, prefix);
		}
		return bytes.toByteArray();
	}

	private static void add(ZipOutputStream out, File folder, String prefix) throws Exception {
		for (File file : folder.listFiles()) {
			if (file.isDirectory()) {
				// Subfolders recurse with their name appended, so a file such as
				// spinedata/Pic.atlas keeps its path inside the zip.
				add(out, file, prefix + file.getName() + "/");
				continue;
			}
			byte[] data = Files.readAllBytes(file.toPath());
			ZipEntry entry = new ZipEntry(prefix + file.getName());
			if (file.getName().endsWith(".png")) {
				CRC32 crc = new CRC32();
				crc.update(data);
				// A STORED entry must have its size and CRC set before putNextEntry, or
				// ZipOutputStream throws; deflated entries get theirs computed.
				entry.setMethod(ZipEntry.STORED);
				entry.setSize(data.length);
				entry.setCrc(crc.getValue());
			}
			out.putNextEntry(entry);
			out.write(data);
			out.closeEntry();
		}
	}

	@Test
	public void themeIsReadFromItsPackAmongTheAssets() throws Exception {
		File apk = File.createTempFile("assets", ".zip");
		File packFolder = Files.createTempDirectory("pack").toFile();
		new File(packFolder, "assets/demo").mkdirs();
		// The pack sits at demo/out.dll under assets, matching the theme name and pack name passed
		// to fromPackage.
		Files.write(new File(packFolder, "assets/demo/out.dll").toPath(), zip(new File(DemoTheme.THEMES, "demo"), ""));
		try (FileOutputStream out = new FileOutputStream(apk)) {
			// The outer zip's entries start with assets/, the layout AssetManager reads from an
			// added asset path.
			out.write(zip(packFolder, ""));
		}
		AssetManager assets = RuntimeEnvironment.getApplication().getAssets();
		assets.addAssetPath(apk.getPath());
		AndroidFileHandleExtends reader = new AndroidFileHandleExtends(assets);
		// the theme folder itself is out of reach: only the pack serves it
		DemoTheme.install(Files.createTempDirectory("empty").toFile(), reader);

		String atlas = new String(Files.readAllBytes(new File(DemoTheme.THEMES, "demo/spinedata/Pic.atlas").toPath()));
		// The atlas read through the pack must equal the file read straight from disk.
		assertEquals(atlas, JoyFileIO.readFile(JoyFileIO.fromPackage("demo", "spinedata/Pic.atlas", true, "out.dll")).readString());
		assertTrue(JoyFileIO.LoadGameData().contains("lua.demo"));
		assertEquals("star", DemoTheme.frame(new JoySpriteSt(DemoTheme.gameData().getJSONObject("sprite"))).get(0).region);
		Counter counter = Counter.createCounter(DemoTheme.gameData().getJSONObject("counter").toString());
		counter.setCounter("42");
		assertEquals(2, DemoTheme.frame(counter).size());
		// A path missing from the pack yields a handle whose exists() is false, not an exception.
		assertFalse(JoyFileIO.readFile(DemoTheme.inTheme("spinedata/none.png")).exists());

		reader.Release();
		// After Release, the reader returns null even for game.data.
		assertNull(reader.ReadBytes("game.data"));
	}
}
