/*
 * Stand-in (stubs/) for the engine's resource-pack reader, which a backend implements (on Android
 * AndroidFileHandleExtends). The caches are the backend's to fill.
 */
package com.ralvavex.engine.files;

import java.io.BufferedReader;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

public abstract class FileHandleExtends {
	protected Map BytesCache = new HashMap();
	protected Map StringCache = new HashMap();
	protected Map InputStreamCache = new HashMap();
	protected Map BufferedReaderCache = new HashMap();

	/** Opens the pack fileName, below root where root is not blank. */
	public abstract void Init(String root, String fileName);

	/** The bytes of the named entry, or null where the pack has none. */
	public abstract byte[] ReadBytes(String name);

	public abstract BufferedReader Read(String name);

	public abstract void Release();

	public abstract String ReadString(String name);

	public abstract InputStream ReadInputStream(String name);
}
