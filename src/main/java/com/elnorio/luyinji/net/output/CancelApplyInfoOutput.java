package com.elnorio.luyinji.net.output;

import java.io.Serializable;

/**
 * Serializable, so it can be placed in Intent extras. consumeDays reads 0 when the key is missing.
 */
public class CancelApplyInfoOutput implements Serializable {
    /**
     * applyTime : 申请时间
     * status : 已申请注销
     * canncelTime : 注销时间
     * consumeDays : 剩余会员天数
     * mobile : 手机号码
     */

    public String applyTime;
    public String status;
    public String canncelTime;
    public int consumeDays;
    public String mobile;

}
