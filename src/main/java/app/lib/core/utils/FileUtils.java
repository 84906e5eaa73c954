package app.lib.core.utils;

import android.content.Context;

import java.io.File;
import java.io.IOException;

/**
 * Files under the app's storage folder (the external files folder, or the internal one when
 * there is none).
 */
public class FileUtils {

    static File baseDir(Context context) {
        File dir = context.getExternalFilesDir(null);
        return dir != null ? dir : context.getFilesDir();
    }

    /**
     * The file folder/name under the storage folder, or null when it does not exist.
     */
    public static File getFile(Context context, String folder, String name) {
        File file = new File(new File(baseDir(context), folder), name);
        return file.exists() ? file : null;
    }

    /**
     * Creates root/folder/name under the storage folder, replacing an old file unless keepExisting
     * is set. Returns null when it cannot, or when fewer than bytesNeeded bytes are free.
     */
    public static File createFile(Context context, long bytesNeeded, String root, String folder, String name, boolean keepExisting) {
        File dir = new File(new File(baseDir(context), root), folder);
        if (!dir.isDirectory() && !dir.mkdirs() || dir.getUsableSpace() < bytesNeeded) {
            return null;
        }
        File file = new File(dir, name);
        try {
            if (file.exists() && !keepExisting && !file.delete()) {
                return null;
            }
            file.createNewFile();
        } catch (IOException e) {
            return null;
        }
        return file;
    }
}
