package com.elnorio.luyinji.data.model;

import java.io.Serializable;

/**
 * A tag. noteCnt is not stored: the lists fill it from a count of its NoteTag rows.
 */
public class Tag implements Serializable {
    public String tagId;
    public String name;
    public String createTime;
    public String updateTime;
    public transient int noteCnt;
}
