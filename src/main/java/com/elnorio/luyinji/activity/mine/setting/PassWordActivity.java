/*
 * Runs a four-digit PIN pad that either sets a new password or checks the stored one, under one of
 * two preference keys picked by the intent extra "intent_pw_type". initData reads the stored value
 * to choose the mode, and initView wires touch listeners onto the digit and clear keys. Every
 * digit touch goes through setTouchDrawable, which adds the digit on press and calls passwordCheck
 * on release. The digits live in mPassword, mirrored by the four dot views in ivPasswords, which
 * passwordAdd and passwordDec fill and grey by index. Setting needs two matching entries, tracked
 * by mInputTime; checking compares against mOriginPassword, and success finishes with RESULT_OK.
 */
package com.elnorio.luyinji.activity.mine.setting;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;

import com.elnorio.luyinji.R;
import com.elnorio.luyinji.activity.base.BaseActivity;
import com.elnorio.luyinji.app.LYJApplication;
import com.elnorio.luyinji.data.source.preference.LYJPreference;
import com.elnorio.luyinji.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class PassWordActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;

    @BindView(R.id.iv_no_1)
    ImageView ivNo1;
    @BindView(R.id.iv_no_2)
    ImageView ivNo2;
    @BindView(R.id.iv_no_3)
    ImageView ivNo3;
    @BindView(R.id.iv_no_4)
    ImageView ivNo4;
    @BindView(R.id.iv_no_5)
    ImageView ivNo5;
    @BindView(R.id.iv_no_6)
    ImageView ivNo6;
    @BindView(R.id.iv_no_7)
    ImageView ivNo7;
    @BindView(R.id.iv_no_8)
    ImageView ivNo8;
    @BindView(R.id.iv_no_9)
    ImageView ivNo9;
    @BindView(R.id.iv_no_0)
    ImageView ivNo0;
    @BindView(R.id.iv_no_clear)
    ImageView ivNoClear;

    @BindView(R.id.tv_password_hint)
    TextView tvPasswordHint;

    @BindViews({R.id.iv_password_0,R.id.iv_password_1,R.id.iv_password_2,R.id.iv_password_3})
    List<ImageView> ivPasswords;

    private View.OnTouchListener mNoTouchListener;
    private View.OnTouchListener mNoClearTouchListener;

    //密码操作类型 0:设置密码，1:验证密码
    private int mOperationType;

    /**
     * Digits entered so far, in order, never more than ivPasswords.size(); the digit at index i is
     * shown by dot ivPasswords.get(i).
     */
    private List<Integer> mPassword;
    /**
     * Which entry of the set flow is in progress: 1 for the first, 2 for the confirmation; only
     * read when mOperationType is 0.
     */
    private int mInputTime = 1;

    /**
     * Value read from preferences in initData; null or empty means no password exists yet, which
     * selects the set flow.
     */
    private String mOriginPassword;
    /**
     * In the set flow this is the first entry waiting to be confirmed; in the check flow it is the
     * latest attempt being compared.
     */
    private String mLastPassword;
    private String mPasswordType;
    /**
     * Set while a complete entry is being compared so passwordAdd ignores more digits; it stays
     * set only on the success paths, until the activity finishes.
     */
    private boolean isChecking = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pass_word);
        // Binding has to come before initData, because initData writes to tvPasswordHint.
        ButterKnife.bind(this);
        initData();
        initView();
    }

    private void initData() {
        mPasswordType = getIntent().getStringExtra("intent_pw_type");

        // Without a type there is no key to read or write, so the screen closes; finish() only
        // schedules closing, and onCreate still goes on to initView.
        if (TextUtils.isEmpty(mPasswordType)){
            finish();
            return;
        }
        // A type other than the two below leaves mOriginPassword null, which TextUtils.isEmpty
        // treats as empty, so the screen falls into the set flow.
        switch (mPasswordType) {
            case "pw_type_app":
                mOriginPassword = LYJPreference.Instance().getString("encryption_password","");
                break;
            case "pw_type_note":
                mOriginPassword = LYJPreference.Instance().getString("note_password","");
                break;
        }

        if (TextUtils.isEmpty(mOriginPassword)) {
            mOperationType = 0;
            tvPasswordHint.setText(getString(R.string.set_new_password));
        } else {
            mOperationType = 1;
            tvPasswordHint.setText(getString(R.string.input_password));
        }
        mPassword = new ArrayList<>();
    }

    private void initView() {
        // One listener serves all ten digit keys and picks the image and digit by view id.
        mNoTouchListener = new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (v.getId()){
                    case R.id.iv_no_0:
                        setTouchDrawable(ivNo0, event, R.drawable.img_no_0, 0);
                        break;
                    case R.id.iv_no_1:
                        setTouchDrawable(ivNo1, event, R.drawable.img_no_1, 1);
                        break;
                    case R.id.iv_no_2:
                        setTouchDrawable(ivNo2, event, R.drawable.img_no_2, 2);
                        break;
                    case R.id.iv_no_3:
                        setTouchDrawable(ivNo3, event, R.drawable.img_no_3, 3);
                        break;
                    case R.id.iv_no_4:
                        setTouchDrawable(ivNo4, event, R.drawable.img_no_4, 4);
                        break;
                    case R.id.iv_no_5:
                        setTouchDrawable(ivNo5, event, R.drawable.img_no_5, 5);
                        break;
                    case R.id.iv_no_6:
                        setTouchDrawable(ivNo6, event, R.drawable.img_no_6, 6);
                        break;
                    case R.id.iv_no_7:
                        setTouchDrawable(ivNo7, event, R.drawable.img_no_7, 7);
                        break;
                    case R.id.iv_no_8:
                        setTouchDrawable(ivNo8, event, R.drawable.img_no_8, 8);
                        break;
                    case R.id.iv_no_9:
                        setTouchDrawable(ivNo9, event, R.drawable.img_no_9, 9);
                        break;
                }
                // Returning true consumes ACTION_DOWN, which Android needs before it delivers the
                // matching ACTION_UP that triggers passwordCheck.
                return true;
            }
        };

        mNoClearTouchListener = new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Clear acts on release, removing one digit per tap.
                if (event.getAction() == MotionEvent.ACTION_DOWN){
                    ivNoClear.setImageDrawable(getDrawable(R.drawable.img_no_clear_selected));
                }else if (event.getAction() == MotionEvent.ACTION_UP){
                    ivNoClear.setImageDrawable(getDrawable(R.drawable.img_no_clear_unselected));
                    passwordDec();
                }
                return true;
            }
        };
        ivNo1.setOnTouchListener(mNoTouchListener);
        ivNo2.setOnTouchListener(mNoTouchListener);
        ivNo3.setOnTouchListener(mNoTouchListener);
        ivNo4.setOnTouchListener(mNoTouchListener);
        ivNo5.setOnTouchListener(mNoTouchListener);
        ivNo6.setOnTouchListener(mNoTouchListener);
        ivNo7.setOnTouchListener(mNoTouchListener);
        ivNo8.setOnTouchListener(mNoTouchListener);
        ivNo9.setOnTouchListener(mNoTouchListener);
        ivNo0.setOnTouchListener(mNoTouchListener);
        ivNoClear.setOnTouchListener(mNoClearTouchListener);

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Backing out of app-password checking calls the application's exit instead of
                // returning to the caller; every other case, including setting the app password,
                // returns RESULT_CANCELED.
                if (mOperationType == 1 && mPasswordType.equals("pw_type_app")){
                    LYJApplication.Instance().exit();
                }else {
                    setResult(RESULT_CANCELED);
                    finish();
                }

            }
        });
        // All four dots start grey, meaning empty.
        for (ImageView imageView : ivPasswords) {
            imageView.setImageResource(R.drawable.bg_gray_oval_14);
        }
    }

    /**
     * Draws the key as two layers, the digit under an overlay: the selected overlay on press, a
     * transparent color on release. The digit is added on press and the entry checked on release,
     * so the fourth key's release is what completes an entry.
     */
    private void setTouchDrawable(ImageView imageView, MotionEvent event, int resId, int number) {
        Drawable[] drawables = new Drawable[2];
        drawables[0] = getDrawable(resId);
        if (event.getAction() == MotionEvent.ACTION_DOWN){
            drawables[1] = getDrawable(R.drawable.bg_no_selected);
            imageView.setImageDrawable(new LayerDrawable(drawables));
            passwordAdd(number);
        }else if (event.getAction() == MotionEvent.ACTION_UP){
            drawables[1] = getDrawable(R.color.trans);
            imageView.setImageDrawable(new LayerDrawable(drawables));
            passwordCheck();
        }
    }

    /**
     * Appends a digit and colours the next dot blue; e.g. with two digits held, the third lands at
     * index 2 and fills dot 2.
     */
    private void passwordAdd(int number) {
        // A digit pressed while all four dots are filled, before the fourth one's release, is ignored.
        if (isChecking || mPassword.size() >= ivPasswords.size()){
            return;
        }
        mPassword.add(number);
        ivPasswords.get(mPassword.size() - 1).setImageResource(R.drawable.bg_blue_oval_14);
    }

    /**
     * Greys the last dot before removing its digit, since its index is size minus one; with no
     * digits it does nothing.
     */
    private void passwordDec() {
        if (mPassword.size() > 0){

            ivPasswords.get(mPassword.size() - 1).setImageResource(R.drawable.bg_gray_oval_14);
            mPassword.remove(mPassword.size() - 1);
        }

    }

    /**
     * Joins digits with no separator, e.g. [0, 4, 1, 9] gives "0419", keeping the leading zero
     * that a number would lose.
     */
    private String list2String(List<Integer> integers){
        StringBuilder stringBuilder = new StringBuilder();
        for (Integer integer : integers) {
            stringBuilder.append(integer);
        }
        return stringBuilder.toString();
    }

    private void passwordCheck() {
        // Runs on every digit release, so it only acts once four digits are in.
        if (mPassword.size() < 4){
            return;
        }
        if (mOperationType == 0) {
            // First entry: keep it and clear the pad for the confirmation.
            if (mInputTime == 1){
                mInputTime = 2;
                mLastPassword = list2String(mPassword);
                mPassword.clear();
                tvPasswordHint.setText(getString(R.string.input_password_again));
                for (ImageView imageView : ivPasswords){
                    imageView.setImageResource(R.drawable.bg_gray_oval_14);
                }
            }else {
                isChecking = true;
                // Reset before comparing, so a mismatch restarts from the first entry.
                mInputTime = 1;
                if (mLastPassword.equals(list2String(mPassword))){
                    // Builds the same string list2String gives; this is the value that gets saved.
                    String password = "";
                    for (Integer integer : mPassword) {
                        password += String.valueOf(integer);
                    }
                    switch (mPasswordType){
                        case "pw_type_app":
                            saveAppPassword(password);
                            break;
                        case "pw_type_note":
                            saveNotePassword(password);
                            break;
                    }
                    Toast.makeText(this, getString(R.string.set_password_success), Toast.LENGTH_SHORT).show();
                    setResult(RESULT_OK);
                    finish();
                }else {
                    isChecking = false;
                    Toast.makeText(this, getString(R.string.second_password_not_match), Toast.LENGTH_SHORT).show();
                    mPassword.clear();
                    // The hint goes back to the first-entry text because mInputTime is already 1.
                    tvPasswordHint.setText(getString(R.string.set_new_password));
                    for (ImageView imageView : ivPasswords) {
                        imageView.setImageResource(R.drawable.bg_gray_oval_14);
                    }
                }
            }


        } else if (mOperationType == 1) {
            // Check mode: each four-digit attempt is compared with the stored string; a miss
            // clears the pad and stays in check mode for another attempt.
            isChecking = true;

            mLastPassword = list2String(mPassword);

            if (mLastPassword.equals(mOriginPassword)){
                ToastUtil.showToast(getString(R.string.password_check_success));
                setResult(RESULT_OK);
                finish();
            }else {

                isChecking = false;
                tvPasswordHint.setText(getString(R.string.reenter_password_success));
                ToastUtil.showToast(getString(R.string.password_check_failed));
                mPassword.clear();
                for (ImageView imageView : ivPasswords){
                    imageView.setImageResource(R.drawable.bg_gray_oval_14);
                }
            }
        }
    }

    /**
     * Saves the four-digit string under the key initData reads for the app type, so the next
     * launch checks instead of setting.
     */
    private void saveAppPassword(String password) {
        LYJPreference.Instance().putString("encryption_password", password);
    }

    /**
     * Same for the note type's key.
     */
    private void saveNotePassword(String password) {
        LYJPreference.Instance().putString("note_password",password);
    }

}
