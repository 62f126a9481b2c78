/*
 * A reply envelope whose result field carries a JSON string. converList and convertObj parse that
 * string with the instance's Gson into whatever type the caller names.
 */
package com.elnorio.luyinji.bean;

import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.List;

public class XResult {
    public boolean success;

    public String errorCode;
    public String returnCode;
    public String result;

    //百度翻译召回参数
    public String err_msg;
    public String err_no;

    // transient: Gson does not (de)serialise its own instance
    public transient Gson gson = new Gson();

    public String errorMsg;
    public String errorStack;
    public boolean timeOut;


    /**
     * type must be a full generic Type, such as one from a TypeToken, because a raw List class
     * cannot carry the element type; a null result yields null.
     */
    public <T> List<T> converList(Type type) {
        return gson.fromJson(result, type);
    }

    public <T> T convertObj(Class<T> cls) {
        return gson.fromJson(result, cls);
    }


    public boolean isSuccess() {
        return success;
    }
}
