/*
 * Shows the signed-in user's avatar, phone number and nickname, read from stored preferences, and
 * lets the user change the avatar, edit the nickname or start account cancellation. One screen
 * switches between a detail panel and a nickname editor, and mPageShow records which one is
 * visible. A new avatar goes through several steps: a choice dialog opens SelectPhotoActivity, the
 * returned bitmap is saved to mHeadPath, the presenter uploads it, and the URL it gets back is
 * then set on the account. Each network result comes back through a view callback from
 * UserInfoPresenter, which is created in initData and detached in onDestroy.
 */
package com.elnorio.luyinji.activity.mine.setting.user;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elnorio.luyinji.R;
import com.elnorio.luyinji.activity.base.BaseActivity;
import com.elnorio.luyinji.activity.mine.setting.SelectPhotoActivity;
import com.elnorio.luyinji.activity.mine.setting.SelectPhotoDialog;
import com.elnorio.luyinji.activity.mine.setting.logout.LogoutActivity;
import com.elnorio.luyinji.activity.mine.setting.logout.LogoutTipDialog;
import com.elnorio.luyinji.data.source.preference.LYJPreference;
import com.elnorio.luyinji.net.output.CancelApplyInfoOutput;
import com.elnorio.luyinji.util.FileUtil;
import com.elnorio.luyinji.util.PhotoUtil;
import com.elnorio.luyinji.util.StringUtil;
import com.elnorio.luyinji.util.ToastUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;

import java.util.regex.Matcher;

public class UserInfoActivity extends BaseActivity implements UserInfoContract.IUserInfoView {

    /**
     * Lets onActivityResult tell the photo picker's result apart from any other result.
     */
    private static final int PICTURE_REQUEST_CODE = 1000;

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_finish)
    TextView tvFinish;
    @BindView(R.id.iv_change_photo)
    ImageView ivChangePhoto;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.rl_user_name_item)
    RelativeLayout rlUserName;
    @BindView(R.id.tv_phone_label)
    TextView tvPhoneLabel;
    @BindView(R.id.tv_user_phone_num)
    TextView tvUserPhoneNum;
    @BindView(R.id.rl_phone_num_item)
    RelativeLayout rlPhoneNum;
    @BindView(R.id.tv_login_out)
    TextView tvLoginOut;
    @BindView(R.id.rl_user_info_detail)
    RelativeLayout rlUserInfoDetail;
    @BindView(R.id.iv_clear_name)
    ImageView ivClearName;
    @BindView(R.id.rl_change_user_name)
    RelativeLayout rlChangeUserName;
    @BindView(R.id.et_user_name)
    EditText etUserName;

    // 1: user info page, 2: nickname edit page
    private int mPageShow = 1;
    /**
     * Filled from preferences in initData. mHeadImgUrl is later replaced by the URL returned from
     * an avatar upload.
     */
    private String mPhoneNum;
    private String mHeadImgUrl;
    private String mNickName;

    /**
     * Held in a field so that the dialog's own button listeners can dismiss it.
     */
    private LogoutTipDialog mDialog;
    private SelectPhotoDialog mSelectPhotoDialog;

    /**
     * The picked bitmap is written to this fixed path and uploaded from it, so each new pick
     * overwrites the same file.
     */
    private final String mHeadPath = PhotoUtil.DCIM_PATH + "/head.png";

    private UserInfoPresenter mPresenter = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_info);
        ButterKnife.bind(this);

        // initData must run before initView, because initView displays the fields it loads and its
        // click handlers use mPresenter.
        initData();

        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checked on every resume, so the page closes as soon as it becomes visible without a
        // stored login token.
        String token = LYJPreference.Instance().getString("token", "");
        if (TextUtils.isEmpty(token)) {
            finish();
        }
    }

    private void initView() {

        // Loads the stored avatar URL and crops it to a circle.
        Glide.with(this).load(mHeadImgUrl).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(ivChangePhoto);

        tvUserPhoneNum.setText(mPhoneNum);

        tvUserName.setText(mNickName);

        ivChangePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new dialog is built on each tap. Its first button passes type 1 and its second
                // passes type 2 to getPhoto, and SelectPhotoActivity interprets the type.
                mSelectPhotoDialog = new SelectPhotoDialog(UserInfoActivity.this, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        getPhoto(1);
                        mSelectPhotoDialog.dismiss();
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        getPhoto(2);
                        mSelectPhotoDialog.dismiss();
                    }
                });
                mSelectPhotoDialog.show();
            }
        });

        rlUserName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Switches to the nickname editor. INVISIBLE hides the detail panel but keeps its
                // layout space.
                mPageShow = 2;
                tvFinish.setVisibility(View.VISIBLE);
                rlChangeUserName.setVisibility(View.VISIBLE);
                rlUserInfoDetail.setVisibility(View.INVISIBLE);
            }
        });

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In editor mode, back returns to the detail panel instead of closing the screen.
                // onSetNickNameSuccess and onSetNickNameError trigger this same path.
                if (mPageShow == 2) {
                    mPageShow = 1;
                    rlChangeUserName.setVisibility(View.INVISIBLE);
                    tvFinish.setVisibility(View.INVISIBLE);
                    rlUserInfoDetail.setVisibility(View.VISIBLE);
                } else {
                    finish();
                }
            }
        });

        tvLoginOut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This does not log out directly. It first asks for the cancellation status, and
                // onGetCancelApplyInfoSuccess decides what to show.
                if (null != mPresenter) {
                    mPresenter.getCancelApplyInfo();
                }
            }
        });

        tvFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Editable nickName = etUserName.getText();
                Matcher matcher = StringUtil.SPECIAL_CHAT.matcher(nickName);
                // A name is accepted when it is 2 to 29 characters long, counted as typed
                // including spaces, and has no match for SPECIAL_CHAT. For example, "a" is
                // rejected at length 1, and a 30-character name is rejected too.
                if (!TextUtils.isEmpty(nickName) && nickName.length() > 1 && nickName.length() <= 29 && !matcher.find()) {
                    if (null != mPresenter) {
                        mPresenter.setUserNickName(nickName.toString());
                    }
                } else {
                    ToastUtil.showToast(getString(R.string.not_allow));
                }
            }
        });

        ivClearName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clears only the input field; nothing is sent.
                etUserName.setText("");
            }
        });

    }

    private void initData() {
        mPresenter = new UserInfoPresenter(this);
        // Reads the keys "mobile", "head_img" and "nickname", each defaulting to an empty string.
        mPhoneNum = LYJPreference.Instance().getString("mobile", "");
        mHeadImgUrl = LYJPreference.Instance().getString("head_img", "");
        mNickName = LYJPreference.Instance().getString("nickname", "");
    }

    private void getPhoto(int type) {
        Intent intent = new Intent(UserInfoActivity.this, SelectPhotoActivity.class);
        // The type is passed to SelectPhotoActivity as the "type" extra.
        intent.putExtra("type", type);
        startActivityForResult(intent, PICTURE_REQUEST_CODE);
    }

    private void updateHeadFile() {
        if (null != mPresenter) {
            // Uploads with type "head". The presenter makes no request and reports nothing if the
            // file at mHeadPath does not exist.
            mPresenter.updateUserImg(mHeadPath, "head");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only on this screen's request code, a RESULT_OK result and a non-null intent. The
        // "intent_photo" bitmap is saved to disk before the upload reads it back.
        if (requestCode == PICTURE_REQUEST_CODE && resultCode == Activity.RESULT_OK && null != data) {
            Bitmap bitmap = data.getExtras().getParcelable("intent_photo");
            FileUtil.saveBitmapFile(bitmap, mHeadPath);
            updateHeadFile();
        }
    }

    @Override
    public void onUpdateImgSuccess(String headImgUrl) {
        // The upload only stores the file. The returned URL is kept here and then set on the
        // account, and the preference is written only after that succeeds, in onSetHeadImgSuccess.
        mHeadImgUrl = headImgUrl;
        if (null != mPresenter) {
            mPresenter.setUserHeadImg(mHeadImgUrl);
        }
    }

    @Override
    public void onCancelApplySuccess(CancelApplyInfoOutput outInfo) {
        // Called after cancelApply succeeds; passes the server's output on to LogoutActivity.
        Intent intent = new Intent(this, LogoutActivity.class);
        intent.putExtra("intent_logout", outInfo);
        startActivity(intent);
    }

    @Override
    public void onCancelApplyErrorInfo(String msg) {
        ToastUtil.showToast(msg);
    }

    @Override
    public void onUpdateImgError(String error) {
        // Ignores the server's error text and shows a fixed message.
        ToastUtil.showToast(getString(R.string.update_head_error));
    }

    @Override
    public void onSetNickNameSuccess() {
        // Reads the editor again and trims it the same way the presenter trimmed the value it
        // sent. The back click then returns to the detail panel, because mPageShow is still 2.
        mNickName = etUserName.getText().toString().trim();
        LYJPreference.Instance().putString("nickname", mNickName);
        ToastUtil.showToast(getString(R.string.set_success));
        ivBack.callOnClick();
        tvUserName.setText(mNickName);
    }

    @Override
    public void onSetNickNameError(String error) {
        ToastUtil.showToast(error);
        // Returns to the detail panel and leaves the displayed name unchanged.
        ivBack.callOnClick();
    }

    @Override
    public void onSetHeadImgSuccess() {
        // The new URL is saved to preferences and shown only after the server has accepted it.
        LYJPreference.Instance().putString("head_img", mHeadImgUrl);
        Glide.with(this).load(mHeadImgUrl).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(ivChangePhoto);
        ToastUtil.showToast(getString(R.string.set_success));
    }

    @Override
    public void onSetHeadImgError(String error) {
        ToastUtil.showToast(getString(R.string.update_head_error));
    }

    @Override
    public void onGetCancelApplyInfoSuccess(CancelApplyInfoOutput outInfo) {
        // INIT or CANCEL_APPLY opens a confirmation dialog and AUDITING opens LogoutActivity; any
        // other status does nothing. In the dialog, the first button only dismisses it, and the
        // second dismisses it and submits the cancellation request.
        if ("INIT".equals(outInfo.status) || "CANCEL_APPLY".equals(outInfo.status)) {
            mDialog = new LogoutTipDialog(this, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mDialog.dismiss();
                }
            }, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mDialog.dismiss();
                    if (null != mPresenter) {
                        mPresenter.cancelApply();
                    }
                }
            });
            mDialog.show();
        } else if ("AUDITING".equals(outInfo.status)) {
            Intent intent = new Intent(this, LogoutActivity.class);
            intent.putExtra("intent_logout", outInfo);
            startActivity(intent);
        }
    }

    @Override
    public void onGetCancelApplyInfoError(String error) {
        ToastUtil.showToast(error);
    }

    @Override
    protected void onDestroy() {
        // Detaching the view first means network callbacks that arrive after destruction are
        // dropped instead of touching a dead activity.
        if (null != mPresenter) {
            mPresenter.destory();
        }
        super.onDestroy();
    }

}
