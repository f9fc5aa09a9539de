// Stand-in for MMKV (com.tencent.mmkv.MMKV), whose AAR is native Android code the JVM cannot load:
// a small key-value store per id, kept in <filesDir>/mmkv/<id> of the running application and
// rewritten on every change. Stores of one id share their data in this process.
package com.tencent.mmkv;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

public class MMKV {
    public static final int MULTI_PROCESS_MODE = 2;
    private static final Map<String, Properties> OPEN = new HashMap<>();
    private final String id;

    private MMKV(String id) {
        this.id = id;
    }

    /**
     * Works without MMKV.initialize, unlike MMKV, whose mmkvWithID throws IllegalStateException
     * until initialize has run.
     */
    public static MMKV mmkvWithID(String id) {
        return new MMKV(id);
    }

    /**
     * The mode is ignored, so MULTI_PROCESS_MODE does not let other processes see the writes, as
     * it does in MMKV.
     */
    public static MMKV mmkvWithID(String id, int mode) {
        return new MMKV(id);
    }

    public boolean encode(String key, String value) {
        return put(key, value);
    }

    public boolean encode(String key, boolean value) {
        return put(key, String.valueOf(value));
    }

    public boolean encode(String key, int value) {
        return put(key, String.valueOf(value));
    }

    public String decodeString(String key) {
        return decodeString(key, null);
    }

    public String decodeString(String key, String defaultValue) {
        String value = get(key);
        return value != null ? value : defaultValue;
    }

    public boolean decodeBool(String key, boolean defaultValue) {
        String value = get(key);
        return value != null ? Boolean.parseBoolean(value) : defaultValue;
    }

    public int decodeInt(String key, int defaultValue) {
        try {
            String value = get(key);
            return value != null ? Integer.parseInt(value) : defaultValue;
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    /**
     * Returns nothing, while MMKV's remove returns the store itself as a SharedPreferences.Editor.
     */
    public void remove(String key) {
        put(key, null);
    }

    public String[] allKeys() {
        File file = file();
        synchronized (OPEN) {
            return data(file).stringPropertyNames().toArray(new String[0]);
        }
    }

    private String get(String key) {
        File file = file();
        synchronized (OPEN) {
            return data(file).getProperty(key);
        }
    }

    private boolean put(String key, String value) {
        File file = file();
        synchronized (OPEN) {
            Properties data = data(file);
            if (value == null) {
                data.remove(key);
            } else {
                data.setProperty(key, value);
            }
            File temp = new File(file.getPath() + ".tmp");
            file.getParentFile().mkdirs();
            try (OutputStream out = new FileOutputStream(temp)) {
                data.store(out, null);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            return temp.renameTo(file);
        }
    }

    private static Properties data(File file) {
        return OPEN.computeIfAbsent(file.getAbsolutePath(), path -> {
            Properties data = new Properties();
            if (file.exists()) {
                try (InputStream in = new FileInputStream(file)) {
                    data.load(in);
                } catch (IOException e) {
                    throw new UncheckedIOException(e);
                }
            }
            return data;
        });
    }

    // the files folder of the application now running (MMKV.initialize is never called by the app)
    private File file() {
        try {
            Context app = (Context) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
            return new File(new File(app.getFilesDir(), "mmkv"), id);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
