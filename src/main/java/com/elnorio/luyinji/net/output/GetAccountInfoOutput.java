package com.elnorio.luyinji.net.output;

import java.util.List;

/**
 * Missing int fields such as times, length and vipExpireDays read as 0, which looks the same as a
 * real zero.
 */
public class GetAccountInfoOutput {

    /**
     * registerTime : 注册时间
     * birthday : 生日
     * autograph : 个性签名
     * nickname : 昵称
     * headImg : 头像
     * mobile : 手机号（为空则显示没有绑定）
     * times : 转写次数
     * type : 用户的状态 分vip和普通用户
     * sexual : 性别
     * applyCancelTime : 申请注销的时长（为空的话 显示没有申请注销 不为空显示该时间）
     * length : 转证长度单位秒
     * dataId : 唯一标识
     * email : 邮箱
     * inviteCode : 邀请码
     * vipExpireDays : vip过期剩余天数
     * vipExpireTime : vip过期时间时间戳
     */

    public String registerTime;
    public String birthday;
    public String autograph;
    public String nickname;
    public String headImg;
    public String mobile;
    public int times;
    public String type;
    public String sexual;
    public String applyCancelTime;
    public int length;
    public String dataId;
    public String email;
    public String inviteCode;
    public int vipExpireDays;//vip过期剩余天数
    public String vipExpireTime;//vip过期时间时间戳
    /**
     * Null when the response has no vipGroupInfos list.
     */
    public List<VipGroupInfosBean> vipGroupInfos;

    public static class VipGroupInfosBean {
        /**
         * autoPay : NO
         * groupType : TYPE_TWO
         * vipType : VIP
         */

        public String autoPay;
        public String groupType;
        public String vipType;
    }
}
