package base.app.common.util;

/**
 * Stand-in: the app's decoder of its hidden text is not part of this code and none is written
 * here. The stored text is returned as it is.
 */
public class TextConverter {

    public static String convert(String key, String text) {
        return text;
    }
}
