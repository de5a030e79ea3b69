/*
 * Wraps one private SharedPreferences file in a lazily created shared instance, offering typed
 * getters and a single generic setter. Each one-argument getter forwards to its two-argument form
 * with a zero, false or empty default, which calls PreconditionUtils on the key and, except for
 * the boolean getter, on the default before reading. set picks the typed editor call from the
 * value's runtime class and commits at once; remove commits a deletion the same way.
 */
package com.lm.zk.helper;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.CheckResult;
import android.support.annotation.NonNull;

import com.lm.zk.utils.PreconditionUtils;

/**
 * 本地配置类 单例模式
 */
public class PreferencesHelper {

	/**
	 * Boxed defaults used by the one-argument getters.
	 */
	private final static Float DEFAULT_FLOAT = 0f;
    private final static Integer DEFAULT_INTEGER = 0;
    private final static Boolean DEFAULT_BOOLEAN = false;
    private final static Long DEFAULT_LONG = 0l;
    
    private static PreferencesHelper mInstance;

    private SharedPreferences mSharedPreferences;

    private PreferencesHelper(Context context) {
        mSharedPreferences = getSharedPreferences(context.getApplicationContext());
    }

    /**
     * Only the first caller's context is used, and only its application context; later calls
     * return the same instance whatever context they pass.
     */
    public static PreferencesHelper get(Context context) {
        if (mInstance == null) {
            mInstance = new PreferencesHelper(context);
        }
        return mInstance;
    }
    
    public SharedPreferences getSharedPreferences(Context context) {
		// Every value lives in this one file, readable only by this app.
		return context.getSharedPreferences("HandZB", Context.MODE_PRIVATE);
	}

    /**
     * Each call returns a new editor; its changes are stored only after commit or apply.
     */
    public SharedPreferences.Editor getEditor() {
        return mSharedPreferences.edit();
    }

    @NonNull
    public Integer getInt(String key) {
        return getInt(key, DEFAULT_INTEGER);
    }

    @CheckResult
    @NonNull
    public Integer getInt(String key, Integer defaultValue) {
        PreconditionUtils.checkNotNull(key, "key == null");
        PreconditionUtils.checkNotNull(defaultValue, "defaultValue == null");
        // If the key holds a value of another type, SharedPreferences throws ClassCastException
        // instead of returning the default.
        return mSharedPreferences.getInt(key, defaultValue);
    }

    @NonNull
    public Boolean getBoolean(String key) {
        return getBoolean(key, DEFAULT_BOOLEAN);
    }

    @CheckResult
    @NonNull
    public Boolean getBoolean(String key, Boolean defaultValue) {
        PreconditionUtils.checkNotNull(key, "key == null");
        // Only the key is passed to PreconditionUtils here, not the default.
        return mSharedPreferences.getBoolean(key, defaultValue);
    }

    @NonNull
    public Float getFloat(String key) {
        return getFloat(key, DEFAULT_FLOAT);
    }

    @CheckResult
    @NonNull
    public Float getFloat(String key, Float defaultValue) {
        PreconditionUtils.checkNotNull(key, "key == null");
        PreconditionUtils.checkNotNull(defaultValue, "defaultValue == null");
        return mSharedPreferences.getFloat(key, defaultValue);
    }

    @NonNull
    public Long getLong(String key) {
        return getLong(key, DEFAULT_LONG);
    }

    @CheckResult
    @NonNull
    public Long getLong(String key, Long defaultValue) {
        PreconditionUtils.checkNotNull(key, "key == null");
        PreconditionUtils.checkNotNull(defaultValue, "defaultValue == null");
        return mSharedPreferences.getLong(key, defaultValue);
    }

    @NonNull
    public String getString(String key) {
        // A missing key yields the empty default rather than null.
        return getString(key, "");
    }

    @NonNull
    public String getString(String key, String defaultValue) {
        PreconditionUtils.checkNotNull(key, "key == null");
        PreconditionUtils.checkNotNull(defaultValue, "defaultValue == null");
        return mSharedPreferences.getString(key, defaultValue);
    }

    /**
     * 设置基本数据类型的缓存，支持Integer、String、Float、Long、Boolean
     *
     * @param key
     * @param value
     * @return 其他类型返回false
     */
    @NonNull
    public boolean set(String key, Object value) {
        PreconditionUtils.checkNotNull(key, "key == null");
        PreconditionUtils.checkNotNull(value, "value == null");
        SharedPreferences.Editor editor = getEditor();
        // The simple class name selects the editor call: set("k", 5) writes an int, while set("k",
        // 5.0) is a Double, matches no branch and returns false without writing.
        String type = value.getClass().getSimpleName();
        if ("Integer".equals(type)) {
            editor.putInt(key, (int) value);
        } else if ("Boolean".equals(type)) {
            editor.putBoolean(key, (boolean) value);
        } else if ("String".equals(type)) {
            editor.putString(key, (String) value);
        } else if ("Float".equals(type)) {
            editor.putFloat(key, (float) value);
        } else if ("Long".equals(type)) {
            editor.putLong(key, (long) value);
        } else {
            return false;
        }
        // commit writes synchronously and returns whether the write succeeded.
        return editor.commit();
    }

    public boolean remove(String key) {
        // Commits at once; the result reports whether the write succeeded.
        return getEditor().remove(key).commit();
    }
	
}
