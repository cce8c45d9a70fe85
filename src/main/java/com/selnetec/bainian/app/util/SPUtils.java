/*
 * Stores values in one private SharedPreferences file: objects are Java-serialized, Base64-encoded
 * and saved as strings, booleans as plain entries. Writes use apply, so they return before
 * reaching disk.
 */
package com.selnetec.bainian.app.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * Keeps Serializable objects and boolean flags in SharedPreferences.
 */
public class SPUtils {
    /**
     * Every key shares this file, so an object and a flag must not use the same key.
     */
    private static final String NAME = "bainian_sp";

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static void saveObj2SP(Context context, Object obj, String key) {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(bytes);
            // obj and its fields must be Serializable; otherwise the exception is printed and
            // nothing is saved.
            out.writeObject(obj);
            // Closing first flushes the stream's buffer, so toByteArray holds the whole object.
            out.close();
            sp(context).edit().putString(key, Base64.encodeToString(bytes.toByteArray(), Base64.DEFAULT)).apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static Object getObjFromSp(Context context, String key) {
        // A key never saved gives null.
        String saved = sp(context).getString(key, null);
        if (saved == null) {
            return null;
        }
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(saved, Base64.DEFAULT)))) {
            return in.readObject();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static void saveElem2sp(Context context, boolean value, String key) {
        sp(context).edit().putBoolean(key, value).apply();
    }

    public static boolean getElem2sp(Context context, String key) {
        // A missing key reads as false.
        return sp(context).getBoolean(key, false);
    }

    public static void clearSp(Context context, String key) {
        sp(context).edit().remove(key).apply();
    }
}
