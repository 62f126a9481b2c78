/*
 * Request body adding nickname, sex and avatar, each read from LYJPreference with an empty-string
 * default when the instance is built, to the inherited BaseInput fields.
 */
package com.elnorio.luyinji.net.input;

import com.elnorio.luyinji.data.source.preference.LYJPreference;

public class UserInfoInput extends BaseInput {

    /**
     * 用户昵称
     */
    public String nickname = LYJPreference.Instance().getString("nickname", "");

    /**
     * 性别(男,女,保密)
     */
    public String sexual= LYJPreference.Instance().getString("sexual", "");

    /**
     * 头像
     */
    public String headImg = LYJPreference.Instance().getString("head_img", "");
}
