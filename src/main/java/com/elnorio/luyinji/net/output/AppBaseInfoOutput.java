/*
 * Response model for the app's base info: an optional version-update descriptor and a list of
 * banner entries, each a bean of public fields with no mapping annotations. A default reflective
 * JSON mapper fills them by field name, so names must stay equal to the response keys.
 */
package com.elnorio.luyinji.net.output;

import java.util.List;

public class AppBaseInfoOutput {

    /**
     * versionInfoVo : {"version":"1.0.0","forceUp":false,"linkUrl":"https://www.baidu.com","content":"升级的内容\u201c提示主动升级（可选择是否稍后升级）强制升级（用户必须马上进行升级）","title":"发现新版本"}
     * bannerInfoResults : [{"name":"活动中心","value":"https://www.baidu.com","type":"ACTIVITY","loginType":"login"},{"name":"立即下载","type":"JUST_URL","loginType":"login"}]
     */

    public VersionInfoVoBean versionInfoVo;
    public List<BannerInfoResultsBean> bannerInfoResults;

    public static class VersionInfoVoBean {
        /**
         * version : 1.0.0
         * forceUp : false
         * linkUrl : https://www.baidu.com
         * content : 升级的内容“提示主动升级（可选择是否稍后升级）强制升级（用户必须马上进行升级）
         * title : 发现新版本
         */

        public String version;
        /**
         * Primitive, so a response without forceUp leaves it false.
         */
        public boolean forceUp;
        public String linkUrl;
        public String content;
        public String title;
        public String pwcixo;
        public String mdConfig;
        public String marketFlag;
        public String extra;

    }

    /**
     * Each banner's type and loginType are kept as raw strings; nothing here checks them against
     * known values.
     */
    public static class BannerInfoResultsBean {
        /**
         * name : 活动中心
         * value : https://www.baidu.com
         * type : ACTIVITY
         * loginType : login
         * imgUrl : 图片地址
         */

        public String name;
        public String value;
        public String type;
        public String loginType;
        public String imgUrl;

    }
}
