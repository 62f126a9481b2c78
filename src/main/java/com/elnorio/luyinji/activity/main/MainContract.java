/*
 * Pairs the main screen's view and presenter interfaces: the presenter offers app base info and
 * account info requests, and the view receives the base info or an error string.
 */
package com.elnorio.luyinji.activity.main;

import com.elnorio.luyinji.activity.base.IBasePresenter;
import com.elnorio.luyinji.activity.base.IBaseView;
import com.elnorio.luyinji.net.output.AppBaseInfoOutput;

public class MainContract
{
    public interface IMainView extends IBaseView
    {
        void onGetAppBaseInfoSuccess(AppBaseInfoOutput data);
        void onGetAppBaseInfoError(String info);
    }

    public interface IMainPresenter extends IBasePresenter
    {
        void getAppBaseInfo();
        void getAccountInfo();
    }
}
