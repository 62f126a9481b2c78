/*
 * Response model for the personal center page: profile strings and links, a score summary, a list
 * of service entries and a list of layout groups that each nest their own entries. All members are
 * public fields filled by JSON mapping by name.
 */
package com.elnorio.luyinji.net.output;

import java.util.List;

public class PersonCenterBaseOutput {
    /**
     * mobile : 手机号码
     * nickname : nickname
     * headImg : 头像地址
     */

    public String mobile;
    public String nickname;
    public String headImg;
    public String transferUrl;
    public String signUrl;
    public String accountMainId;
    public PersonalScoreInfoVo personalScoreInfoVo;
    public List<PersonalService> personalServiceVos;
    public List<PersonalFreeVos> personalFreeVos;


    /**
     * int fields, so any score missing from the response reads as 0.
     */
    public static class PersonalScoreInfoVo {
        /**
         * todayScore : 10
         * remainScore : 1258
         * totalScore : 2542
         * missionUrl : https://www.baidu.com
         * canWithDraw : 1
         */

        public int todayScore;
        public int remainScore;
        public int totalScore;
        public String missionUrl;
        public int canWithDraw;

    }

    /**
     * Reached only through PersonalFreeVos.personalAreaVos, never directly from the outer class.
     */
    public static class PersonalAreaVos {
        /**
         * title : 测试数据
         * logo : 图标地址
         * jumpType : WEB_LINK
         * jumpUrl : https://www.baidu.com
         * loginFlag : YES
         */

        public String title;
        public String logo;
        public String jumpType;
        public String jumpUrl;
        public String loginFlag;

    }

    /**
     * Groups entries under one layoutType string, which this class passes through without
     * interpreting.
     */
    public static class PersonalFreeVos {

        public String layoutType;//布局类型
        public List<PersonalAreaVos> personalAreaVos;
    }

    /**
     * Same five fields as PersonalAreaVos but a separate class, so a change to one shape does not
     * carry to the other.
     */
    public static class PersonalService {

        public String title;
        public String logo;
        public String jumpType;
        public String jumpUrl;
        public String loginFlag;

    }
}
