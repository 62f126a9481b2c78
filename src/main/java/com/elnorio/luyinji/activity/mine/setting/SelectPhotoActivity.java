package com.elnorio.luyinji.activity.mine.setting;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elnorio.luyinji.R;
import com.elnorio.luyinji.activity.base.BaseActivity;
import com.elnorio.luyinji.util.PhotoUtil;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.io.File;

/**
 * Picks a picture from the album (extra type 1) or takes one with the camera (type 2), lets the
 * user crop it and returns the crop as the Bitmap extra intent_photo. Cancel returns
 * RESULT_CANCELED.
 */
public class SelectPhotoActivity extends BaseActivity {
    private static final int REQUEST_PHOTO = 1001;
    /**
     * The longest side of the returned picture, which travels inside an Intent.
     */
    private static final int MAX_SIDE = 480;

    @BindView(R.id.cropImageView)
    CropImageView cropImageView;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;

    private int mType;
    private final String mPhotoPath = PhotoUtil.DCIM_PATH + "/select_photo.png";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_photo);
        ButterKnife.bind(this);
        mType = getIntent().getIntExtra("type", 1);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancel();
            }
        });
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirm();
            }
        });
        PhotoUtil.startPhotoOrCamera(this, REQUEST_PHOTO, mType, mPhotoPath);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_PHOTO) {
            return;
        }
        if (resultCode != RESULT_OK) {
            cancel();
            return;
        }
        // The album hands back the picture's Uri; the camera wrote to mPhotoPath.
        Uri uri = mType == 1 && data != null ? data.getData() : Uri.fromFile(new File(mPhotoPath));
        cropImageView.setImageUriAsync(uri);
    }

    private void confirm() {
        Bitmap bitmap = cropImageView.getCroppedImage();
        if (bitmap == null) {
            return;
        }
        float scale = Math.min(1f, (float) MAX_SIDE / Math.max(bitmap.getWidth(), bitmap.getHeight()));
        bitmap = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale),
                Math.round(bitmap.getHeight() * scale), true);
        setResult(RESULT_OK, new Intent().putExtra("intent_photo", bitmap));
        finish();
    }

    private void cancel() {
        setResult(RESULT_CANCELED);
        finish();
    }
}
