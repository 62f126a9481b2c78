/*
 * Carries out the user-info screen's requests on the NetManager singleton. Each method builds an
 * input object, starts one call and forwards the CommonCallBack result to the matching view
 * callback. The view is the only shared state: it is set in the constructor and cleared by
 * destory, and every callback checks it first, so results arriving after detachment are discarded.
 */
package com.elnorio.luyinji.activity.mine.setting.user;

import com.elnorio.luyinji.net.CommonCallBack;
import com.elnorio.luyinji.net.NetManager;
import com.elnorio.luyinji.net.input.BaseInput;
import com.elnorio.luyinji.net.input.UserInfoInput;
import com.elnorio.luyinji.net.output.CancelApplyInfoOutput;

import java.io.File;

public class UserInfoPresenter implements UserInfoContract.IUserInfoPresenter {

    /**
     * Null after destory; each network callback checks it before calling the view.
     */
    private UserInfoContract.IUserInfoView mView = null;

    public UserInfoPresenter(UserInfoContract.IUserInfoView view) {
        mView = view;
    }

    @Override
    public void updateUserImg(String path, String type) {
        File headFile = new File(path);
        // If the file is missing, no request is made and the view gets neither a success nor an
        // error callback.
        if (headFile.exists()) {
            NetManager.getInstance().updateFile(headFile, type, new CommonCallBack<String>() {
                @Override
                public void onSuccess(String result) {
                    if (null == mView) {
                        return;
                    }
                    mView.onUpdateImgSuccess(result);
                }

                @Override
                public void onError(String error, String... code) {
                    if (null == mView) {
                        return;
                    }
                    mView.onUpdateImgError(error);
                }
            });
        }
    }

    @Override
    public void cancelApply() {
        // An empty input; no fields are set before sending.
        BaseInput input = new BaseInput();
        NetManager.getInstance().applyAccountCancel(input, new CommonCallBack<CancelApplyInfoOutput>() {
            @Override
            public void onSuccess(CancelApplyInfoOutput result) {
                if (null == mView) {
                    return;
                }
                mView.onCancelApplySuccess(result);
            }

            @Override
            public void onError(String error, String... code) {
                if (null == mView) {
                    return;
                }
                mView.onCancelApplyErrorInfo(error);
            }
        });
    }

    @Override
    public void getCancelApplyInfo() {
        BaseInput input = new BaseInput();
        NetManager.getInstance().getCancelApplyInfo(input, new CommonCallBack<CancelApplyInfoOutput>() {
            @Override
            public void onSuccess(CancelApplyInfoOutput result) {
                if (null == mView) {
                    return;
                }
                mView.onGetCancelApplyInfoSuccess(result);
            }

            @Override
            public void onError(String error, String... code) {
                if (null == mView) {
                    return;
                }
                mView.onGetCancelApplyInfoError(error);
            }
        });
    }

    @Override
    public void setUserNickName(String nickName) {
        UserInfoInput input = new UserInfoInput();
        // Trims before sending, so "  ab " is sent as "ab".
        input.nickname = nickName.trim();
        // The Boolean result is not inspected; any success callback counts as success.
        NetManager.getInstance().editAccountInfo(input, new CommonCallBack<Boolean>() {
            @Override
            public void onSuccess(Boolean result) {
                if (null == mView) {
                    return;
                }
                mView.onSetNickNameSuccess();
            }

            @Override
            public void onError(String error, String... code) {
                if (null == mView) {
                    return;
                }
                mView.onSetNickNameError(error);
            }
        });
    }

    @Override
    public void setUserHeadImg(String headImg) {
        UserInfoInput input = new UserInfoInput();
        // Only the avatar field is filled on the input.
        input.headImg = headImg;
        NetManager.getInstance().editAccountInfo(input, new CommonCallBack<Boolean>() {
            @Override
            public void onSuccess(Boolean result) {
                if (null == mView) {
                    return;
                }
                mView.onSetHeadImgSuccess();
            }

            @Override
            public void onError(String error, String... code) {
                if (null == mView) {
                    return;
                }
                mView.onSetHeadImgError(error);
            }
        });
    }

    @Override
    public void destory() {
        // After this, callbacks still in flight return without reaching the view.
        mView = null;
    }

}
