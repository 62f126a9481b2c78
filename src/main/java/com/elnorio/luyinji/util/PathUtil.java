package com.elnorio.luyinji.util;

import com.elnorio.luyinji.app.LYJApplication;

import java.io.File;

/**
 * The app's folders, in its own external files folder (the FileProvider shares them). Each getter
 * makes its folder and returns it without a trailing "/".
 */
public class PathUtil {

    public static String getNoteImgPath() {
        return dir("note/img");
    }

    public static String getNoteRecordPath() {
        return dir("note/record");
    }

    public static String getNoteContentPath() {
        return dir("note/content");
    }

    public static String getNoteDocPath() {
        return dir("note/doc");
    }

    public static String getNoteWritePath() {
        return dir("note/write");
    }

    static File root() {
        File root = LYJApplication.Instance().getExternalFilesDir(null);
        return root != null ? root : LYJApplication.Instance().getFilesDir();
    }

    private static String dir(String name) {
        File dir = new File(root(), name);
        dir.mkdirs();
        return dir.getAbsolutePath();
    }
}
