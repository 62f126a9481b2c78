package com.baidu.aip.asrwakeup3.core.inputstream;

import android.content.Context;

import java.io.FileNotFoundException;
import java.io.InputStream;

/**
 * Stand-in for the speech demo's file input helper (not served), in the form the app changed it
 * to: the recogniser's "infile" factory opens the file at {@link #filePath}.
 */
public class InFileStream {
    public static String filePath;

    /**
     * The demo reads its default file from the assets; here files are read by path.
     */
    public static void setContext(Context context) {
    }

    public static InputStream create16kStream() throws FileNotFoundException {
        return new FileAudioInputStream(filePath);
    }
}
