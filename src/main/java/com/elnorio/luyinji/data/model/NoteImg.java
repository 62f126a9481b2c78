package com.elnorio.luyinji.data.model;

/**
 * An image path that belongs to a note.
 */
public class NoteImg {
    public String noteImgId;
    public String noteId;
    public String imgUrl;
}
