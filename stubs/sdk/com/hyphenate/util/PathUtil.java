// Stand-in for the Hyphenate (Easemob) IM SDK, written here from the app's calls (see
// com.hyphenate.chat.EMClient).
package com.hyphenate.util;

import android.content.Context;

import java.io.File;

/**
 * Where the chat client keeps files on the device: pictures (and videos) and voice recordings,
 * under the app's files folder (hyphenate/image, hyphenate/voice). EMClient.init sets the folder.
 */
public class PathUtil {

    private static final PathUtil INSTANCE = new PathUtil();

    private volatile File root = new File(System.getProperty("java.io.tmpdir"), "hyphenate");

    public static PathUtil getInstance() {
        return INSTANCE;
    }

    /** Called by EMClient.init with the app's context. */
    public void initDirs(Context context) {
        root = new File(context.getFilesDir(), "hyphenate");
    }

    public File getImagePath() {
        return dir("image");
    }

    public File getVoicePath() {
        return dir("voice");
    }

    private File dir(String name) {
        File d = new File(root, name);
        d.mkdirs();
        return d;
    }
}
