package com.elnorio.luyinji.bean;

import java.io.Serializable;

/**
 * One recording of the other version: id is its creation time in ms and its key in App.audioMap,
 * name the file name with extension, format the extension, duration in ms, size in KB, isdel
 * true while it is in the recycle bin.
 */
public class AudioBean implements Serializable {

    public String id;
    public String name;
    public String path;
    public String format;
    public int duration;
    public long size;
    public boolean isdel;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getFormat() {
        return format;
    }

    public int getDuration() {
        return duration;
    }

    public long getSize() {
        return size;
    }

    public boolean isIsdel() {
        return isdel;
    }

    public void setIsdel(boolean isdel) {
        this.isdel = isdel;
    }
}
