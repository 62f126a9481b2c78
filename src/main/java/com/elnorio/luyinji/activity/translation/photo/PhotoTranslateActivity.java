/*
 * Takes or picks a photo, lets the user crop and rotate it, sends the crop to the Baidu OCR client
 * with the chosen language, and shows the text. onCreate binds views, then initData sets English
 * defaults and, if camera permission is held, starts photo request 1002. onActivityResult loads
 * the returned image into the crop view, or applies a language returned from
 * ChooseLanguageActivity under request 1003. The translate button saves the crop to mCapturePath
 * and calls translatePhoto on a background thread, whose callbacks return to the UI thread.
 * Non-VIP users get a daily free count stored in LYJPreference; it is checked before photo and
 * translate actions and lowered after each result.
 */
package com.elnorio.luyinji.activity.translation.photo;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elnorio.luyinji.R;
import com.elnorio.luyinji.activity.base.BaseActivity;
import com.elnorio.luyinji.activity.mine.member.MemberActivity;
import com.elnorio.luyinji.app.LYJApplication;
import com.elnorio.luyinji.data.source.preference.LYJPreference;
import com.elnorio.luyinji.sdk.baidu.BaiDuOCRClient;
import com.elnorio.luyinji.util.FileUtil;
import com.elnorio.luyinji.util.PhotoUtil;
import com.elnorio.luyinji.util.PlatformUtil;
import com.elnorio.luyinji.util.ToastUtil;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.io.File;
import java.util.TimeZone;

/**
 * 拍照翻译界面
 */
public class PhotoTranslateActivity extends BaseActivity {

    @BindView(R.id.tv_dst_language)
    TextView tvDstLanguage;
    @BindView(R.id.cropImageView)
    CropImageView cropImageView;
    @BindView(R.id.tv_rest_time)
    TextView tvRestTime;
    @BindView(R.id.tv_photo_translate)
    TextView tvPhotoTranslate;
    @BindView(R.id.tv_photo_again)
    TextView tvPhotoAgain;
    @BindView(R.id.iv_photo_rotate)
    ImageView ivPhotoRotate;
    @BindView(R.id.cl_photo_crop)
    ConstraintLayout clPhotoCrop;
    @BindView(R.id.iv_cropped_photo)
    ImageView ivCroppedPhoto;
    @BindView(R.id.tv_translate_result)
    TextView tvTranslateResult;
    @BindView(R.id.tv_copy_result)
    TextView tvCopyResult;
    @BindView(R.id.tv_another_photo)
    TextView tvAnotherPhoto;
    @BindView(R.id.cl_photo_translate)
    ConstraintLayout clPhotoTranslate;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    private String mLanguage;
    private String mLanguageType;
    private int mType = 0;
    private int mVipState;
    /**
     * Free translations left, held in memory. onResume loads it from "user_free_capture_count",
     * and each non-VIP result lowers it and writes it back.
     */
    private int mLeftFreeTime;
    /**
     * One day in milliseconds: 24 * 60 * 60 * 1000 = 86,400,000.
     */
    private final static long FREE_RESET_TIME = 24 * 60 * 60 * 1000;
    /**
     * Target file for the photo request; onActivityResult reads it back for request 1002.
     */
    private final String mPhotoPath = PhotoUtil.DCIM_PATH + "/translate_photo.png";
    /**
     * The crop is written here before OCR, which reads the image from this path.
     */
    private final String mCapturePath = PhotoUtil.DCIM_PATH + "/capture.png";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_translate);
        ButterKnife.bind(this);
        initData();
        initView();
    }

    private void initView() {

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        tvPhotoAgain.setText(getString(R.string.take_photo));
        tvPhotoAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A non-VIP user with no free uses left is sent to the membership screen instead
                // of taking a photo. The same check guards tvAnotherPhoto and the translate
                // button.
                if (mVipState == 0 && mLeftFreeTime <= 0) {
                    showLeftTime(mLeftFreeTime);
                    return;
                }
                // Clears the previous text so a new photo does not show an old translation.
                tvTranslateResult.setText("");
                PhotoUtil.startPhotoOrCamera(PhotoTranslateActivity.this, 1002, 2, mPhotoPath);
            }
        });
        tvAnotherPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mVipState == 0 && mLeftFreeTime <= 0) {
                    showLeftTime(mLeftFreeTime);
                    return;
                }
                tvTranslateResult.setText("");
                PhotoUtil.startPhotoOrCamera(PhotoTranslateActivity.this, 1002, 2, mPhotoPath);
            }
        });
        tvPhotoTranslate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Storage permission is checked first because the crop is written to a file before
                // OCR.
                if (!checkStorage()) {
                    requestStorage();
                    return;
                }

                if (mVipState == 0 && mLeftFreeTime <= 0) {
                    showLeftTime(mLeftFreeTime);
                    return;
                }

                Bitmap bitmap = cropImageView.getCroppedImage();
                // With no crop available, the screen stays as it is.
                if (bitmap == null) {
                    return;
                }
                // Swaps the crop panel for the result panel; onActivityResult swaps them back when
                // a new image or language arrives.
                clPhotoTranslate.setVisibility(View.VISIBLE);
                clPhotoCrop.setVisibility(View.GONE);
                if (bitmap != null) {
                    ivCroppedPhoto.setImageBitmap(bitmap);
                }
                // Must come before translatePhoto, since the OCR call reads the image from
                // mCapturePath.
                FileUtil.saveBitmapFile(bitmap, mCapturePath);
                translatePhoto();
            }
        });
        ivPhotoRotate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The rotation is relative to the current picture, so each tap turns it 90 degrees.
                cropImageView.rotateImage(90);
            }
        });
        tvCopyResult.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copies whatever the result view shows, including the no-result message.
                PlatformUtil.copyToClipboard(tvTranslateResult.getText().toString());
            }
        });

        tvDstLanguage.setText(mLanguage);
        tvDstLanguage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PhotoTranslateActivity.this, ChooseLanguageActivity.class);
                intent.putExtra("intent_language", mLanguage);
                // Request 1003 is handled in onActivityResult, which replaces mLanguage and
                // mLanguageType with the returned pair.
                startActivityForResult(intent, 1003);
            }
        });
        // Runs during onCreate, before onResume loads the stored count, so here mLeftFreeTime is
        // either its default 0 or the 3 set by a reset.
        setLeftTime();
    }

    private void setLeftTime() {
        long currentTime = System.currentTimeMillis();
        long resetTime = LYJPreference.Instance().getLong("user_get_free_capture_times", 0L);
        // Reset the free count once the next local midnight after the last reset has passed
        if (currentTime > resetTime - (TimeZone.getDefault().getRawOffset() + resetTime) % FREE_RESET_TIME + FREE_RESET_TIME) {
            // Only the in-memory count and the reset stamp change here; "user_free_capture_count"
            // is written only after a translation result.
            mLeftFreeTime = 3;
            LYJPreference.Instance().putLong("user_get_free_capture_times", currentTime);
        }
        String restTime = getString(R.string.rest_time) + mLeftFreeTime + getString(R.string.times);
        tvRestTime.setText(restTime);
    }

    /**
     * Opens the membership screen; it is reached from the free-quota checks.
     */
    private void showLeftTime(int leftFreeTime) {
        Intent intent = new Intent(this, MemberActivity.class);
        startActivity(intent);
    }

    private void initData() {
        mLanguage = getString(R.string.english);
        mLanguageType = "en";

        // Without camera permission, requestCamera is called and no photo request starts from
        // here.
        if (!checkCamera()) {
            requestCamera();
            return;
        }
        PhotoUtil.startPhotoOrCamera(PhotoTranslateActivity.this, 1002, 2, mPhotoPath);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only emptiness is tested: any stored "vipExpireTime" string counts as VIP (1), otherwise
        // 0. This is read again on every resume, so returning from MemberActivity picks up a new
        // state.
        mVipState = TextUtils.isEmpty(LYJPreference.Instance().getString("vipExpireTime", "")) ? 0 : 1;
        mLeftFreeTime = LYJPreference.Instance().getInt("user_free_capture_count", 0);
        if (mVipState == 1) {
            // VIP users never spend the count, so its label is hidden.
            tvRestTime.setVisibility(View.INVISIBLE);
        }
    }

    private void translatePhoto() {
        // The OCR call runs off the main thread, and both callbacks switch back with runOnUiThread
        // before touching views.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // mLanguageType, which is "zh", "en" or "jp" from the picker, is passed as the
                // recognition language.
                BaiDuOCRClient.getInstance().recGeneral(LYJApplication.Instance(), mCapturePath, mLanguageType, new BaiDuOCRClient.ServiceListener() {
                    @Override
                    public void onResult(String result) {
                        PhotoTranslateActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // unbind sets the bound views to null, so a result that arrives
                                // after that is dropped.
                                if (tvTranslateResult == null){
                                    return;
                                }
                                // An empty or null result shows the no-result message, and it
                                // still counts as a use for non-VIP users.
                                String text = TextUtils.isEmpty(result) ? getString(R.string.no_recognize_result) : result;
                                tvTranslateResult.setText(text);
                                if (mVipState == 1){
                                    return;
                                }
                                // Example: 3 left becomes 2 and is saved, then setLeftTime
                                // refreshes the label, resetting first if the day boundary has
                                // passed.
                                mLeftFreeTime--;
                                LYJPreference.Instance().putInt("user_free_capture_count", mLeftFreeTime);
                                setLeftTime();

                            }
                        });
                    }

                    @Override
                    public void onError(String errorInfo) {
                        PhotoTranslateActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Errors only show a toast; no free use is spent.
                                ToastUtil.showToast(errorInfo);
                            }
                        });
                    }
                });
            }
        }).start();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled photo request closes this screen; a cancelled language picker leaves it as it was.
        if (resultCode == RESULT_CANCELED) {
            if (requestCode != 1003) {
                finish();
            }
            return;
        }
        // Any result that is not cancelled, including a language change, returns to the crop
        // panel.
        clPhotoTranslate.setVisibility(View.GONE);
        clPhotoCrop.setVisibility(View.VISIBLE);
        Uri uri = null;
        if (requestCode == 1002 && resultCode == RESULT_OK) {
            // The photo request writes to mPhotoPath, so the image is read back from that file and
            // not from data.
            uri = Uri.fromFile(new File(mPhotoPath));
            tvPhotoAgain.setText(getString(R.string.take_photo_again));
        } else if (requestCode == 1001 && resultCode == RESULT_OK && data != null) {
            // Request 1001 carries the picked image as the intent's data URI.
            uri = data.getData();
            tvPhotoAgain.setText(getString(R.string.take_photo_again));
        } else if (requestCode == 1003 && resultCode == RESULT_OK && data != null) {
            Bundle bundle = data.getExtras();
            // An empty name leaves the current language unchanged.
            if (!TextUtils.isEmpty(bundle.getString("intent_language"))) {
                mLanguage = bundle.getString("intent_language");
                mLanguageType = bundle.getString("intent_language_type");
                tvDstLanguage.setText(mLanguage);
            }
        }
        if (uri != null) {
            // Loads the image into the crop view in the background.
            cropImageView.setImageUriAsync(uri);
        }
    }
}
