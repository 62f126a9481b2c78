/*
 * Holds an applyTime string and a mobile string, each with a plain getter and setter and no
 * checks.
 */
package com.elnorio.luyinji.bean;

public class CancelUserBean  {

    public String applyTime;
    public String mobile;

    public String getApplyTime() {
        return applyTime;
    }

    public String getMobile() {
        return mobile;
    }

    public void setApplyTime(String applyTime) {
        this.applyTime = applyTime;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
