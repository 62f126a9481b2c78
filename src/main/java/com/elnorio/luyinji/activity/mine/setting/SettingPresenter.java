/*
 * Sends the logout request through NetManager and passes the outcome to the attached settings
 * view. Once destory detaches the view, both callbacks return without doing anything.
 */
package com.elnorio.luyinji.activity.mine.setting;

import com.elnorio.luyinji.net.CommonCallBack;
import com.elnorio.luyinji.net.NetManager;
import com.elnorio.luyinji.net.input.BaseInput;

public class SettingPresenter implements SettingContract.ISettingPresenter {

    private SettingContract.ISettingView mView = null;

    public SettingPresenter(SettingContract.ISettingView mView) {
        this.mView = mView;
    }

    @Override
    public void logout(BaseInput input) {
        NetManager.getInstance().logout(input, new CommonCallBack<Object>() {
            @Override
            public void onError(String errorMessage, String... args) {
                // The view may have been detached by destory while the request was in flight; the
                // reply is then ignored.
                if (mView == null){
                    return;
                }
                mView.onLogoutError(errorMessage);
            }

            @Override
            public void onSuccess(Object baseOutput) {
                if (mView == null){
                    return;
                }
                mView.onLogoutSuccess();
            }
        });
    }

    @Override
    public void destory() {
        // Called from the activity's onDestroy, and no method here attaches a view again
        // afterwards.
        mView = null;
    }
}
