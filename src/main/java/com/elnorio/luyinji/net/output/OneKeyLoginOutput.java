package com.elnorio.luyinji.net.output;

/**
 * syncStatus and isNew are kept as strings (sample values false and NO), not booleans.
 */
public class OneKeyLoginOutput {

    /**
     * syncStatus : false
     * accountId : 账户Id
     * token : 登录token
     * isNew : NO  是否是新用户
     */

    public String syncStatus;
    public String accountId;
    public String token;
    public String isNew;
}
