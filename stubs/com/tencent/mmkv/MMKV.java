// Stand-in for com.tencent.mmkv.MMKV (its AAR is native only): values kept in the app's SharedPreferences.
package com.tencent.mmkv;

import android.content.Context;
import android.content.SharedPreferences;

public class MMKV {
    private static MMKV defaultInstance;
    private final SharedPreferences prefs;

    private MMKV(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    /** Opens the default store; returns its name. */
    public static String initialize(Context context) {
        // Real MMKV returns its root directory from initialize; this stub returns the store name.
        defaultInstance = new MMKV(context.getApplicationContext()
                .getSharedPreferences("mmkv_default", Context.MODE_PRIVATE));
        return "mmkv_default";
    }

    public static MMKV defaultMMKV() {
        if (defaultInstance == null) {
            throw new IllegalStateException("You should Call MMKV.initialize() first.");
        }
        return defaultInstance;
    }

    public boolean encode(String key, boolean value) {
        // Real MMKV writes to a memory-mapped file at once; apply() here queues the disk write.
        prefs.edit().putBoolean(key, value).apply();
        return true;
    }

    public boolean encode(String key, long value) {
        prefs.edit().putLong(key, value).apply();
        return true;
    }

    public boolean encode(String key, String value) {
        prefs.edit().putString(key, value).apply();
        return true;
    }

    public boolean decodeBool(String key) {
        return decodeBool(key, false);
    }

    public boolean decodeBool(String key, boolean defaultValue) {
        Object v = prefs.getAll().get(key);
        return v instanceof Boolean ? (Boolean) v : defaultValue;
    }

    /** 0 when absent; an int stored under the key reads as a long too. */
    public long decodeLong(String key) {
        Object v = prefs.getAll().get(key);
        return v instanceof Number ? ((Number) v).longValue() : 0L;
    }

    public String decodeString(String key) {
        Object v = prefs.getAll().get(key);
        return v instanceof String ? (String) v : null;
    }

    public MMKV remove(String key) {
        prefs.edit().remove(key).apply();
        return this;
    }
}
