/*
 * Reads and writes the preference file that LYJPreference names, so values written here can be
 * seen through LYJPreference too.
 */
package app.recorder.core.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.elnorio.luyinji.app.LYJApplication;
import com.elnorio.luyinji.data.source.preference.LYJPreference;

/**
 * The other version's settings, in the app's preference file.
 */
public class PreferenceHelper {

    public final SharedPreferences preferences;

    private PreferenceHelper(Context context) {
        preferences = context.getSharedPreferences(LYJPreference.NAME, Context.MODE_PRIVATE);
    }

    /**
     * Each call builds a new wrapper, but the platform caches SharedPreferences per file name, so
     * every instance shares the same data.
     */
    public static PreferenceHelper getInstance() {
        return new PreferenceHelper(LYJApplication.Instance());
    }

    public void putString(String key, String value) {
        // apply() writes to disk in the background and returns at once; readers in this process
        // see the value immediately.
        preferences.edit().putString(key, value).apply();
    }

    public int getInt(String key, int def) {
        return preferences.getInt(key, def);
    }
}
