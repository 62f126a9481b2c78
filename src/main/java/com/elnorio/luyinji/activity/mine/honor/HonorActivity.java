/*
 * Shows a shareable stats card with the user's phone or nickname, days since the stored install
 * time, total characters across notes, that total divided by 902, today's date and a round avatar.
 * initData computes every value once, before initView writes them into the views. Save renders the
 * card layout to a timestamped PNG under PhotoUtil.DCIM_PATH. Share saves first if nothing has
 * been saved yet, then offers the file through a FileProvider chooser. mPhotoPath and mPhotoSaved
 * carry the saved file from save to share.
 */
package com.elnorio.luyinji.activity.mine.honor;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elnorio.luyinji.R;
import com.elnorio.luyinji.activity.base.BaseActivity;
import com.elnorio.luyinji.data.model.Note;
import com.elnorio.luyinji.data.source.db.manager.NoteManager;
import com.elnorio.luyinji.data.source.preference.LYJPreference;
import com.elnorio.luyinji.util.DateUtil;
import com.elnorio.luyinji.util.PhotoUtil;
import com.elnorio.luyinji.util.ToastUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.util.List;

public class HonorActivity extends BaseActivity {
    private static String TAG = HonorActivity.class.getName();
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_save)
    ImageView ivSave;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.iv_head)
    ImageView ivHead;
    @BindView(R.id.tv_phone_label)
    TextView tvPhone;
    @BindView(R.id.tv_use_note_days)
    TextView tvUseNoteDays;
    @BindView(R.id.tv_note_word)
    TextView tvNoteWord;
    @BindView(R.id.tv_book_num)
    TextView tvBookNum;
    @BindView(R.id.tv_today)
    TextView tvToday;
    @BindView(R.id.cl_my_honor)
    ConstraintLayout clMyHonor;

    /**
     * Path of the most recently saved PNG; share sends this file.
     */
    private String mPhotoPath;
    /**
     * Becomes true after the first save and stays true, so later shares reuse mPhotoPath without
     * saving again.
     */
    private boolean mPhotoSaved = false;

    private int mNoteWordSum = 0;
    private int mUseDays = 0;
    private String bookNums;
    private String mHeadImgUrl;
    private String mName;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_honor);
        ButterKnife.bind(this);
        initData();
        initView();
    }

    private void initView(){
        tvPhone.setText(mName);
        tvNoteWord.setText(String.valueOf(mNoteWordSum));
        tvUseNoteDays.setText(String.valueOf(mUseDays));
        tvBookNum.setText(bookNums);
        // Today's millis are formatted, then passed through DateUtil.getDateStr's String overload
        // before being shown.
        String today = DateUtil.getDateStr(System.currentTimeMillis());
        tvToday.setText(DateUtil.getDateStr(today));
        // Glide loads the stored avatar URL and crops it to a circle.
        Glide.with(this).load(mHeadImgUrl).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(ivHead);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        ivSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                savePhoto();
            }
        });

        ivShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the first share triggers a save; after a save, share sends that earlier
                // file.
                if (!mPhotoSaved)
                    savePhoto();

                shareImage(mPhotoPath);
            }
        });
    }

    private void initData(){

        // Elapsed milliseconds are integer-divided by 86,400,000, plus 1, so the install day
        // counts as day 1. For example, 36 hours after install gives 1 + 1 = 2. A missing key
        // falls back to 0, which measures from the epoch.
        mUseDays = (int) ((System.currentTimeMillis() - LYJPreference.Instance().getLong("user_app_install_time",0L)) / (24*60*60*1000) + 1);
        List<Note> noteList = NoteManager.Instance().getNotes(0);
        // A null or empty note list leaves the sum at 0.
        if (noteList != null && noteList.size() > 0){
            for (Note note : noteList){
                mNoteWordSum += note.content.length();
            }
        }
        // One decimal place in the default locale: 1804 characters / 902 gives "2.0", and 0 gives
        // "0.0".
        bookNums = String.format("%.1f",mNoteWordSum/(float)902);

        String phone = LYJPreference.Instance().getString("mobile","");
        String nickname = LYJPreference.Instance().getString("nickname",getString(R.string.visitor));
        // The phone number is shown when one is stored; otherwise the nickname, which falls back
        // to the visitor string.
        mName = TextUtils.isEmpty(phone) ? nickname : phone;
        mHeadImgUrl = LYJPreference.Instance().getString("head_img","");


    }

    private void savePhoto() {
        // The name comes from the current millis, so each save writes a new file.
        mPhotoPath = PhotoUtil.DCIM_PATH + "/" + System.currentTimeMillis() + ".png";
        // The current on-screen contents of clMyHonor are rendered into the bitmap.
        Bitmap bitmap = PhotoUtil.viewConversionBitmap(clMyHonor);
        PhotoUtil.saveImage(mPhotoPath, bitmap);
        ToastUtil.showToast(getString(R.string.save_honor_path) + mPhotoPath);
        mPhotoSaved = true;
    }

    /**
     * Offers any file to a chooser as a generic send with a FileProvider URI; an empty name only
     * logs.
     */
    public void openFileThirdApp(String fileName) {
        if (TextUtils.isEmpty(fileName)) {
            Log.e(TAG, "文件不存在，请重新选择");
            return;
        }

        File file = new File(fileName);
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", file));
        intent.setType("*/*");//此处可发送多种文件
        startActivity(Intent.createChooser(intent, "分享"));

    }


    /**
     * 分享图片
     */
    public void shareImage(String photoPath) {
        // The authority must match a FileProvider declared as packageName + ".fileprovider". The
        // read-grant flag lets the receiving app open the content URI.
        Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", new File(photoPath));
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setAction(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.setType("image/*");
        startActivity(Intent.createChooser(intent, "分享到"));
    }
}
