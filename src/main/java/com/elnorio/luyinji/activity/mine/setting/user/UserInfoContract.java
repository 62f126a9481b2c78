/*
 * Defines the contract between the user-info screen and its presenter. Each presenter method
 * starts one network request, and the view receives that request's result through a matching
 * success and error callback.
 */
package com.elnorio.luyinji.activity.mine.setting.user;

import com.elnorio.luyinji.activity.base.IBasePresenter;
import com.elnorio.luyinji.activity.base.IBaseView;
import com.elnorio.luyinji.net.output.CancelApplyInfoOutput;

public class UserInfoContract {

    public interface IUserInfoView extends IBaseView {
        /**
         * Receives the server URL of the uploaded avatar file.
         */
        void onUpdateImgSuccess(String imgUrl);
        void onCancelApplySuccess(CancelApplyInfoOutput outInfo);
        void onCancelApplyErrorInfo(String error);
        void onUpdateImgError(String error);
        void onSetNickNameSuccess();
        void onSetNickNameError(String error);
        void onSetHeadImgSuccess();
        void onSetHeadImgError(String error);
        void onGetCancelApplyInfoSuccess(CancelApplyInfoOutput outInfo);
        void onGetCancelApplyInfoError(String error);
    }

    public interface IUserInfoPresenter extends IBasePresenter {
        /**
         * path is a local file to upload; type is passed through to the upload request.
         */
        void updateUserImg(String path, String type);
        void cancelApply();
        void setUserNickName(String nickName);
        void setUserHeadImg(String headImg);
        void getCancelApplyInfo();
    }

}
