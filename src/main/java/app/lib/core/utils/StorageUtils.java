package app.lib.core.utils;

import android.content.Context;

import java.io.File;

public class StorageUtils {

    /**
     * The word and conversation audio folder, ending in a separator.
     */
    public static String getAudioDir(Context context) {
        return new File(FileUtils.baseDir(context), ".cudu.conversationchinese" + File.separator + "audio_new").getAbsolutePath() + File.separator;
    }
}
