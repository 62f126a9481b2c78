package com.elnorio.luyinji.base;

import android.content.Context;
import android.content.SharedPreferences;

import com.elnorio.luyinji.app.LYJApplication;
import com.elnorio.luyinji.bean.AudioBean;
import com.elnorio.luyinji.bean.TableBean;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import app.recorder.core.util.PreferenceHelper;
import common.base.util.FileUtils;

/**
 * The other version's shared state: its recordings (deleted ones included) by id, the tags of each
 * recording, and every tag known. Read from their preference keys when first used; the screens
 * that change them save them back under the same keys. The application itself is LYJApplication.
 */
public class App {

    public static final String TABLE_MAP_KEY = "TABLE_MAP_JSON";
    public static final String TABLE_LIST_KEY = "TABLE_LIST_JSON";

    public static Map<String, AudioBean> audioMap;
    public static Map<String, ArrayList<TableBean>> tableMap;
    public static ArrayList<TableBean> tableList;

    static {
        load();
    }

    public static void load() {
        SharedPreferences prefs = PreferenceHelper.getInstance().preferences;
        audioMap = read(prefs, FileUtils.getAudioMapKey(),
                new TypeToken<LinkedHashMap<String, AudioBean>>() {}.getType(), new LinkedHashMap<>());
        tableMap = read(prefs, TABLE_MAP_KEY,
                new TypeToken<HashMap<String, ArrayList<TableBean>>>() {}.getType(), new HashMap<>());
        tableList = read(prefs, TABLE_LIST_KEY, new TypeToken<ArrayList<TableBean>>() {}.getType(), new ArrayList<>());
    }

    private static <T> T read(SharedPreferences prefs, String key, Type type, T empty) {
        T value = new Gson().fromJson(prefs.getString(key, ""), type);
        return value == null ? empty : value;
    }

    public static Context getContext() {
        return LYJApplication.Instance();
    }

    public static Context getAppContext() {
        return getContext();
    }
}
