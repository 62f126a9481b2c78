package com.elnorio.luyinji.data.model;

/**
 * A note search keyword; the keyword is the key.
 */
public class NoteHis {
    public String content;
    public String createTime;
}
