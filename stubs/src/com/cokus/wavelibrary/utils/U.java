package com.cokus.wavelibrary.utils;

import java.io.File;

/**
 * Stand-in for the wave library's file helper (the library is not served by any registry).
 */
public class U {

    public static void deleteFile(String path) {
        new File(path).delete();
    }
}
