package base.app.common.util;

import android.content.Context;

import java.io.File;

public class PathUtils {

    /**
     * The app's data folder, ending in a separator so that a file name can be appended.
     */
    public static String getDataDir(Context context) {
        return context.getFilesDir().getAbsolutePath() + File.separator;
    }
}
