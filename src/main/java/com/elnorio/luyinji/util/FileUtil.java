/*
 * Static helpers over java.io.File: name and suffix parsing, sizes formatted as text, stream and
 * file copies, PNG writes, renames, and measuring or emptying the internal and external cache
 * folders. Size text for single files and for the cache comes from the one formatSize routine. The
 * cache walk and the cache clear both recurse through folders.
 */
package com.elnorio.luyinji.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Locale;

/**
 * File names, sizes, copies and the cache.
 */
public class FileUtil {

    public static long getFileLength(String path) {
        // File.length gives 0 for a missing file, so getFileSize then reports 0B rather than
        // failing.
        return new File(path).length();
    }

    /**
     * The size as text, such as "12.5KB".
     */
    public static String getFileSize(String path) {
        return formatSize(getFileLength(path));
    }

    public static String getLstModifyTime(String path) {
        return DateUtil.getDateStr(new File(path).lastModified());
    }

    /**
     * The name without folder and suffix.
     */
    public static String getFileName(String path) {
        String name = getFileNameWithSuffix(path);
        int dot = name.lastIndexOf('.');
        // dot > 0 keeps a leading-dot name whole: .nomedia stays .nomedia, while a.b.mp3 gives
        // a.b.
        return dot > 0 ? name.substring(0, dot) : name;
    }

    public static String getFileNameWithSuffix(String path) {
        return new File(path).getName();
    }

    /**
     * The suffix without its dot, or "" when there is none.
     */
    public static String getFileSuffix(String path) {
        String name = getFileNameWithSuffix(path);
        int dot = name.lastIndexOf('.');
        // Unlike in getFileName, a leading dot counts here: .nomedia gives nomedia, and readme.
        // gives an empty suffix.
        return dot >= 0 ? name.substring(dot + 1) : "";
    }

    public static String getMIMEType(File file) {
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(
                getFileSuffix(file.getName()).toLowerCase(Locale.ROOT));
        // An unknown or missing extension falls back to the wildcard type rather than null.
        return type != null ? type : "*/*";
    }

    /**
     * Copies a file: 0 on success, -1 on failure.
     */
    public static int copySdcardFile(String fromFile, String toFile) {
        try (InputStream in = new FileInputStream(fromFile); OutputStream out = new FileOutputStream(toFile)) {
            copy(in, out);
            return 0;
        } catch (IOException e) {
            e.printStackTrace();
            return -1;
        }
    }

    static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        int read;
        // read returns -1 at the end of the stream, which stops the loop; each pass writes only
        // the bytes actually read.
        while ((read = in.read(buffer)) > 0) {
            out.write(buffer, 0, read);
        }
    }

    /**
     * Writes the bitmap as a PNG.
     */
    public static void saveBitmapFile(Bitmap bitmap, String path) {
        File file = new File(path);
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Renames the file and returns it under its new name, or the old file when that fails.
     */
    public static File renameFile(File file, String newPath) {
        File renamed = new File(newPath);
        // renameTo reports failure by returning false rather than throwing, so the caller gets the
        // old File back unchanged.
        return file.renameTo(renamed) ? renamed : file;
    }

    public static String getTotalCacheSize(Context context) {
        // getExternalCacheDir can return null when shared storage is unavailable, and size counts
        // that as 0.
        return formatSize(size(context.getCacheDir()) + size(context.getExternalCacheDir()));
    }

    public static void clearAllCache(Context context) {
        clear(context.getCacheDir());
        clear(context.getExternalCacheDir());
    }

    private static long size(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += size(child);
            }
        }
        return size;
    }

    private static void clear(File dir) {
        // Empties the folder but keeps it. Children are cleared depth first, so each folder is
        // empty before its delete, and failed deletes are ignored.
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            clear(child);
            child.delete();
        }
    }

    private static String formatSize(long bytes) {
        if (bytes < 1024) {
            return bytes + "B";
        }
        String[] units = {"KB", "MB", "GB"};
        double size = bytes / 1024.0;
        int unit = 0;
        // Divides until the value is under 1024 or the unit reaches GB. For example, 1536 bytes
        // gives 1.5KB, 5242880 gives 5.0MB, and anything larger stays in GB.
        while (size >= 1024 && unit < units.length - 1) {
            size /= 1024;
            unit++;
        }
        return String.format(Locale.ROOT, "%.1f%s", size, units[unit]);
    }
}
