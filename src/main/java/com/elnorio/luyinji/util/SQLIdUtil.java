/*
 * Builds string IDs for database rows by joining a type prefix, the value from
 * DateUtil.getCurMillis() and a four-digit counter that every ID type shares.
 */
package com.elnorio.luyinji.util;

public class SQLIdUtil {

    private static int idIndex = 0;
    private static String getIdSeed(){
        return DateUtil.getCurMillis() + getIndex();
    }

    // 四位循环序号(0001-9999)
    private static String getIndex(){
        // Wraps from 9999 back to 1, so after "9999" the next index is "0001"; consecutive calls
        // within the same millisecond still get different suffixes.
        idIndex = idIndex + 1;
        idIndex = idIndex>9999? 1:idIndex;
        return String.format("%04d", idIndex);
    }

    public static String getNoteId(){
        return "note" + getIdSeed();
    }

    public static String getTagId(){
        return "tag" + getIdSeed();
    }

    public static String getNoteTagId(){
        return "note_tag" + getIdSeed();
    }

    public static String getNoteImgId(){
        return "note_img" + getIdSeed();
    }

    public static String getTagHisId(){
        return "tag_his" + getIdSeed();
    }

    public static String getNoteHisId(){
        return  "note_his" + getIdSeed();
    }

}
