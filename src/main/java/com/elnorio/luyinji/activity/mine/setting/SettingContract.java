/*
 * Pairs the settings logout presenter, which takes a request input, with the view callbacks that
 * receive its success or error.
 */
package com.elnorio.luyinji.activity.mine.setting;

import com.elnorio.luyinji.activity.base.IBasePresenter;
import com.elnorio.luyinji.activity.base.IBaseView;
import com.elnorio.luyinji.net.input.BaseInput;

public class SettingContract {
    public interface ISettingPresenter extends IBasePresenter {
        void logout(BaseInput input);
    }

    public interface ISettingView extends IBaseView {
        void onLogoutSuccess();
        void onLogoutError(String errorMessage);
    }
}
