/*
 * Carries the versionInfoVo that SplashActivity takes from the base-info reply and caches as JSON.
 */
package com.elnorio.luyinji.bean;

public class CommonBaseBean {

    public XVersion versionInfoVo;

    public XVersion getVersionInfoVo() {
        return versionInfoVo;
    }

    public void setVersionInfoVo(XVersion versionInfoVo) {
        this.versionInfoVo = versionInfoVo;
    }
}
