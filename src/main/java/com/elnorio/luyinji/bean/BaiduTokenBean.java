package com.elnorio.luyinji.bean;

/**
 * The Baidu OAuth token reply.
 */
public class BaiduTokenBean {

    public String access_token;

    public String getAccess_token() {
        return access_token;
    }
}
