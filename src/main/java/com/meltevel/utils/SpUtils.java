/*
 * Wraps one private SharedPreferences file: put writes Strings and Booleans, getString reads
 * Strings, and get reads any stored value, falling back to the caller's default.
 */
package com.meltevel.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's stored settings, all in the one preferences file "meltevel".
 */
public class SpUtils {
    private static final String FILE_NAME = "meltevel";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * The stored value under key, or defaultValue when there is none. The caller names the type,
     * which must be the type that was stored.
     */
    @SuppressWarnings("unchecked")
    public static <T> T get(Context context, String key, T defaultValue) {
        // Looks the key up in the map of all entries, so it works for every stored type without a
        // type-specific getter.
        Object value = prefs(context).getAll().get(key);
        // The cast is unchecked: a stored Boolean read with a String default fails with
        // ClassCastException where the caller uses the result.
        return value == null ? defaultValue : (T) value;
    }

    public static String getString(Context context, String key, String defaultValue) {
        return prefs(context).getString(key, defaultValue);
    }

    /**
     * Stores a String or a Boolean.
     */
    public static void put(Context context, String key, Object value) {
        SharedPreferences.Editor editor = prefs(context).edit();
        if (value instanceof String) {
            editor.putString(key, (String) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        }
        // apply updates the in-memory values at once and writes the file in the background, so a
        // get right after sees the new value. Any other value type writes nothing.
        editor.apply();
    }
}
