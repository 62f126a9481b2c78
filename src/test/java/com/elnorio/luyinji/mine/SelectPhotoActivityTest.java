/*
 * Tests the photo screen in album mode (type 1). On setup it starts an ACTION_PICK, crops the
 * picture it receives and finishes with the cropped Bitmap under "intent_photo". A cancelled pick
 * or the cancel button finishes it with RESULT_CANCELED instead.
 */
package com.elnorio.luyinji.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import com.elnorio.luyinji.R;
import com.elnorio.luyinji.activity.mine.setting.SelectPhotoActivity;
import com.theartofdev.edmodo.cropper.CropImageView;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class SelectPhotoActivityTest extends MineTest {

    /**
     * Builds and sets up the activity with the given type extra; both tests pass 1, which makes
     * setup start a pick intent.
     */
    private static SelectPhotoActivity open(int type) {
        return Robolectric.buildActivity(SelectPhotoActivity.class, new Intent().putExtra("type", type)).setup().get();
    }

    @Test
    public void cropsTheAlbumPictureAndReturnsIt() throws Exception {
        SelectPhotoActivity activity = open(1);
        // A file in the cache directory gives the pick result a real file URI to load.
        File picture = new File(activity.getCacheDir(), "picture.png");
        try (InputStream in = activity.getResources().openRawResource(R.drawable.img_login);
             OutputStream out = new FileOutputStream(picture)) {
            // Copies the raw bytes of the img_login drawable; the loop stops when read returns 0
            // or -1.
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        }
        // The pick was started during setup, so it is taken from the queue here before its result
        // is delivered.
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        CropImageView crop = activity.findViewById(R.id.cropImageView);
        // Cropping runs asynchronously, so the test waits until the crop view can produce an
        // image.
        waitFor(() -> crop.getCroppedImage() != null);

        activity.findViewById(R.id.tv_confirm).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The cropped picture travels back as a parcelable Bitmap in the result intent.
        Bitmap result = shadowOf(activity).getResultIntent().getParcelableExtra("intent_photo");
        // the 180 px picture less a tenth on each side
        assertEquals(144, result.getWidth());
        assertEquals(144, result.getHeight());
    }

    @Test
    public void aCancelledPickOrTheCancelButtonReturnsCancelled() {
        SelectPhotoActivity picked = open(1);
        Intent pick = shadowOf(picked).getNextStartedActivityForResult().intent;
        // A cancelled pick with no data must finish the screen straight away.
        shadowOf(picked).receiveResult(pick, Activity.RESULT_CANCELED, null);
        assertTrue(picked.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(picked).getResultCode());

        // A fresh activity tests the cancel button separately from the pick result.
        SelectPhotoActivity album = open(1);
        album.findViewById(R.id.tv_cancel).performClick();
        assertTrue(album.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(album).getResultCode());
    }
}
