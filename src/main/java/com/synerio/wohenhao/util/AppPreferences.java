package com.synerio.wohenhao.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's key-value settings (signed-in user, unread counts), kept in one SharedPreferences
 * file of the application. getString gives null for a key never written.
 */
public class AppPreferences {

    private SharedPreferences preferences;

    private AppPreferences(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences("wohenhao", Context.MODE_PRIVATE);
    }

    public static AppPreferences getInstance(Context context) {
        return new AppPreferences(context);
    }

    public String getString(String key) {
        return preferences.getString(key, null);
    }

    public void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public void remove(String key) {
        preferences.edit().remove(key).apply();
    }
}
