// Stand-in for MMKV (served, but its native library won't load on the JVM): over SharedPreferences.
package com.tencent.mmkv;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Base64;

import java.util.Set;

// Byte arrays and Parcelables (marshalled) are kept as Base64 text, doubles as their long bits.
public class MMKV {
    private static Context sContext;
    private static MMKV sDefault;

    private final SharedPreferences mPrefs;

    private MMKV(SharedPreferences prefs) {
        mPrefs = prefs;
    }

    /** initialize */
    public static synchronized void B(Context context) {
        sContext = context.getApplicationContext();
        sDefault = null;
    }

    /** defaultMMKV */
    public static synchronized MMKV o() {
        if (sContext == null) {
            throw new IllegalStateException("call MMKV.B(context) first");
        }
        if (sDefault == null) {
            sDefault = new MMKV(sContext.getSharedPreferences("mmkv.default", Context.MODE_PRIVATE));
        }
        return sDefault;
    }

    public String getString(String key, String defaultValue) {
        return mPrefs.getString(key, defaultValue);
    }

    public int getInt(String key, int defaultValue) {
        return mPrefs.getInt(key, defaultValue);
    }

    public long getLong(String key, long defaultValue) {
        return mPrefs.getLong(key, defaultValue);
    }

    public float getFloat(String key, float defaultValue) {
        return mPrefs.getFloat(key, defaultValue);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return mPrefs.getBoolean(key, defaultValue);
    }

    public SharedPreferences.Editor remove(String key) {
        return mPrefs.edit().remove(key);
    }

    /** containsKey */
    public boolean b(String key) {
        return mPrefs.contains(key);
    }

    // encode(key, value)

    public boolean u(String key, int value) {
        return mPrefs.edit().putInt(key, value).commit();
    }

    public boolean t(String key, float value) {
        return mPrefs.edit().putFloat(key, value).commit();
    }

    public boolean x(String key, String value) {
        return mPrefs.edit().putString(key, value).commit();
    }

    public boolean z(String key, boolean value) {
        return mPrefs.edit().putBoolean(key, value).commit();
    }

    public boolean v(String key, long value) {
        return mPrefs.edit().putLong(key, value).commit();
    }

    public boolean s(String key, double value) {
        return v(key, Double.doubleToRawLongBits(value));
    }

    public boolean w(String key, Parcelable value) {
        Parcel parcel = Parcel.obtain();
        try {
            value.writeToParcel(parcel, 0);
            return A(key, parcel.marshall());
        } finally {
            parcel.recycle();
        }
    }

    public boolean A(String key, byte[] value) {
        return x(key, Base64.encodeToString(value, Base64.NO_WRAP));
    }

    public boolean y(String key, Set<String> value) {
        return mPrefs.edit().putStringSet(key, value).commit();
    }

    // decode(key, defaultValue)

    public int h(String key, int defaultValue) {
        return getInt(key, defaultValue);
    }

    public float g(String key, float defaultValue) {
        return getFloat(key, defaultValue);
    }

    public String l(String key, String defaultValue) {
        return getString(key, defaultValue);
    }

    public boolean c(String key, boolean defaultValue) {
        return getBoolean(key, defaultValue);
    }

    public long i(String key, long defaultValue) {
        return getLong(key, defaultValue);
    }

    public double f(String key, double defaultValue) {
        return b(key) ? Double.longBitsToDouble(getLong(key, 0L)) : defaultValue;
    }

    /** decodeBytes; null when the key is missing */
    public byte[] d(String key) {
        String encoded = getString(key, null);
        return encoded == null ? null : Base64.decode(encoded, Base64.NO_WRAP);
    }

    public Set<String> m(String key, Set<String> defaultValue) {
        return mPrefs.getStringSet(key, defaultValue);
    }

    /** decodeParcelable; null when the key is missing */
    public <T extends Parcelable> T j(String key, Class<T> tClass) {
        return k(key, tClass, null);
    }

    /** decodeParcelable through the class's public CREATOR */
    @SuppressWarnings("unchecked")
    public <T extends Parcelable> T k(String key, Class<T> tClass, T defaultValue) {
        byte[] bytes = d(key);
        if (bytes == null) {
            return defaultValue;
        }
        Parcel parcel = Parcel.obtain();
        try {
            parcel.unmarshall(bytes, 0, bytes.length);
            parcel.setDataPosition(0);
            Parcelable.Creator<T> creator = (Parcelable.Creator<T>) tClass.getField("CREATOR").get(null);
            return creator.createFromParcel(parcel);
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(tClass.getName() + " has no public CREATOR", e);
        } finally {
            parcel.recycle();
        }
    }
}
