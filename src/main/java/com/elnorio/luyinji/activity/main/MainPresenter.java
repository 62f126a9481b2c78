/*
 * Fetches app base info and account info through the NetManager singleton and sends the results
 * either to the main view or into LYJPreference. getAppBaseInfo reports success or error to the
 * view held in mView and records the server version. getAccountInfo writes each account field into
 * preferences and shows a toast on failure without touching the view. Once destory has cleared
 * mView, the view-bound callbacks return early.
 */
package com.elnorio.luyinji.activity.main;

import com.elnorio.luyinji.R;
import com.elnorio.luyinji.app.LYJApplication;
import com.elnorio.luyinji.data.source.preference.LYJPreference;
import com.elnorio.luyinji.net.CommonCallBack;
import com.elnorio.luyinji.net.NetManager;
import com.elnorio.luyinji.net.input.BaseInput;
import com.elnorio.luyinji.net.output.AppBaseInfoOutput;
import com.elnorio.luyinji.net.output.GetAccountInfoOutput;
import com.elnorio.luyinji.util.ToastUtil;

public class MainPresenter implements MainContract.IMainPresenter{
    /**
     * Set by the constructor and cleared by destory; while null, app-info results are dropped.
     */
    private MainContract.IMainView mView=null;

    public MainPresenter(MainContract.IMainView mView) {
        this.mView = mView;
    }

    @Override
    public void getAppBaseInfo() {
        // Sent with no fields set; unlike getAccountInfo, no account id is attached.
        BaseInput input=new BaseInput();
        NetManager.getInstance().getAppBaseInfo(input, new CommonCallBack<AppBaseInfoOutput>() {
            @Override
            public void onError(String message, String... param) {
                if(mView==null){
                    return;
                }
                mView.onGetAppBaseInfoError(message);
            }

            @Override
            public void onSuccess(AppBaseInfoOutput output) {
                if(mView==null){
                    return;
                }
                // A response without versionInfoVo counts as a failure and gets a message from the
                // app's string resources, so the success path only receives output with a version
                // bean.
                if(output==null||output.versionInfoVo==null){
                    mView.onGetAppBaseInfoError(LYJApplication.Instance().getString(R.string.no_app_info));
                }else {
                    // The server version is stored before the view is told, so code reacting to
                    // success can already read app_server_version.
                    LYJPreference.Instance().putString("app_server_version", output.versionInfoVo.version);
                    mView.onGetAppBaseInfoSuccess(output);
                }
            }
        });
    }

    @Override
    public void getAccountInfo() {
        BaseInput input = new BaseInput();
        // Read from preferences with a null default, so a missing account id is sent as null.
        input.accountId = LYJPreference.Instance().getString("account_id", null);
        NetManager.getInstance().getAccountInfo(input, new CommonCallBack<GetAccountInfoOutput>() {
            @Override
            public void onError(String message, String... param) {
                // On failure only a toast appears; the stored account fields keep their previous
                // values.
                ToastUtil.showToast(message);
            }

            @Override
            public void onSuccess(GetAccountInfoOutput output) {
                // Each output field goes to its own preference key; length, times and
                // vipExpireDays are stored as ints, the rest as strings, and length is stored
                // under transfer_card_time.
                LYJPreference.Instance().putString("auto_graph", output.autograph);
                LYJPreference.Instance().putString("birthday", output.birthday);
                LYJPreference.Instance().putString("email", output.email);
                LYJPreference.Instance().putString("head_img", output.headImg);
                LYJPreference.Instance().putString("inviteCode", output.inviteCode);
                LYJPreference.Instance().putInt("transfer_card_time", output.length);
                LYJPreference.Instance().putString("mobile", output.mobile);
                LYJPreference.Instance().putString("nickname", output.nickname);
                LYJPreference.Instance().putString("registerTime", output.registerTime);
                LYJPreference.Instance().putString("sexual", output.sexual);
                LYJPreference.Instance().putInt("times", output.times);
                LYJPreference.Instance().putInt("vipExpireDays", output.vipExpireDays);
                LYJPreference.Instance().putString("vipExpireTime", output.vipExpireTime);
                LYJPreference.Instance().putString("type", output.type);
            }
        });
    }

    @Override
    public void destory() {
        // App-info callbacks that run after this return without calling the view.
        mView=null;
    }
}
