package com.elnorio.luyinji.data.model;

/**
 * A tag search keyword; the keyword is the key.
 */
public class TagHis {
    public String content;
    public String createTime;
}
