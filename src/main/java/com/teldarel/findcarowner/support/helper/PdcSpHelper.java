/*
 * Wraps one private SharedPreferences file, named by KEY, behind static getters and setters for
 * strings, numbers, booleans and a serialized UpdateInfo. config must run first, because every
 * other static method reads the shared mContext and would hit a NullPointerException without it;
 * only getValue checks for this and throws its own RuntimeException. Each call looks the
 * preferences up again rather than caching them, and every write uses commit. saveObject and
 * getObjectInfo store an UpdateInfo by Java serialization plus the project's Base64 helper, so the
 * stored string is meant to be read back only through getObjectInfo.
 */
package com.teldarel.findcarowner.support.helper;

import android.content.Context;
import android.content.SharedPreferences;

import com.sydelix.common.lib.log.G;
import com.teldarel.findcarowner.model.UpdateInfo;
import com.teldarel.findcarowner.support.theme.ThemeManager;
import com.teldarel.findcarowner.utils.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class PdcSpHelper {

    public final static String KEY = "com.pc.paodingche_sp";
    /**
     * Static, so the last Context passed to config is held and shared by all callers until config
     * is called again.
     */
    private static Context mContext;

    public static void config(Context con) {
        mContext = con;
    }

    /**
     * 添加或者改变一个StringValue
     *
     * @param key
     * @param Value
     */
    public static void putString(String key, String Value) {
        // MODE_PRIVATE keeps the file readable only by this app; KEY names the same file for every
        // method here.
        SharedPreferences sp = mContext.getSharedPreferences(KEY, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(key, Value);
        // commit writes before returning, blocking the calling thread, and its boolean result is
        // not checked here.
        editor.commit();
    }

    /**
     * The only instance method; the theme is stored as text, so the ThemeManager default is turned
     * into a string and the result parsed back, e.g. a stored "12345" gives 12345. A stored value
     * that is not an integer makes parseInt throw NumberFormatException.
     */
    public int getColor() {
        return Integer.parseInt(getString("pref_key_theme", ThemeManager.getThemeColor() + ""));
    }

    /**
     * 通过key 去到StringValue
     *
     * @param key
     * @param defValue
     * @return
     */
    public static String getString(String key, String defValue) {
        SharedPreferences sp = mContext.getSharedPreferences(KEY, Context.MODE_PRIVATE);
        // defValue comes back when key is absent; a key stored with a non-string type makes
        // getString throw ClassCastException.
        return sp.getString(key, defValue);
    }

    /**
     * 添加或者改变一个IntValue
     *
     * @param key
     * @param defValue
     */
    public static void putInt(String key, int defValue) {
        SharedPreferences sp = mContext.getSharedPreferences(KEY, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt(key, defValue);
        editor.commit();
    }

    /**
     * 通过key 取到IntValue
     *
     * @param key
     * @param defValue
     * @return
     */
    public static int getInt(String key, int defValue) {
        SharedPreferences sp = mContext.getSharedPreferences(KEY, Context.MODE_PRIVATE);
        return sp.getInt(key, defValue);
    }

    /**
     * 添加或者改变一个LongValue
     *
     * @param key
     * @param defValue
     */
    public static void putLong(String key, long defValue) {
        SharedPreferences sp = mContext.getSharedPreferences(KEY, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putLong(key, defValue);
        editor.commit();
    }

    /**
     * 通过key 取到LongValue
     *
     * @param key
     * @param defValue
     * @return
     */
    public static long getLong(String key, long defValue) {
        SharedPreferences sp = mContext.getSharedPreferences(KEY, Context.MODE_PRIVATE);
        return sp.getLong(key, defValue);
    }

    /**
     * 添加或者改变一个BooleanValue
     *
     * @param key
     * @param defValue
     */
    public static void putBoolean(String key, boolean defValue) {
        SharedPreferences sp = mContext.getSharedPreferences(KEY,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean(key, defValue);
        editor.commit();
    }

    /**
     * 通过key 取到BooleanValue
     *
     * @param key
     * @param defValue
     * @return
     */
    public static boolean getBoolean(String key, boolean defValue) {
        SharedPreferences sp = mContext.getSharedPreferences(KEY, Context.MODE_PRIVATE);
        return sp.getBoolean(key, defValue);
    }

    /**
     * 删除上面的SharedPreferences_KEY的内容
     */
    public static void delete() {
        SharedPreferences mSharedPreferences = mContext.getSharedPreferences(PdcSpHelper.KEY,
                Context.MODE_PRIVATE);
        // clear removes every key in this file, including the Base64 entries written by
        // saveObject.
        mSharedPreferences.edit().clear().commit();
    }

    /**
     * 获取存储在SharedPreferences里的值
     *
     * @param key
     * @param clazz 目前可设置的值为Integer、String、Boolean、Long、Float
     * @return 不支持的类型返回null
     */
    public static <T> T getValue(String key, Class<T> clazz) {
        // The only accessor that guards against a missing config call.
        if (mContext == null) {
            throw new RuntimeException("请先调用带有context，name参数的构造！");
        }
        SharedPreferences sp = mContext.getSharedPreferences(KEY, Context.MODE_PRIVATE);
        return getValue(key, clazz, sp);
    }

    /**
     * 获取存储于XML文件中的值
     *
     * @param key
     * @param clazz
     * @param sp
     * @param <T>
     * @return
     */
    private static <T> T getValue(String key, Class<T> clazz, SharedPreferences sp) {
        // 按类型比较，包装类没有无参构造，不能实例化
        if (clazz == Integer.class) {
            // Absent keys give fixed defaults rather than null (0, empty string, false, 0L, 0f),
            // so a stored zero or false cannot be told apart from a missing key.
            return (T) Integer.valueOf(sp.getInt(key, 0));
        } else if (clazz == String.class) {
            return (T) sp.getString(key, "");
        } else if (clazz == Boolean.class) {
            return (T) Boolean.valueOf(sp.getBoolean(key, false));
        } else if (clazz == Long.class) {
            return (T) Long.valueOf(sp.getLong(key, 0L));
        } else if (clazz == Float.class) {
            return (T) Float.valueOf(sp.getFloat(key, 0f));
        }
        // Any other class, such as Double, reaches here: it is logged and null is returned, so
        // callers passing such a class must handle null.
        G.e("system", "无法找到" + key + "对应的值");
        return null;
    }

    /**
     * writeObject needs UpdateInfo to be Serializable; if it is not, a NotSerializableException,
     * which is an IOException, is caught below and nothing is stored.
     */
    public static void saveObject(String key, UpdateInfo mainMsgInfo) {
        SharedPreferences mSharedPreferences = mContext.getSharedPreferences(PdcSpHelper.KEY,
                Context.MODE_PRIVATE);
        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            ObjectOutputStream oos = new ObjectOutputStream(baos);
            oos.writeObject(mainMsgInfo);
            // 将对象放到OutputStream中
            // 将对象转换成byte数组，并将其进行base64编码
            String personBase64 = new String(Base64.encodeBase64(baos.toByteArray()));

            // The encoded text is stored as an ordinary string, so getString on the same key
            // returns the Base64 form, not the object.
            SharedPreferences.Editor editor = mSharedPreferences.edit();// 获取编辑器
            editor.putString(key, personBase64);
            editor.commit();
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    public static UpdateInfo getObjectInfo(String key) {
        UpdateInfo info = null;
        // Any failure from here on, from a missing key to bytes that are not a serialized object,
        // is caught below, so the method returns null instead of throwing.
        try {
            SharedPreferences mSharedPreferences = mContext.getSharedPreferences(PdcSpHelper.KEY,
                    Context.MODE_PRIVATE);
            String personBase64 = mSharedPreferences.getString(key, "");

            // 对Base64格式的字符串进行解码
            byte[] base64Bytes = Base64.decodeBase64(personBase64.getBytes());
            ByteArrayInputStream bais = new ByteArrayInputStream(base64Bytes);
            ObjectInputStream ois = new ObjectInputStream(bais);
            // The cast succeeds only when the stored object is an UpdateInfo; any other class
            // raises ClassCastException, which the broad catch also turns into a null result.
            info = (UpdateInfo) ois.readObject();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return info;
    }
}
