/*
 * Saves app settings and login state in MMKV through static methods, and keeps the token and user
 * in static fields as an in-memory cache. init must run first: it initializes MMKV and loads both
 * cached values, which getToken, getUser and isLogin then read without touching storage. Setters
 * and clearers update the cache and the stored entry together. The typed getters catch any
 * exception and return the default. put and get pick an MMKV encode or decode call by the runtime
 * type of the value. The login, logout and VIP purchase handlers combine these steps with toasts
 * and navigation.
 */
package com.jaltanor.core.utils;

import android.content.Context;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.jaltanor.core.user.entity.User;
import com.jaltanor.xspqsy.activity.LoginActivity;
import com.tencent.mmkv.MMKV;
import com.xuexiang.xutil.app.ActivityUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Set;

/**
 * SP工具类
 */
public class PreferenceStorageUtils {

    /**
     * Storage key for the token string; init reads it once and setToken writes it.
     */
    private static final String KEY_TOKEN = "com.jaltanor.xspqsy.utils.KEY_TOKEN";

    /**
     * Storage key for the user, saved as JSON text.
     */
    private static final String USER_INFO = "com.jaltanor.xspqsy.utils.USER_KEY";

    /**
     * Cached token; it holds what init loaded until setToken or clearToken replaces it.
     */
    private static String sToken;

    /**
     * Cached user; isLogin treats any non-null value as logged in, whatever the token is.
     */
    private static User m_userInfo;

    /**
     * A missing key reads as true, so a fresh install counts as a first open.
     */
    private static final String IS_FIRST_OPEN_KEY = "is_first_open_key";

    /**
     * A missing key reads as false, so the agreement only counts once it is stored.
     */
    private static final String IS_AGREE_PRIVACY_KEY = "is_agree_privacy_key";

    /**
     * Shared MMKV instance, set in init or lazily by getsMMKV.
     */
    private static MMKV sMMKV;

    /**
     * 是否已经提示过新手引导 key
     */
    public final static String IS_TIP_GUIDE_SHOWED = "com.jaltanor.xspqsy.utils.IS_TIP_GUIDE_SHOWED";

    /**
     * Key for callers to use with put and get; nothing in this class reads it.
     */
    public final static String USER_PHONE = "com.jaltanor.xspqsy.utils.USER_PHONE";

    public final static String USER_PWD = "com.jaltanor.xspqsy.utils.USER_PWD";

    //==================首次安装相关 start ===========================================================

    // 工具类，禁止实例化
    private PreferenceStorageUtils() {
        // Throwing here also blocks instantiation through reflection.
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * 初始化SP
     *
     * @param context 上下文
     */
    public static void init(Context context) {
        // MMKV must be initialized before defaultMMKV can be called, so this order is required.
        MMKV.initialize(context.getApplicationContext());
        sMMKV = MMKV.defaultMMKV();
        // An empty string is the default when no token was saved.
        sToken = getString(KEY_TOKEN, "");
        String userInfoJson = getString(USER_INFO, "");
        // The user JSON is parsed only here; later reads of the user come from the cache.
        m_userInfo = com.jaltanor.core.utils.JsonUtils.String2Bean(userInfoJson, User.class);
    }

    /**
     * 是否是第一次打开
     *
     * @return {@code true}: 是<br>{@code false}: 否
     */
    public static boolean isFirstOpen() {
        return getBoolean(IS_FIRST_OPEN_KEY, true);
    }

    /**
     * 设置应用第一次打开
     *
     * @param isFirst {@code true}: 是<br>{@code false}: 否
     */
    public static void setIsFirstOpen(boolean isFirst) {
        put(IS_FIRST_OPEN_KEY, isFirst);
    }

    /**
     * 判断是否同意隐私协议
     */
    public static boolean isAgreePrivacy() {
        return getBoolean(IS_AGREE_PRIVACY_KEY, false);
    }

    /**
     * 设置是否是是否同意隐私协议
     */
    public static void setIsAgreePrivacy(boolean isAgree) {
        put(IS_AGREE_PRIVACY_KEY, isAgree);
    }

    /**
     * 获取SP
     *
     * @return MMKV
     */
    public static MMKV getsMMKV() {
        // Falls back to the default instance if init has not assigned one; every accessor below
        // goes through here.
        if (sMMKV == null) {
            sMMKV = MMKV.defaultMMKV();
        }
        return sMMKV;
    }

    /**
     * 设置Token
     *
     * @param token token
     */
    public static void setToken(String token) {
        // The cache is set whatever put returns, so getToken shows the new value even if the write
        // reports false.
        sToken = token;
        put(KEY_TOKEN, token);
    }

    /**
     * 用户信息
     *
     * @param user 要设置的用户信息
     */
    public static void setUserInfo(User user) {
        m_userInfo = user;
        // The user is stored as JSON text, the same form that init parses back.
        put(USER_INFO, JsonUtils.bean2JSONObject(user).toString());
    }

    /**
     * 获取Token
     *
     * @return token
     */
    public static String getToken() {
        return sToken;
    }

    /**
     * 获取用户个人信息
     */
    public static User getUser() {
        return m_userInfo;
    }

    /**
     * Clears both the cache and the stored entry, so getToken returns null afterward.
     */
    public static void clearToken() {
        sToken = null;
        remove(KEY_TOKEN);
    }

    /**
     * After this, isLogin returns false, because it checks only the cached user.
     */
    public static void clearUserInfo() {
        m_userInfo = null;
        remove(USER_INFO);
    }

    public static boolean isLogin() {
        return m_userInfo != null;
    }

    //==================首次安装相关 end =============================================================

    /**
     * SP中读取String
     *
     * @param key          键
     * @param defaultValue 默认值
     * @return 存在返回对应值，不存在返回默认值{@code defaultValue}
     */
    public static String getString(String key, String defaultValue) {
        // Any exception from MMKV is printed and the default is returned instead of being thrown.
        try {
            return getsMMKV().getString(key, defaultValue);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return defaultValue;
    }

    /**
     * SP中读取int
     *
     * @param key          键
     * @param defaultValue 默认值
     * @return 存在返回对应值，不存在返回默认值{@code defaultValue}
     */
    public static int getInt(String key, int defaultValue) {
        try {
            return getsMMKV().getInt(key, defaultValue);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return defaultValue;
    }

    /**
     * SP中读取long
     *
     * @param key          键
     * @param defaultValue 默认值
     * @return 存在返回对应值，不存在返回默认值{@code defaultValue}
     */
    public static long getLong(String key, long defaultValue) {
        try {
            return getsMMKV().getLong(key, defaultValue);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return defaultValue;
    }

    /**
     * SP中读取float
     *
     * @param key          键
     * @param defaultValue 默认值
     * @return 存在返回对应值，不存在返回默认值{@code defaultValue}
     */
    public static float getFloat(String key, float defaultValue) {
        try {
            return getsMMKV().getFloat(key, defaultValue);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return defaultValue;
    }

    /**
     * SP中读取double
     *
     * @param key          键
     * @param defaultValue 默认值
     * @return 存在返回对应值，不存在返回默认值{@code defaultValue}
     */
    public static double getDouble(String key, double defaultValue) {
        try {
            // SharedPreferences has no double getter, so MMKV's own decodeDouble is used.
            return getsMMKV().decodeDouble(key, defaultValue);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return defaultValue;
    }

    /**
     * SP中读取boolean
     *
     * @param key          键
     * @param defaultValue 默认值
     * @return 存在返回对应值，不存在返回默认值{@code defaultValue}
     */
    public static boolean getBoolean(String key, boolean defaultValue) {
        try {
            return getsMMKV().getBoolean(key, defaultValue);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return defaultValue;
    }

    /**
     * 存入任意数据
     *
     * @param key
     * @param value
     */
    public static boolean put(String key, Object value) {
        // The branch order picks the encode overload by runtime type. A null value or any other
        // type, e.g. a Short, matches no branch and returns false without writing.
        if (value instanceof Integer) {
            return getsMMKV().encode(key, (Integer) value);
        } else if (value instanceof Float) {
            return getsMMKV().encode(key, (Float) value);
        } else if (value instanceof String) {
            return getsMMKV().encode(key, (String) value);
        } else if (value instanceof Boolean) {
            return getsMMKV().encode(key, (Boolean) value);
        } else if (value instanceof Long) {
            return getsMMKV().encode(key, (Long) value);
        } else if (value instanceof Double) {
            return getsMMKV().encode(key, (Double) value);
        } else if (value instanceof Parcelable) {
            return getsMMKV().encode(key, (Parcelable) value);
        } else if (value instanceof byte[]) {
            return getsMMKV().encode(key, (byte[]) value);
        } else if (value instanceof Set) {
            // Unchecked cast: the set's elements are assumed to be Strings.
            return getsMMKV().encode(key, (Set<String>) value);
        }
        return false;
    }

    /**
     * 获取任意数据
     *
     * @param key
     * @param value 默认数据
     * @return
     */
    @Nullable
    public static Object get(String key, Object value) {
        // The default picks the decode call and is returned when the key is absent; e.g. get(key,
        // 0) returns a boxed Integer.
        if (value instanceof Integer) {
            return getsMMKV().decodeInt(key, (Integer) value);
        } else if (value instanceof Float) {
            return getsMMKV().decodeFloat(key, (Float) value);
        } else if (value instanceof String) {
            return getsMMKV().decodeString(key, (String) value);
        } else if (value instanceof Boolean) {
            return getsMMKV().decodeBool(key, (Boolean) value);
        } else if (value instanceof Long) {
            return getsMMKV().decodeLong(key, (Long) value);
        } else if (value instanceof Double) {
            return getsMMKV().decodeDouble(key, (Double) value);
        } else if (value instanceof byte[]) {
            // Only the array's type matters here; its contents are never returned as a fallback.
            return getsMMKV().decodeBytes(key);
        } else if (value instanceof Set) {
            return getsMMKV().decodeStringSet(key, (Set<String>) value);
        }
        // A Parcelable default, a null default or any unmatched type gives null; getObject handles
        // Parcelables.
        return null;
    }

    /**
     * 获取任意数据
     *
     * @param key
     * @param clazz
     * @return
     */
    @Nullable
    public static <T extends Parcelable> T getObject(String key, Class<T> clazz) {
        // Exceptions from decoding propagate here, unlike in the three-argument overload.
        return getsMMKV().decodeParcelable(key, clazz);
    }


    /**
     * The same lookup, returning the fallback when the key is missing or decoding throws.
     */
    @Nullable
    public static <T extends Parcelable> T getObject(String key, Class<T> clazz, T defaultValue) {
        try {
            return getsMMKV().decodeParcelable(key, clazz, defaultValue);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return defaultValue;
    }

    /**
     * 是否已显示过新手引导，调用后即标记为已显示
     */
    public static boolean isTipGuideShowed() {
        // The read comes before the write, so the first call returns false and every later call
        // returns true.
        boolean isShowed = PreferenceStorageUtils.getBoolean(IS_TIP_GUIDE_SHOWED, false);
        PreferenceStorageUtils.put(IS_TIP_GUIDE_SHOWED, true);
        return isShowed;
    }

    /**
     * 是否包含在SharedPreferences中
     *
     * @param key 键
     * @return {@code true}: 存在<br>{@code false}: 不存在
     */
    public static boolean containsKey(String key) {
        return getsMMKV().containsKey(key);
    }

    /**
     * 删除SharedPreferences中用户偏好
     *
     * @param key 键
     */
    public static void remove(String key) {
        // MMKV's remove returns the editor, and apply completes the SharedPreferences-style call.
        getsMMKV().remove(key).apply();
    }

    /**
     * 登录成功逻辑处理
     *
     * @param token
     * @param user
     * @param showToast
     */
    public static boolean handleLoginSuccess(String token, User user, boolean showToast) {
        // A token that StringUtils.isEmpty rejects counts as failure, and nothing is cached or
        // stored.
        if (!com.xuexiang.xutil.common.StringUtils.isEmpty(token)) {
            if (showToast) {
                XToastUtils.success("登录成功！");
            }
            // The token and user are saved together; the user is what makes isLogin true.
            setToken(token);
            setUserInfo(user);
            return true;
        } else {
            if (showToast) {
                XToastUtils.error("登录失败！");
            }
            return false;
        }
    }

    /**
     * 登出成功逻辑处理
     */
    public static void handleLogoutSuccess() {
        clearToken();
        clearUserInfo();
        XToastUtils.success("登出成功！");
        // The privacy agreement is reset, so isAgreePrivacy reads false after logout.
        setIsAgreePrivacy(false);
        // The login screen opens only after all state is cleared.
        ActivityUtils.startActivity(LoginActivity.class);
    }

    /**
     * 购买VIP等级成功
     *
     * @param vipLevel
     * @param startDate
     * @param endDate
     */
    public static void handleBuyVipLevelSuccess(int vipLevel, Date startDate, Date endDate) {
        // Dates become text in the yyyy-MM-dd pattern: a four-digit year, then a two-digit month
        // and a two-digit day, joined by hyphens.
        SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd");
        // A cached user is required, set by init or setUserInfo; this object is changed in place.
        m_userInfo.setVipLevel(vipLevel);
        m_userInfo.setVipStartTime(sf.format(startDate));
        m_userInfo.setVipTerminateTime(sf.format(endDate));
        // Saving again writes the updated user back to storage as JSON.
        setUserInfo(m_userInfo);
    }

}
