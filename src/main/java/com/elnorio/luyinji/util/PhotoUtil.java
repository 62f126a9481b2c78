package com.elnorio.luyinji.util;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * Photos: the app's picture folder, view snapshots, and the album or camera.
 */
public class PhotoUtil {
    public static String DCIM_PATH = new File(PathUtil.root(), Environment.DIRECTORY_DCIM).getAbsolutePath();

    public static Bitmap viewConversionBitmap(View view) {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(view.getWidth(), 1), Math.max(view.getHeight(), 1),
                Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    public static void saveImage(String path, Bitmap bitmap) {
        FileUtil.saveBitmapFile(bitmap, path);
    }

    /**
     * mode 1 picks from the album (the picture comes back as the result's data); mode 2 has the
     * camera write the photo to path.
     */
    public static void startPhotoOrCamera(Activity activity, int requestCode, int mode, String path) {
        Intent intent;
        if (mode == 1) {
            intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        } else {
            File file = new File(path);
            file.getParentFile().mkdirs();
            Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", file);
            intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, uri)
                    .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        activity.startActivityForResult(intent, requestCode);
    }
}
