/*
 * Wraps one app-wide SharedPreferences file in static getters and setters for strings, numbers and
 * booleans. It also stores a single UpdateInfo object as Base64 text of its Java serialization.
 * config must run before any other call, because every method reads the shared static context.
 * Each setter commits straight away, and a missing key returns the caller's default; getValue
 * instead returns the type's zero value.
 */
package com.teldarel.carnum.support.helper;

import android.content.Context;
import android.content.SharedPreferences;

import com.sydelix.common.lib.log.G;
import com.teldarel.carnum.model.UpdateInfo;
import com.teldarel.carnum.support.theme.ThemeManager;
import com.teldarel.carnum.utils.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * <p/>
 * 应用名称: 统一的sp实现 <br>
 * <p/>
 * <br>
 * 请在应用打开时调用 PdcSpHelper.config(Context)，实例化app级别的sp操作
 */
public class PdcSpHelper {

    /**
     * Name of the single preferences file. Every method opens it with mode 0,
     * Context.MODE_PRIVATE, so delete also wipes the objects written by saveObject.
     */
    public static final String KEY = "com.pc.paodingche_sp";

    /**
     * Only config sets this. getValue is the one method that checks it for null; every other
     * method throws NullPointerException if config has not run.
     */
    private static Context mContext;

    public static void config(Context sc) {
        mContext = sc;
    }

    public static void putString(String key, String Value) {
        SharedPreferences sp = mContext.getSharedPreferences(KEY, 0);
        SharedPreferences.Editor editor = sp.edit();

        editor.putString(key, Value);
        // commit writes synchronously and returns a success flag, which is ignored here. Each put
        // call opens its own editor, so two puts are two separate disk writes.
        editor.commit();
    }

    public int getColor() {
        // Unlike the rest of the class, this is an instance method. The theme is stored as a
        // String, so the default is the theme color turned into text. A stored value that is not a
        // decimal integer makes parseInt throw NumberFormatException.
        return Integer.parseInt(getString("pref_key_theme", "" + ThemeManager.getThemeColor()));
    }

    public static String getString(String key, String defValue) {
        SharedPreferences sp = mContext.getSharedPreferences(KEY, 0);
        return sp.getString(key, defValue);
    }

    /**
     * The parameter named defValue is the value that gets stored, not a fallback; the same holds
     * for putLong and putBoolean.
     */
    public static void putInt(String key, int defValue) {
        SharedPreferences sp = mContext.getSharedPreferences(KEY, 0);
        SharedPreferences.Editor editor = sp.edit();

        editor.putInt(key, defValue);
        editor.commit();
    }

    public static int getInt(String key, int defValue) {
        SharedPreferences sp = mContext.getSharedPreferences(KEY, 0);
        return sp.getInt(key, defValue);
    }

    public static void putLong(String key, long defValue) {
        SharedPreferences sp = mContext.getSharedPreferences(KEY, 0);
        SharedPreferences.Editor editor = sp.edit();

        editor.putLong(key, defValue);
        editor.commit();
    }

    public static long getLong(String key, long defValue) {
        SharedPreferences sp = mContext.getSharedPreferences(KEY, 0);
        return sp.getLong(key, defValue);
    }

    public static void putBoolean(String key, boolean defValue) {
        SharedPreferences sp = mContext.getSharedPreferences(KEY, 0);
        SharedPreferences.Editor editor = sp.edit();

        editor.putBoolean(key, defValue);
        editor.commit();
    }

    public static boolean getBoolean(String key, boolean defValue) {
        SharedPreferences sp = mContext.getSharedPreferences(KEY, 0);
        return sp.getBoolean(key, defValue);
    }

    public static void delete() {
        SharedPreferences mSharedPreferences = mContext.getSharedPreferences(KEY, 0);
        mSharedPreferences.edit().clear().commit();
    }

    /**
     * Supports only Integer, String, Boolean, Long and Float. Another type, such as Double.class,
     * logs an error and returns null.
     */
    public static <T> T getValue(final String key, Class<T> clazz) {
        if (mContext == null) {
            throw new RuntimeException("请先调用带有context，name参数的构造！");
        }

        SharedPreferences sp = mContext.getSharedPreferences(KEY, 0);
        return getValue(key, clazz, sp);
    }

    @SuppressWarnings("unchecked")
    private static <T> T getValue(final String key, Class<T> clazz,
                                  SharedPreferences sp) {
        // The supported types are matched by their class; the wrappers have no no-argument
        // constructor, so no instance is made.
        if (clazz == Integer.class) {
            // A missing key yields the type's zero value (0, "", false), not null. Null comes
            // back only for unsupported types.
            return (T) Integer.valueOf(sp.getInt(key, 0));
        }
        if (clazz == String.class) {
            return (T) sp.getString(key, "");
        }
        if (clazz == Boolean.class) {
            return (T) Boolean.valueOf(sp.getBoolean(key, false));
        }
        if (clazz == Long.class) {
            return (T) Long.valueOf(sp.getLong(key, 0));
        }
        if (clazz == Float.class) {
            return (T) Float.valueOf(sp.getFloat(key, 0));
        }
        G.e("system", "无法找到" + key + "对应的值");
        return null;
    }

    /**
     * UpdateInfo must be Serializable, or writeObject throws NotSerializableException. Because
     * that is an IOException, it is caught and printed, and nothing is stored under the key.
     */
    public static void saveObject(String key, UpdateInfo mainMsgInfo) {
        SharedPreferences mSharedPreferences = mContext.getSharedPreferences(KEY, 0);
        try {
            // 创建字节输出流
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            // 创建对象输出流，并封装字节流
            ObjectOutputStream oos = new ObjectOutputStream(baos);
            // 将对象写入字节流
            oos.writeObject(mainMsgInfo);
            // 将字节流编码成base64的字符窜
            String personBase64 = new String(Base64
                    .encodeBase64(baos.toByteArray()));

            SharedPreferences.Editor editor = mSharedPreferences.edit();
            editor.putString(key, personBase64);
            editor.commit();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static UpdateInfo getObjectInfo(String key) {
        UpdateInfo info = null;
        try {
            SharedPreferences mSharedPreferences = mContext.getSharedPreferences(KEY, 0);
            // A missing key falls back to "". Any exception while decoding or reading the object
            // is caught, so the method returns null rather than throwing, and callers must handle
            // null.
            String personBase64 = mSharedPreferences
                    .getString(key, "");
            // 读取字节
            byte[] base64 = Base64.decodeBase64(personBase64.getBytes());

            // 封装到字节流
            ByteArrayInputStream bais = new ByteArrayInputStream(base64);
            // 再次封装
            ObjectInputStream ois = new ObjectInputStream(bais);
            // 读取对象
            info = (UpdateInfo) ois.readObject();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return info;
    }
}
