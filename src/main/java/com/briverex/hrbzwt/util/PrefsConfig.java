/*
 * Wraps one SharedPreferences file chosen by a Config name and mode. getPrefsConfig is the only
 * way to create an instance. Serializable values are stored as Java serialization bytes encoded to
 * a Base64 string and read back the same way. A stored object therefore loads only while its class
 * still deserializes from those bytes.
 */
package com.briverex.hrbzwt.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * SharedPreferences 封装，可存 Serializable 对象（Java 序列化后 Base64 保存）
 */
public class PrefsConfig {
    private final SharedPreferences sharedPreferences;

    public static class Config {
        private final String name;
        private final int mode;

        public Config(String name, int mode) {
            this.name = name;
            this.mode = mode;
        }
    }

    private PrefsConfig(SharedPreferences sharedPreferences) {
        this.sharedPreferences = sharedPreferences;
    }

    public static PrefsConfig getPrefsConfig(Config config, Context context) {
        return new PrefsConfig(context.getSharedPreferences(config.name, config.mode));
    }

    public SharedPreferences getSharedPreferences() {
        return sharedPreferences;
    }

    public void putBoolean(String key, boolean value) {
        // apply writes to disk asynchronously, while the new value is visible in memory at once.
        sharedPreferences.edit().putBoolean(key, value).apply();
    }

    public void putSerializable(String key, Serializable value) {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(bytes);
            out.writeObject(value);
            // Closing flushes the object stream before its bytes are read.
            out.close();
            sharedPreferences.edit().putString(key, Base64.encodeToString(bytes.toByteArray(), Base64.DEFAULT)).apply();
        } catch (Exception e) {
            // Any failure, such as a field that is not serializable, is rethrown unchecked.
            throw new IllegalStateException(e);
        }
    }

    /**
     * Returns null when the key is missing or when decoding or deserializing fails; the caller
     * casts the result.
     */
    public Object getSerializable(String key) {
        String text = sharedPreferences.getString(key, null);
        if (text == null) {
            return null;
        }
        try {
            ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(text, Base64.DEFAULT)));
            return in.readObject();
        } catch (Exception e) {
            return null;
        }
    }
}
