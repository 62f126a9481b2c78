/*
 * Typed access to the private "luyinji" SharedPreferences file. Getters return the caller's
 * default when a key is absent, and every put applies one edit asynchronously. Instance reaches
 * the file through LYJApplication.Instance(), so it can be used only after the application's
 * onCreate has set that instance.
 */
package com.elnorio.luyinji.data.source.preference;

import android.content.Context;
import android.content.SharedPreferences;

import com.elnorio.luyinji.app.LYJApplication;

/**
 * The app's settings and account state, in one SharedPreferences file.
 */
public class LYJPreference {
    public static final String NAME = "luyinji";
    private final SharedPreferences mPrefs;

    private LYJPreference(Context context) {
        mPrefs = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    /**
     * The framework keeps one SharedPreferences per file, so each call reads the same values.
     */
    public static LYJPreference Instance() {
        return new LYJPreference(LYJApplication.Instance());
    }

    public String getString(String key, String def) {
        return mPrefs.getString(key, def);
    }

    /**
     * A null value removes the key.
     */
    public void putString(String key, String value) {
        if (value == null) {
            // apply updates the in-memory values at once and writes to disk in the background, so
            // a read right after a put already sees the new value.
            mPrefs.edit().remove(key).apply();
        } else {
            mPrefs.edit().putString(key, value).apply();
        }
    }

    public boolean getBoolean(String key, boolean def) {
        return mPrefs.getBoolean(key, def);
    }

    public void putBoolean(String key, boolean value) {
        mPrefs.edit().putBoolean(key, value).apply();
    }

    public int getInt(String key, int def) {
        return mPrefs.getInt(key, def);
    }

    public void putInt(String key, int value) {
        mPrefs.edit().putInt(key, value).apply();
    }

    public long getLong(String key, long def) {
        return mPrefs.getLong(key, def);
    }

    public void putLong(String key, long value) {
        mPrefs.edit().putLong(key, value).apply();
    }
}
