/*
 * Pairs the callbacks of the phone login screen with the requests of its presenter. The callbacks
 * come in success and error pairs named after the three requests: getVerifyCode, phoneLogin and
 * getAccountInfo. Both interfaces extend the shared base view and presenter types.
 */
package com.elnorio.luyinji.activity.login;

import com.elnorio.luyinji.activity.base.IBasePresenter;
import com.elnorio.luyinji.activity.base.IBaseView;
import com.elnorio.luyinji.net.input.BaseInput;
import com.elnorio.luyinji.net.output.GetAccountInfoOutput;
import com.elnorio.luyinji.net.output.PhoneLoginOutput;

public class PhoneLoginContract {
    public interface IPhoneLoginView extends IBaseView {
        void onGetVerifyCodeSuccess(Boolean data);
        void onGetVerifyCodeError(String errInfo);
        void onPhoneLoginSuccess(PhoneLoginOutput output);
        void onPhoneLoginError(String errInfo);
        void onGetAccountSuccess(GetAccountInfoOutput output);
        void onGetAccountErrorInfo(String strInfo);
    }

    public interface IPhoneLoginPresenter extends IBasePresenter {
        void getVerifyCode(String phoneNum);
        void phoneLogin(String phoneNum, String code);
        void getAccountInfo(BaseInput input);
    }
}
