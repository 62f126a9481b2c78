/*
 * Runs login by phone number and SMS code. Text watchers check the phone number against
 * StringUtil.PHONE_CHAT and require the code to be exactly six characters, and the login button is
 * enabled only when both checks pass. Button clicks go to PhoneLoginPresenter, whose results come
 * back through the IPhoneLoginView callbacks. A sent code starts a 60-count resend timer, a login
 * that returns an accountId requests account info, and success on that request closes the one-key
 * login page, returns RESULT_OK and finishes. Back returns RESULT_CANCELED.
 */
package com.elnorio.luyinji.activity.login;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elnorio.luyinji.R;
import com.elnorio.luyinji.activity.base.BaseActivity;
import com.elnorio.luyinji.activity.info.InfoActivity;
import com.elnorio.luyinji.net.input.BaseInput;
import com.elnorio.luyinji.net.output.GetAccountInfoOutput;
import com.elnorio.luyinji.net.output.PhoneLoginOutput;
import com.elnorio.luyinji.util.StringUtil;
import com.elnorio.luyinji.util.ToastUtil;
import com.elnorio.luyinji.util.timer.ICountTimer;
import com.elnorio.luyinji.util.timer.RxCountTimer;
import com.chuanglan.shanyan_sdk.OneKeyLoginManager;

import java.util.regex.Matcher;

public class PhoneLoginActivity extends BaseActivity implements PhoneLoginContract.IPhoneLoginView{

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.et_phone_num)
    EditText etPhoneNum;
    @BindView(R.id.cb_agree)
    CheckBox cbAgree;
    @BindView(R.id.et_verification_code)
    EditText etVerificationCode;
    @BindView(R.id.tv_get_verification)
    TextView tvGetVerification;
    @BindView(R.id.tv_login)
    TextView tvLogin;

    private PhoneLoginPresenter mPresenter;
    /**
     * Both flags are written only by the text watchers and read together by checkInputNum.
     */
    private boolean mPhoneNumOk = false;
    private boolean mVerificationCodeOk = false;

    /**
     * startTimer creates this on first use and reuses it until stopCounter nulls it. mSeconds is
     * the number shown on the resend button; each tick lowers it, and it is reset to 60 when the
     * countdown ends.
     */
    private RxCountTimer mTimer = null;
    private int mSeconds = 60;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone_login);
        ButterKnife.bind(this);
        initData();
        initView();
    }

    @OnClick({R.id.iv_back, R.id.tv_get_verification, R.id.tv_login})
    void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                back();
                break;
            case R.id.tv_get_verification:
                getVerificationCode();
                break;
            case R.id.tv_login:
                login();
                break;
            default:
                break;
        }
    }

    private void back() {
        setResult(Activity.RESULT_CANCELED);
        finish();
    }

    private void initData() {
        mPresenter = new PhoneLoginPresenter(this);
    }

    private void initView() {
        // Both buttons start disabled until the watchers see valid input.
        tvLogin.setEnabled(false);
        tvGetVerification.setEnabled(false);
        cbAgree.setText(getClickableSpan());
        cbAgree.setHighlightColor(getColor(R.color.trans));
        // LinkMovementMethod lets the ClickableSpans from getClickableSpan receive taps on the
        // checkbox label.
        cbAgree.setMovementMethod(LinkMovementMethod.getInstance());

        // 手机号
        etPhoneNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String strTemp = s.toString().trim();
                // find() succeeds if the pattern occurs anywhere in the trimmed text. The resend
                // button's enabled state and background follow the result on each edit.
                Matcher caseMatcher = StringUtil.PHONE_CHAT.matcher(strTemp);
                mPhoneNumOk = caseMatcher.find();
                if (mPhoneNumOk) {
                    tvGetVerification.setEnabled(true);
                    tvGetVerification.setBackgroundResource(R.drawable.bg_verification_input);
                } else {
                    tvGetVerification.setEnabled(false);
                    tvGetVerification.setBackgroundResource(R.drawable.bg_verification_wait);
                }
                checkInputNum();
            }
        });

        etVerificationCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String strTemp = s.toString().trim();
                // Only a length of exactly six after trimming counts. For example, 12345 followed
                // by a space trims to five characters and keeps login disabled.
                if (strTemp.length() == 6) {
                    mVerificationCodeOk = true;
                } else {
                    mVerificationCodeOk = false;
                }
                checkInputNum();
            }
        });
    }

    private void login() {
        // Login runs only when the agreement box is checked. The button itself is enabled only
        // when checkInputNum has seen both inputs valid.
        if (!cbAgree.isChecked()) {
            ToastUtil.showToast(getString(R.string.please_agree));
            return;
        }
        if (mPresenter != null) {
            String strPhone = etPhoneNum.getText().toString();
            String strVerificationCode = etVerificationCode.getText().toString();
            mPresenter.phoneLogin(strPhone, strVerificationCode);
        }
    }

    private void getVerificationCode() {
        if (mPresenter != null) {
            // The phone number is trimmed before the code request is sent.
            String strPhone = etPhoneNum.getText().toString().trim();
            mPresenter.getVerifyCode(strPhone);
        }
    }

    private void checkInputNum() {
        // Called after either field changes, so the login button reflects both flags together.
        if (mPhoneNumOk && mVerificationCodeOk) {
            tvLogin.setBackgroundResource(R.drawable.bg_phone_inputed);
            tvLogin.setEnabled(true);
        } else {
            tvLogin.setBackgroundResource(R.drawable.bg_wait_phone);
            tvLogin.setEnabled(false);
        }
    }

    private SpannableString getClickableSpan() {
        String stars = getString(R.string.agree_policy);
        SpannableString ss = new SpannableString(stars);
        // Spans are end-exclusive, so characters 10 to 13 become the link that opens page type 0
        // and characters 15 to 18 the link that opens type 1. Each range gets an underline, a
        // click handler and a colour. agree_policy must be at least 19 characters long, or setSpan
        // throws IndexOutOfBoundsException.
        ss.setSpan(new UnderlineSpan(), 10, 14, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View v) {
                jump2H5(0);
            }
        }, 10, 14, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new ForegroundColorSpan(Color.parseColor("#4B6DF8")), 10, 14, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        ss.setSpan(new UnderlineSpan(), 15, 19, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View v) {
                jump2H5(1);
            }
        }, 15, 19, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new ForegroundColorSpan(Color.parseColor("#4B6DF8")), 15, 19, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ss;
    }

    private void startTimer() {
        if (mTimer == null) {
            mTimer = new RxCountTimer(new ICountTimer() {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Each tick lowers mSeconds by one whatever millisUntilFinished says, so the
                    // first tick shows send_again followed by 59.
                    mSeconds--;
                    tvGetVerification.setText(getString(R.string.send_again) + mSeconds);
                }

                @Override
                public void onFinish() {
                    mSeconds = 60;
                    tvGetVerification.setEnabled(true);
                    tvGetVerification.setText(getString(R.string.send_again));
                }
            });
        }
        // Restarts the count from 60 on each successful code request and reuses the existing timer
        // object.
        mTimer.countDown(60);
    }

    private void stopCounter() {
        if (mTimer != null) {
            mTimer.stop();
            mTimer = null;
        }
    }

    private void jump2H5(int nType) {
        // The type extra tells InfoActivity which bundled page and title to show.
        Intent intent = new Intent(PhoneLoginActivity.this, InfoActivity.class);
        intent.putExtra("intent_h5_type", nType);
        startActivity(intent);
    }

    @Override
    public void onGetVerifyCodeSuccess(Boolean data) {
        // Only a true result disables the resend button; onFinish enables it again when the
        // countdown ends.
        if (data) {
            tvGetVerification.setEnabled(false);
            startTimer();
        }
    }

    @Override
    public void onGetVerifyCodeError(String errInfo) {
        // A null or empty message shows no toast.
        if (TextUtils.isEmpty(errInfo)) {
            return;
        }
        ToastUtil.showToast(errInfo);
    }

    @Override
    public void onPhoneLoginSuccess(PhoneLoginOutput output) {
        BaseInput input = new BaseInput();
        input.accountId = output.accountId;
        // Without an accountId, the account-info request is not sent and the screen stays open.
        if (TextUtils.isEmpty(input.accountId)) {
            ToastUtil.showToast(getString(R.string.get_no_account));
            return;
        }
        if (mPresenter != null) {
            mPresenter.getAccountInfo(input);
        }
    }

    @Override
    public void onPhoneLoginError(String errInfo) {
        ToastUtil.showToast(errInfo);
    }

    @Override
    public void onGetAccountSuccess(GetAccountInfoOutput output) {
        // Closes the one-key login authorization page before this activity finishes with
        // RESULT_OK. The output itself is not read.
        OneKeyLoginManager.getInstance().finishAuthActivity();
        setResult(Activity.RESULT_OK);
        ToastUtil.showToast(getString(R.string.login_success));
        finish();
    }

    @Override
    public void onGetAccountErrorInfo(String strInfo) {

    }

    @Override
    protected void onDestroy() {
        // The countdown goes on while the user is away, e.g. reading the SMS, and ends here.
        stopCounter();
        if (mPresenter != null) {
            mPresenter.destory();
        }
        super.onDestroy();
    }
}
