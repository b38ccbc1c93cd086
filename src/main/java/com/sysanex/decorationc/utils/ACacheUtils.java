/*
 * Keeps Serializable objects on disk, one file per key, inside the "ACache" folder of the
 * context's cache dir, with each file named by StringUtils.hashKeyForDisk of its key. get hands
 * out one instance per folder path from a static map, so callers that reach the same folder share
 * one object and its lock. put serializes the whole value in memory before touching the file, and
 * getAsObject reads the whole file into memory before deserializing it. The instance methods are
 * synchronized, so a put, read or remove on one instance never overlaps another.
 */
package com.sysanex.decorationc.utils;

import android.content.Context;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * Disk cache of Serializable objects, one file per key under the app's cache dir ("ACache").
 * Entries stay until removed or replaced.
 */
public class ACacheUtils {

    private static final String DIR_NAME = "ACache";
    /**
     * Keyed by the absolute folder path, so every context that reports the same cache dir gets the
     * same instance.
     */
    private static final Map<String, ACacheUtils> mInstanceMap = new HashMap<String, ACacheUtils>();

    private final File cacheDir;

    private ACacheUtils(File cacheDir) {
        this.cacheDir = cacheDir;
    }

    public static ACacheUtils get(Context ctx) {
        File dir = new File(ctx.getCacheDir(), DIR_NAME);
        // Held while looking up and inserting, so two threads cannot each create an instance for
        // the same path.
        synchronized (mInstanceMap) {
            ACacheUtils cache = mInstanceMap.get(dir.getAbsolutePath());
            if (cache == null) {
                cache = new ACacheUtils(dir);
                mInstanceMap.put(dir.getAbsolutePath(), cache);
            }
            return cache;
        }
    }

    private File fileOf(String key) {
        // The hashed name is a fixed-length hex string, so a key containing slashes or other path
        // characters still names a single file directly inside cacheDir.
        return new File(cacheDir, StringUtils.hashKeyForDisk(key));
    }

    /**
     * Stores value under key, replacing what was there. A null value removes the key.
     */
    public synchronized void put(String key, Serializable value) {
        if (value == null) {
            remove(key);
            return;
        }
        ObjectOutputStream oos = null;
        FileOutputStream out = null;
        try {
            // Serializing first means a value that cannot be serialized fails with an IOException
            // before the old file is opened, leaving the previous entry as it was.
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            oos = new ObjectOutputStream(baos);
            oos.writeObject(value);
            oos.flush();
            // The folder is created on first write; when that fails the put is dropped silently.
            if (!cacheDir.exists() && !cacheDir.mkdirs()) {
                return;
            }
            out = new FileOutputStream(fileOf(key));
            out.write(baos.toByteArray());
            out.flush();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            close(oos);
            close(out);
        }
    }

    /**
     * The object stored under key, or null when there is none or it cannot be read.
     */
    public synchronized Object getAsObject(String key) {
        File file = fileOf(key);
        if (!file.exists()) {
            return null;
        }
        InputStream in = null;
        ObjectInputStream ois = null;
        try {
            in = new FileInputStream(file);
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int len;
            while ((len = in.read(buf)) != -1) {
                baos.write(buf, 0, len);
            }
            // Any failure here, including corrupt bytes or an unknown class, ends in the catch
            // below, so callers see null for both a missing and an unreadable entry.
            ois = new ObjectInputStream(new ByteArrayInputStream(baos.toByteArray()));
            return ois.readObject();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            close(ois);
            close(in);
        }
    }

    public synchronized boolean remove(String key) {
        File file = fileOf(key);
        // Removing an absent key counts as success; false means an existing file could not be
        // deleted.
        return !file.exists() || file.delete();
    }

    /**
     * Close errors are only logged, so they never replace the result or exception of the caller's
     * try block.
     */
    private static void close(java.io.Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
