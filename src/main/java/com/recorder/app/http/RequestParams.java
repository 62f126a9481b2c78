package com.recorder.app.http;

import com.elnorio.luyinji.bean.AccountInfoBean;

import app.recorder.core.util.PreferenceHelper;

public class RequestParams {

    /**
     * Keeps what the other version's screens show of the account: its phone number, whether it is
     * VIP and the days its VIP has left.
     */
    public static void saveAccountInfo(AccountInfoBean bean) {
        PreferenceHelper.getInstance().preferences.edit()
                .putString("mobile", bean.mobile)
                .putBoolean("IS_VIP", bean.vipExpireDays > 0)
                .putInt("VIP_TIME", bean.vipExpireDays)
                .apply();
    }
}
