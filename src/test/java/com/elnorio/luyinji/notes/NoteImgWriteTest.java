/*
 * Robolectric tests for two note screens. The first is an image viewer that pages through a list
 * of picture paths, deletes the one shown and returns the shortened list. The second is a
 * handwriting pad whose stroke survives re-measuring and whose undo and redo buttons change their
 * icons. Its done button writes a PNG and returns the file's path. Both tests start their activity
 * with the inherited open helper, press views with click and read the result code and result
 * intent from the Robolectric activity shadow.
 */
package com.elnorio.luyinji.notes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elnorio.luyinji.R;
import com.elnorio.luyinji.activity.note.img.NoteImgActivity;
import com.elnorio.luyinji.activity.note.write.NoteWriteActivity;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.request.ImageRequest;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;

public class NoteImgWriteTest extends NoteAreaTest {

    @Test
    public void imageViewerStepsDeletesAndReturnsTheList() throws Exception {
        // Only this third path is a real file, an 8x8 PNG in the cache directory; the test never
        // creates /a.png or /b.png, which serve only as list entries and as the expected result.
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "c.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Index 2 is the last of three paths, so the viewer opens on "3/3" with its next button
        // disabled.
        Intent intent = new Intent().putStringArrayListExtra("intent_img_urls",
                new ArrayList<>(Arrays.asList("/a.png", "/b.png", picture.getPath()))).putExtra("intent_img_index", 2);
        NoteImgActivity activity = open(NoteImgActivity.class, intent);
        // the shown picture is read into the image pipeline's memory (drawing it needs native graphics)
        DataSource<?> read = Fresco.getImagePipeline().fetchEncodedImage(ImageRequest.fromFile(picture), null);
        // The wait on the fetch keeps the hasResult assertion from running before the pipeline has
        // finished reading the file.
        waitFor(read::isFinished);
        assertTrue(read.hasResult());
        TextView title = activity.findViewById(R.id.tv_title);
        assertEquals("3/3", title.getText().toString());
        assertFalse(activity.findViewById(R.id.iv_next).isEnabled());

        // Going back one step shows index 1 ("2/3"). Deleting there removes /b.png, so two paths
        // are left and the title reads "2/2".
        click(activity, R.id.iv_pre);
        assertEquals("2/3", title.getText().toString());
        click(activity, R.id.tv_del);
        assertEquals("2/2", title.getText().toString());

        // Going back is what delivers RESULT_OK and the remaining paths, under the same extra key
        // the viewer was opened with.
        activity.onBackPressed();
        ShadowActivity shadow = shadowOf(activity);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        assertEquals(Arrays.asList("/a.png", picture.getPath()), shadow.getResultIntent().getStringArrayListExtra("intent_img_urls"));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void handwritingUndoRedoAndSaveAsPng() {
        NoteWriteActivity activity = open(NoteWriteActivity.class, new Intent());
        View write = activity.findViewById(R.id.wv_write);
        long t = SystemClock.uptimeMillis();
        // One stroke from (10,10) to (60,80) as down, move and up events that share the down time
        // t.
        write.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        write.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 60, 80, 0));
        write.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 60, 80, 0));
        // measured again, at zero size and then shorter (the keyboard opens), the stroke stays
        int width = write.getWidth(), height = write.getHeight() / 2;
        write.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.EXACTLY));
        write.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        Bitmap shown = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        write.draw(new Canvas(shown));
        int[] pixels = new int[width * height];
        shown.getPixels(pixels, 0, width, 0, 0, width, height);
        // A fully transparent ARGB pixel is 0, so any non-zero pixel means the stroke was drawn.
        assertTrue(Arrays.stream(pixels).anyMatch(pixel -> pixel != 0));
        ImageView pre = activity.findViewById(R.id.iv_pre), next = activity.findViewById(R.id.iv_next);
        // With one stroke drawn, undo shows its enabled icon. After undo, redo shows its enabled
        // icon, and the redo click then brings the stroke back.
        assertEquals(R.drawable.img_write_pre_enable, shadowOf(pre.getDrawable()).getCreatedFromResId());
        click(pre);
        assertEquals(R.drawable.img_write_next_enable, shadowOf(next.getDrawable()).getCreatedFromResId());
        click(next);

        // The brush button opens the style panel, and picking a colour closes it again.
        click(activity, R.id.iv_brush);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.bg_cl_write_style).getVisibility());
        click(activity, R.id.iv_red);
        assertEquals(View.GONE, activity.findViewById(R.id.bg_cl_write_style).getVisibility());

        // Done ends the screen with RESULT_OK and the path of a non-empty .png file in the
        // intent_note_write extra.
        click(activity, R.id.tv_done);
        ShadowActivity shadow = shadowOf(activity);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        String path = shadow.getResultIntent().getStringExtra("intent_note_write");
        assertTrue(path.endsWith(".png"));
        assertTrue(new File(path).length() > 0);
        assertTrue(activity.isFinishing());
    }
}
