/*
 * Debug and info logging through android.util.Log.
 */
package recorder.app.common.util;

import android.util.Log;

public class LogUtils {

    public static void d(String tag, String msg) {
        // This concatenation turns a null msg into the text "null".
        Log.d(tag, "" + msg);
    }

    public static void logInfo(String tag, String msg) {
        Log.i(tag, "" + msg);
    }
}
