/*
 * Turns login-screen requests into NetManager calls and passes each result back to the view given
 * to the constructor. Verify-code and phone-login requests are built from the given strings, while
 * account info is fetched with an input the caller supplies. Successful login and account-info
 * responses are written into LYJPreference before the view is told, so the saved session and
 * profile are kept even when the view is gone. Every callback checks mView, which destory() sets
 * to null, so responses that arrive after the screen closes reach no view.
 */
package com.elnorio.luyinji.activity.login;

import com.elnorio.luyinji.data.source.preference.LYJPreference;
import com.elnorio.luyinji.net.CommonCallBack;
import com.elnorio.luyinji.net.NetManager;
import com.elnorio.luyinji.net.input.BaseInput;
import com.elnorio.luyinji.net.input.GetVerifyCodeInput;
import com.elnorio.luyinji.net.input.PhoneLoginInput;
import com.elnorio.luyinji.net.output.GetAccountInfoOutput;
import com.elnorio.luyinji.net.output.PhoneLoginOutput;

public class PhoneLoginPresenter implements PhoneLoginContract.IPhoneLoginPresenter
{
    /**
     * The only link to the screen, and null after destory(), so every network callback must check
     * it before use.
     */
    private PhoneLoginContract.IPhoneLoginView mView = null;

    public PhoneLoginPresenter(PhoneLoginContract.IPhoneLoginView view)
    {
        mView = view;
    }

    @Override
    public void getVerifyCode(String phone)
    {
        GetVerifyCodeInput input = new GetVerifyCodeInput();
        input.mobile = phone.trim();
        NetManager.getInstance().getVerifyCode(input, new CommonCallBack<Boolean>()
        {
            @Override
            public void onError(String message, String... codes)
            {
                if (mView != null)
                {
                    mView.onGetVerifyCodeError(message);
                }
            }

            @Override
            public void onSuccess(Boolean value)
            {
                if (mView != null)
                {
                    mView.onGetVerifyCodeSuccess(value);
                }
            }
        });
    }

    @Override
    public void phoneLogin(String mobile, String verifyCode)
    {
        PhoneLoginInput input = new PhoneLoginInput();
        input.mobile = mobile;
        input.verifyCode = verifyCode;
        NetManager.getInstance().phoneLogin(input, new CommonCallBack<PhoneLoginOutput>()
        {
            @Override
            public void onError(String message, String... codes)
            {
                if (mView != null)
                {
                    mView.onPhoneLoginError(message);
                }
            }

            @Override
            public void onSuccess(PhoneLoginOutput res)
            {
                // The account id and token are saved before the view check, so a login that
                // completes after destory() still leaves the session stored.
                LYJPreference.Instance().putString("account_id", res.accountId);
                LYJPreference.Instance().putString("token", res.token);
                if (mView != null)
                {
                    mView.onPhoneLoginSuccess(res);
                }
            }
        });
    }

    @Override
    public void getAccountInfo(BaseInput input)
    {
        NetManager.getInstance().getAccountInfo(input, new CommonCallBack<GetAccountInfoOutput>()
        {
            @Override
            public void onError(String message, String... codes)
            {
                if (mView == null)
                {
                    return;
                }

                mView.onGetAccountErrorInfo(message);
            }

            @Override
            public void onSuccess(GetAccountInfoOutput value)
            {
                // All fields are cached before the view check, so a late response still updates
                // the stored profile. Keys do not always match field names: autograph is stored
                // under auto_graph and length under transfer_card_time.
                LYJPreference.Instance().putString("auto_graph", value.autograph);
                LYJPreference.Instance().putString("birthday", value.birthday);
                LYJPreference.Instance().putString("email", value.email);
                LYJPreference.Instance().putString("head_img", value.headImg);
                LYJPreference.Instance().putString("inviteCode", value.inviteCode);
                LYJPreference.Instance().putInt("transfer_card_time", value.length);
                LYJPreference.Instance().putString("mobile", value.mobile);
                LYJPreference.Instance().putString("nickname", value.nickname);
                LYJPreference.Instance().putString("registerTime", value.registerTime);
                LYJPreference.Instance().putString("sexual", value.sexual);
                LYJPreference.Instance().putInt("times", value.times);
                LYJPreference.Instance().putInt("vipExpireDays", value.vipExpireDays);
                LYJPreference.Instance().putString("vipExpireTime", value.vipExpireTime);
                LYJPreference.Instance().putString("type", value.type);

                if (mView == null)
                {
                    return;
                }

                mView.onGetAccountSuccess(value);
            }
        });
    }

    @Override
    public void destory()
    {
        mView = null;
    }
}
