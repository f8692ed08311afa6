/*
 * Stand-in (stubs/) for the engine's file access: internal files below one root folder, absolute
 * files, and files read from a resource pack through the FileHandleExtends that the host gives.
 */
package com.ralvavex.engine;

import com.ralvavex.engine.files.FileHandle;
import com.ralvavex.engine.files.FileHandleExtends;

import java.io.File;

public class Files {
	private final File internalRoot;
	private final File localStorage;
	private final FileHandleExtends packReader;

	public Files(File internalRoot, File localStorage, FileHandleExtends packReader) {
		this.internalRoot = internalRoot;
		this.localStorage = localStorage;
		this.packReader = packReader;
	}

	public FileHandle internal(String path) {
		return new FileHandle(new File(internalRoot, path));
	}

	public FileHandle absolute(String path) {
		return new FileHandle(new File(path));
	}

	/**
	 * A packed file is named by its path inside the pack; otherwise the file lies in the folder
	 * packageName below the internal root.
	 */
	public FileHandle internal(String path, String packageName, String packFile, boolean isPack) {
		if (isPack) {
			return new FileHandle(packReader, path);
		}
		return internal(packageName + "/" + path);
	}

	/**
	 * Hands the pack's path, packageName/packFile below root, to the pack reader.
	 */
	public void initResPack(String root, String packFile, String packageName) {
		packReader.Init(root, packageName + "/" + packFile);
	}

	public String getLocalStoragePath() {
		return localStorage.getPath();
	}
}
