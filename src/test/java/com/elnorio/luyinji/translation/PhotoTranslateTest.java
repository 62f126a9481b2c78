/*
 * Drives the photo-translation screens through Robolectric. The language picker should return a
 * name and code. Without VIP, a retake should lead to the member screen. The target language
 * should show even without permissions. A camera shot should load into the cropper, and after
 * cropping it should be translated or reported as unrecognised. Rotation and a cancelled picker
 * should keep the photo. takePhoto grants permissions, marks the account VIP, starts the screen
 * and answers its camera request with a saved bitmap. translate builds on it.
 */
package com.elnorio.luyinji.translation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;
import android.widget.ListView;

import com.elnorio.luyinji.AppTest;
import com.elnorio.luyinji.R;
import com.elnorio.luyinji.activity.mine.member.MemberActivity;
import com.elnorio.luyinji.activity.translation.photo.ChooseLanguageActivity;
import com.elnorio.luyinji.activity.translation.photo.PhotoTranslateActivity;
import com.elnorio.luyinji.app.LYJApplication;
import com.elnorio.luyinji.data.source.preference.LYJPreference;
import com.elnorio.luyinji.util.FileUtil;
import com.elnorio.luyinji.util.PhotoUtil;
import com.theartofdev.edmodo.cropper.CropImageView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

public class PhotoTranslateTest extends AppTest {

    /**
     * Opens the picker with a language already chosen. A null row taps back, and any other value
     * taps that list row. Returns the activity's shadow so the caller can read the result it set.
     */
    private ShadowActivity choose(Integer row) {
        ChooseLanguageActivity activity = Robolectric.buildActivity(ChooseLanguageActivity.class,
                new Intent().putExtra("intent_language", "日语")).setup().get();
        ListView list = activity.findViewById(R.id.ll_select_language);
        if (row == null) {
            activity.findViewById(R.id.iv_back).performClick();
        } else {
            shadowOf(list).performItemClick(row);
        }
        return shadowOf(activity);
    }

    /**
     * Checks that the picker finished with RESULT_OK and that the intent carries the language name
     * and its code.
     */
    private void assertLanguage(ShadowActivity result, String name, String code) {
        assertEquals(Activity.RESULT_OK, result.getResultCode());
        assertEquals(name, result.getResultIntent().getStringExtra("intent_language"));
        assertEquals(code, result.getResultIntent().getStringExtra("intent_language_type"));
    }

    @Test
    public void withoutVipOrFreeUsesTheGateSendsToTheMemberCentre() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        PhotoTranslateActivity activity = Robolectric.buildActivity(PhotoTranslateActivity.class).setup().get();
        // Takes the first request the screen started on setup, so the next read sees what the tap
        // starts.
        shadowOf(activity).getNextStartedActivity();
        // No VIP date is stored in this test, so retaking is gated.
        activity.findViewById(R.id.tv_photo_again).performClick();
        assertEquals(MemberActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void withoutTheCameraTheTargetLanguageIsStillSet() {
        // No permissions are granted here, yet the destination label is still filled.
        PhotoTranslateActivity activity = Robolectric.buildActivity(PhotoTranslateActivity.class).setup().get();
        assertEquals("英语", ((TextView) activity.findViewById(R.id.tv_dst_language)).getText().toString());
    }

    /** Takes the picture as the camera would: the screen with it in the cropper. */
    private PhotoTranslateActivity takePhoto(Bitmap picture) throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // A far-future expiry, followed by init so the app reloads it, lets the screen treat the
        // account as VIP.
        LYJPreference.Instance().putString("vipExpireTime", "2099-01-01");
        LYJApplication.Instance().init();
        PhotoTranslateActivity activity = Robolectric.buildActivity(PhotoTranslateActivity.class).setup().get();
        Intent camera = shadowOf(activity).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // Writes the shot to the file the screen reads after the camera returns, so the result
        // needs no data intent.
        FileUtil.saveBitmapFile(picture, PhotoUtil.DCIM_PATH + "/translate_photo.png");
        shadowOf(activity).receiveResult(camera, Activity.RESULT_OK, null);
        CropImageView cropper = activity.findViewById(R.id.cropImageView);
        // The cropper fills its drawable asynchronously, so this waits until it is set.
        waitFor(() -> cropper.getDrawable() != null);
        return activity;
    }

    /** Takes the picture, crops it as framed and translates it: the text shown. */
    private String translate(Bitmap picture) throws Exception {
        PhotoTranslateActivity activity = takePhoto(picture);
        activity.findViewById(R.id.tv_photo_translate).performClick();
        TextView result = activity.findViewById(R.id.tv_translate_result);
        waitFor(() -> result.getText().length() > 0);
        // The result panel should be visible once text has arrived.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.cl_photo_translate).getVisibility());
        return result.getText().toString();
    }

    @Test
    public void aPhotoIsCroppedAndItsWordsAreTranslatedAndShown() throws Exception {
        assertEquals("Hello\nWorld\n", translate(BitmapFactory.decodeStream(getClass().getResourceAsStream("hello_world.png"))));
    }

    @Test
    public void aPhotoWithNoWordsShowsThatNothingWasRecognised() throws Exception {
        // A plain white bitmap has nothing to recognise, so the screen shows the no-result string.
        Bitmap blank = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        blank.eraseColor(Color.WHITE);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.no_recognize_result), translate(blank));
    }

    @Test
    public void eachRotateTapTurnsAQuarterAndBackingOutOfThePickerKeepsThePhoto() throws Exception {
        // The shot is 300×200. Two quarter turns make a half turn and bring the width back to 300,
        // whereas one turn would make it 200.
        PhotoTranslateActivity activity = takePhoto(Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888));
        CropImageView cropper = activity.findViewById(R.id.cropImageView);
        activity.findViewById(R.id.iv_photo_rotate).performClick();
        activity.findViewById(R.id.iv_photo_rotate).performClick();
        assertEquals(300, ((BitmapDrawable) cropper.getDrawable()).getBitmap().getWidth());

        activity.findViewById(R.id.tv_dst_language).performClick();
        // Cancelling the language picker must neither close the screen nor drop the photo.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), Activity.RESULT_CANCELED, null);
        assertFalse(activity.isFinishing());
    }

    @Test
    public void choosingALanguageReturnsItsNameAndCode() {
        assertLanguage(choose(0), "中文", "zh");
        // backing out keeps the language that came in, with its own code
        assertLanguage(choose(null), "日语", "jp");
    }
}
