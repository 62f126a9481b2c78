package com.elnorio.luyinji.net.output;

/**
 * syncStatus and isNew are kept as strings (sample values false and YES), not booleans.
 */
public class PhoneLoginOutput {

    /**
     * syncStatus : false
     * accountId : 账户Id
     * token : 登录token
     * isNew : YES 是否是新用户
     */

    public String syncStatus;
    public String accountId;
    public String isNew;
    public String token;
}
