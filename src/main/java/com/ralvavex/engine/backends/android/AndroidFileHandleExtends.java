/*
 * Reads asset files through native methods, passing along the AssetManager given at construction.
 * Each read method first looks up a per-name cache inherited from the base class. On a miss it
 * calls _Read and wraps the returned bytes as a byte array, String, InputStream or BufferedReader.
 * Release clears all four caches and then frees the native state. Failures are printed and
 * swallowed, so a failed read returns null.
 */
package com.ralvavex.engine.backends.android;

import android.content.res.AssetManager;

import com.ralvavex.engine.files.FileHandleExtends;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;

public class AndroidFileHandleExtends extends FileHandleExtends {
    /**
     * The native methods below resolve only once this library is loaded, which happens when the
     * class is first initialized.
     */
    private static final String JNI_LIBRARY = "ScreenJni";
    static {
        System.loadLibrary(JNI_LIBRARY);
    }

    /**
     * Passed to every native call; if it is null, Init does nothing.
     */
    private AssetManager currentAssets = null;

    public AndroidFileHandleExtends(AssetManager assetManager){
            currentAssets = assetManager;
    }

    @Override
    public void Init(String root,String fileName) {

        try {
            if (currentAssets != null) {
                // A root that is blank after trimming means the file name is used alone; otherwise
                // root and name are joined with the separator, e.g. "data" and "a.bin" give
                // "data/a.bin".
                if(root.trim().equals(""))
                    _Init(currentAssets,fileName);
                else
                    _Init(currentAssets,root + File.separator + fileName);
            }
        }catch (Exception e){
            // The caller cannot tell that initialization failed.
            e.printStackTrace();
        }
    }

    @Override
    public byte[] ReadBytes(String name) {
        byte[] bytes = null;
        try{
            // A cached entry takes priority; only a miss goes to native code.
            bytes = (byte[]) BytesCache.get(name);
            if (bytes == null){
                bytes = _Read(currentAssets,name);
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        return bytes;
    }

    @Override
    public BufferedReader Read(String name) {
        BufferedReader bufferedReader = null;
        try{
            bufferedReader = (BufferedReader)BufferedReaderCache.get(name);
            if(bufferedReader == null){
                byte[] content = _Read(currentAssets,name);
                // The bytes are decoded with the platform default charset.
                bufferedReader = new BufferedReader(new InputStreamReader(new ByteArrayInputStream(content)));
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return bufferedReader;
    }

    @Override
    public void Release() {
        BytesCache.clear();
        StringCache.clear();
        InputStreamCache.clear();
        BufferedReaderCache.clear();
        // The caches are emptied first, so no stale entry survives the native release.
        _Release();
    }

    @Override
    public String ReadString(String name) {
        String content = null;
        try{
            content = (String) StringCache.get(name);
            if(content == null){
                byte[] buff = _Read(currentAssets,name);
                // If the native read yields null, this throws, the exception is caught, and null
                // is returned.
                content = new String(buff);
            }

        }catch (Exception e){
            e.printStackTrace();
        }
        return content;
    }

    @Override
    public InputStream ReadInputStream(String name) {
        InputStream inputStream = null;
        try{
            inputStream = (InputStream) InputStreamCache.get(name);
            if(inputStream == null){
                byte[] buff = _Read(currentAssets,name);
                inputStream = new ByteArrayInputStream(buff);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return inputStream;
    }


    /**
     * Being synchronized, the native calls on one instance run one at a time.
     */
    private synchronized native void _Init(AssetManager assetManager, String fileName);
    private synchronized native byte[] _Read(AssetManager assetManager, String name);
    private synchronized native void _Release();
}
