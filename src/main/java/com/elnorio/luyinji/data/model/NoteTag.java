package com.elnorio.luyinji.data.model;

/**
 * Links a note to a tag.
 */
public class NoteTag {
    public String noteTagId;
    public String noteId;
    public String tagId;
}
