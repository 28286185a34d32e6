/*
 * Static wrapper around one private SharedPreferences file named by KEY. It stores primitives,
 * strings, and an UpdateInfo object that is written with Java serialization and kept as a Base64
 * string. config must run first, because every method reads the static mContext. Only getValue
 * checks for this and throws a RuntimeException; the others fail with a NullPointerException.
 * Every write reopens the file and saves synchronously with commit, so the value is on disk when
 * the call returns and the calling thread waits for it.
 */
package com.teldarel.paodingche.support.helper;

import android.content.Context;
import android.content.SharedPreferences;

import com.sydelix.common.lib.log.G;
import com.teldarel.paodingche.model.UpdateInfo;
import com.teldarel.paodingche.support.theme.ThemeManager;
import com.teldarel.paodingche.utils.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * SharedPreferences管理
 */
public class PdcSpHelper {

    public final static String KEY = "com.pc.paodingche" + "_sp";
    /**
     * Set only by config and referenced for the life of the class, so whatever Context is passed
     * stays alive with it.
     */
    private static Context mContext;

    public static void config(Context context) {
        mContext = context;
    }

    public static void putString(String key, String Value) {
        SharedPreferences sp = mContext.getSharedPreferences(KEY, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(key, Value);
        editor.commit();
    }

    /**
     * Unlike the rest, this is an instance method. The theme color is stored as a decimal string
     * under pref_key_theme, so a missing key falls back to ThemeManager's color turned into text
     * and parsed back. A stored non-numeric string makes parseInt throw NumberFormatException.
     */
    public int getColor() {
        return Integer.parseInt(getString("pref_key_theme", ThemeManager.getThemeColor() + ""));
    }

    public static String getString(String key, String defValue) {
        SharedPreferences sp = mContext.getSharedPreferences(KEY, Context.MODE_PRIVATE);
        return sp.getString(key, defValue);
    }

    /**
     * The parameter named defValue is the value written, not a fallback; the same holds for
     * putLong and putBoolean.
     */
    public static void putInt(String key, int defValue) {
        SharedPreferences sp = mContext.getSharedPreferences(KEY, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt(key, defValue);
        editor.commit();
    }

    public static int getInt(String key, int defValue) {
        SharedPreferences sp = mContext.getSharedPreferences(KEY, Context.MODE_PRIVATE);
        return sp.getInt(key, defValue);
    }

    public static void putLong(String key, long defValue) {
        SharedPreferences sp = mContext.getSharedPreferences(KEY, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putLong(key, defValue);
        editor.commit();
    }

    public static long getLong(String key, long defValue) {
        SharedPreferences sp = mContext.getSharedPreferences(KEY, Context.MODE_PRIVATE);
        return sp.getLong(key, defValue);
    }

    public static void putBoolean(String key, boolean defValue) {
        SharedPreferences sp = mContext.getSharedPreferences(KEY, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean(key, defValue);
        editor.commit();
    }

    public static boolean getBoolean(String key, boolean defValue) {
        SharedPreferences sp = mContext.getSharedPreferences(KEY, Context.MODE_PRIVATE);
        return sp.getBoolean(key, defValue);
    }

    /**
     * Removes every key in the KEY file in one synchronous commit, including serialized UpdateInfo
     * entries and the theme color.
     */
    public static void delete() {
        SharedPreferences mSharedPreferences = mContext.getSharedPreferences(KEY, Context.MODE_PRIVATE);
        mSharedPreferences.edit().clear().commit();
    }



    /**
     * Typed read that picks the getter by clazz, and the only accessor that checks that config has
     * run.
     */
    public static <T> T getValue(String key, Class<T> clazz) {
        if (mContext == null) {
            throw new RuntimeException("请先调用带有context，name参数的构造！");
        }
        SharedPreferences sp = mContext.getSharedPreferences(KEY, Context.MODE_PRIVATE);
        return getValue(key, clazz, sp);
    }

    /**
     * Missing keys give 0, "", false, 0L or 0f, not null. Null comes back only when the type is
     * unsupported.
     */
    private static <T> T getValue(String key, Class<T> clazz, SharedPreferences sp) {
        // The branch is chosen by clazz; the wrappers have no no-argument constructor, so no
        // instance is made.
        if (clazz == Integer.class) {
            return (T) Integer.valueOf(sp.getInt(key, 0));
        } else if (clazz == String.class) {
            return (T) sp.getString(key, "");
        } else if (clazz == Boolean.class) {
            return (T) Boolean.valueOf(sp.getBoolean(key, false));
        } else if (clazz == Long.class) {
            return (T) Long.valueOf(sp.getLong(key, 0L));
        } else if (clazz == Float.class) {
            // getFloat receives 0 widened to 0f. A key stored with another type, such as an int,
            // makes the SharedPreferences getter throw ClassCastException, which is not caught
            // here.
            return (T) Float.valueOf(sp.getFloat(key, 0));
        }
        // The key is logged so that a request for an unsupported type shows up in the log.
        G.e("system", "无法找到" + key + "对应的值");
        return null;
    }
    /**
     * mainMsgInfo and every object it references must be Serializable; otherwise writeObject
     * throws NotSerializableException, an IOException caught below, and nothing is stored.
     */
    public static void saveObject(String key, UpdateInfo mainMsgInfo) {

        SharedPreferences mSharedPreferences=mContext.getSharedPreferences( KEY, Context.MODE_PRIVATE);
        try {
            // 保存对象
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            ObjectOutputStream oos = new ObjectOutputStream(baos);
            // 将对象序列化写入byte缓存
            oos.writeObject(mainMsgInfo);
            // 将序列化的对象转换为字符串
            String personBase64 = new String(Base64.encodeBase64(baos.toByteArray()));
            SharedPreferences.Editor editor = mSharedPreferences.edit();
            editor.putString(key, personBase64);
            editor.commit();
        } catch (IOException e) {
            // The failure is only printed, and any value already stored under key stays in place
            // because commit is never reached.
            e.printStackTrace();
        }
    }

    /**
     * Any decode, stream or cast failure is caught, so callers get null instead of an exception
     * and must check for it.
     */
    public static UpdateInfo getObjectInfo(String key) {
        UpdateInfo info = null;
        try {
            String personBase64 = mContext.getSharedPreferences(KEY, Context.MODE_PRIVATE).getString(key, "");
            // 读取字节
            byte[] base64Bytes = Base64.decodeBase64(personBase64.getBytes());
            // 封装到字节流
            ByteArrayInputStream bais = new ByteArrayInputStream(base64Bytes);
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
