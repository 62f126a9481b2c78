/*
 * Standalone request body, not a BaseInput subclass, holding only account ID, version and
 * timestamp.
 */
package com.elnorio.luyinji.net.input;

public class PersonCenterBaseInput {

    public String accountId;// 账户id
    public String vs; // 版本号
    public String timestamp; // 记录时间戳
}
