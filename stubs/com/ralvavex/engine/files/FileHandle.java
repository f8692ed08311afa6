/*
 * Stand-in (stubs/) for the engine's file handle: a file on disk, or an entry of a resource pack
 * read through a FileHandleExtends.
 */
package com.ralvavex.engine.files;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;

public class FileHandle {
	private final File file;
	private final FileHandleExtends pack;
	private final String entry;

	public FileHandle(File file) {
		this(file, null, null);
	}

	public FileHandle(FileHandleExtends pack, String entry) {
		this(null, pack, entry);
	}

	private FileHandle(File file, FileHandleExtends pack, String entry) {
		this.file = file;
		this.pack = pack;
		this.entry = entry;
	}

	public String name() {
		return file != null ? file.getName() : new File(entry).getName();
	}

	/** The name's ending after its last dot, or "" without one. */
	public String extension() {
		String name = name();
		int dot = name.lastIndexOf('.');
		return dot == -1 ? "" : name.substring(dot + 1);
	}

	public boolean exists() {
		return file != null ? file.exists() : pack.ReadBytes(entry) != null;
	}

	public InputStream read() {
		if (pack != null) {
			return pack.ReadInputStream(entry);
		}
		try {
			return new FileInputStream(file);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public String readString() {
		if (pack != null) {
			return pack.ReadString(entry);
		}
		try {
			return new String(java.nio.file.Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	/** The file of that name beside this one, from the same place (disk or pack). */
	public FileHandle sibling(String name) {
		if (pack != null) {
			String parent = new File(entry).getParent();
			return new FileHandle(pack, parent == null ? name : parent + "/" + name);
		}
		return new FileHandle(new File(file.getParentFile(), name));
	}
}
