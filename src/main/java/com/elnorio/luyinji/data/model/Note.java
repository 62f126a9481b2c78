package com.elnorio.luyinji.data.model;

/**
 * A note. Times are "yyyy-MM-dd HH:mm:ss" strings; the int flags and styles default to 0.
 */
public class Note {
    public String noteId;
    public String title;
    public String content;
    public String createTime;
    public String updateTime;
    public int pwdEnable;
    public int styleFont;
    public int styleBold;
    public int styleItalic;
    public int styleLine;
    public int styleColor;
    public String recordPath;
    public String filePath;
    public String linkName;
    public String linkUrl;
}
