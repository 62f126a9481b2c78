/*
 * Full-screen viewer that pages through local image paths received in the Intent, starting at a
 * given index. freshPic draws the current image and title, then freshFunc turns the previous and
 * next buttons on or off at the ends of the list. Delete removes the current path and keeps the
 * index in range. finishWithCode returns the possibly shorter list with RESULT_OK under the same
 * "intent_img_urls" key, so the caller can bring its own list in line. Save only shows a toast
 * with the path.
 */
package com.elnorio.luyinji.activity.note.img;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elnorio.luyinji.R;
import com.elnorio.luyinji.activity.base.BaseActivity;
import com.elnorio.luyinji.util.ToastUtil;
import com.elnorio.luyinji.view.LYJImage;
import com.facebook.common.util.UriUtil;

import java.util.ArrayList;

public class NoteImgActivity extends BaseActivity {
    private final static String TAG = "NoteImgActivity";

    /**
     * The paths as received; deletes change this list, and it is also what goes back in the
     * result.
     */
    private ArrayList<String> mImgUrls;

    /**
     * Zero-based index into mImgUrls, shown one-based in the title.
     */
    private int mCurIndex = 0;

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.lyji_pic)
    LYJImage lyjiPic;
    @BindView(R.id.iv_pre)
    ImageView ivPre;
    @BindView(R.id.iv_next)
    ImageView ivNext;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.tv_del)
    TextView tvDel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_note_img);
        ButterKnife.bind(this);
        initData();
        initViews();
    }

    private void initData() {
        Intent intent = getIntent();
        mImgUrls = intent.getStringArrayListExtra("intent_img_urls");
        // The start index defaults to 0 when the extra is absent.
        mCurIndex = intent.getIntExtra("intent_img_index", 0);
        if (mImgUrls == null || mImgUrls.size() <= 0) {
            finishWithCode();
        }
    }

    private void initViews() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Drawing in onResume covers the first display and redraws each time the screen comes back
        // to the front.
        freshPic();
    }

    private void freshPic() {
        // E.g. index 0 of 3 images passes (1, 3) to the title format.
        tvTitle.setText(String.format(getString(R.string.note_img_title), (mCurIndex + 1), mImgUrls.size()));
        lyjiPic.setImageURI(UriUtil.parseUriOrNull("file://" + mImgUrls.get(mCurIndex)));

        freshFunc();
    }

    private void freshFunc() {
        // Disabling the buttons at the ends keeps the index clicks in range, e.g. with 3 images at
        // index 2 next is off.
        if (mCurIndex <= 0) {
            ivPre.setEnabled(false);
            ivPre.setImageResource(R.drawable.img_pre_disable);
        } else {
            ivPre.setEnabled(true);
            ivPre.setImageResource(R.drawable.img_pre_enable);
        }

        if (mCurIndex >= mImgUrls.size() - 1) {
            ivNext.setEnabled(false);
            ivNext.setImageResource(R.drawable.img_next_disable);
        } else {
            ivNext.setEnabled(true);
            ivNext.setImageResource(R.drawable.img_next_enable);
        }
    }

    @OnClick({R.id.iv_back, R.id.iv_pre, R.id.iv_next, R.id.tv_save, R.id.tv_del})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finishWithCode();
                break;
            case R.id.iv_pre:
                mCurIndex--;
                freshPic();
                break;
            case R.id.iv_next:
                mCurIndex++;
                freshPic();
                break;
            case R.id.tv_save:
                String saveUrl = mImgUrls.get(mCurIndex);
                ToastUtil.showToast(String.format(getString(R.string.note_detail_img_save), saveUrl));
                break;
            case R.id.tv_del:
                ToastUtil.showToast(R.string.note_img_del_success);
                // Deleting the only remaining image empties the list and closes, returning an
                // empty list.
                if (mImgUrls.size() <= 1) {
                    mImgUrls.clear();
                    finishWithCode();
                    return;
                }
                // E.g. with 3 paths at index 2, removal leaves 2 and the index is clamped to 1; at
                // index 0 it stays 0 and now shows the image that was next.
                mImgUrls.remove(mCurIndex); // 设置新的图片位置
                if (mCurIndex <= 0) {
                    mCurIndex = 0;
                }
                if (mCurIndex >= mImgUrls.size() - 1) {
                    mCurIndex = mImgUrls.size() - 1;
                }
                freshPic();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Back also returns the list as a result instead of simply finishing.
        finishWithCode();
    }

    /**
     * Always RESULT_OK and always carries the current list, even when nothing was deleted.
     */
    private void finishWithCode() {
        Intent intent = new Intent();
        intent.putStringArrayListExtra("intent_img_urls", mImgUrls);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
