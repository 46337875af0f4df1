/*
 * Implements PreferenceStore over the app's default SharedPreferences, which are created once
 * under double-checked locking and kept in a volatile static field. Every getter reads through
 * getPreferences(). Most writers open an editor and apply() in the background, while putFloat uses
 * commit(), which writes synchronously. Doubles are stored as raw long bits under their key, so
 * they must be read back with getLong and Double.longBitsToDouble.
 */
package platform.android;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import app.application.ApplicationHolder;

import preferences.PreferenceStore;

public final class SharedPreferencesStore implements PreferenceStore {

    /**
     * Filled while the class initialises, so ApplicationHolder.get() must already be
     * available then.
     */
    public static volatile SharedPreferences preferences = getPreferences();

    /**
     * volatile makes a published instance visible to every thread. The second check inside the
     * lock stops two threads that both saw null from each creating one.
     */
    public static SharedPreferences getPreferences() {
        if (preferences == null) {
            synchronized (SharedPreferencesStore.class) {
                if (preferences == null) {
                    preferences = PreferenceManager.getDefaultSharedPreferences(ApplicationHolder.get());
                }
            }
        }

        return preferences;
    }

    @Override
    public boolean getBoolean(String key, boolean defaultValue) {
        return getPreferences().getBoolean(key, defaultValue);
    }

    @Override
    public void putBoolean(String key, boolean value) {
        getPreferences().edit().putBoolean(key, value).apply();
    }

    @Override
    public void putDouble(String key, Double value) {
        // A null Double removes the key instead of storing anything, so contains(key) then returns
        // false.
        if (value == null) {
            getPreferences().edit().remove(key).apply();
            return;
        }
        // Raw bits keep the exact value, NaN payloads included; for example 1.0 is stored as the
        // long 0x3FF0000000000000.
        putLong(key, Double.doubleToRawLongBits(value));
    }

    @Override
    public boolean contains(String key) {
        return getPreferences().contains(key);
    }

    @Override
    public void remove(String key) {
        getPreferences().edit().remove(key).apply();
    }

    @Override
    public void putString(String key, String value) {
        getPreferences().edit().putString(key, value).apply();
    }

    @Override
    public long getLong(String key, long defaultValue) {
        return getPreferences().getLong(key, defaultValue);
    }

    /**
     * Unlike the other putters, value comes before key here, and getInt likewise takes the default
     * first.
     */
    @Override
    public void putInt(int value, String key) {
        getPreferences().edit().putInt(key, value).apply();
    }

    @Override
    public void putFloat(String key, Float value) {
        // commit blocks until the write finishes, and the Float is unboxed, so a null value throws
        // NullPointerException.
        getPreferences().edit().putFloat(key, value).commit();
    }

    @Override
    public int getInt(int defaultValue, String key) {
        return getPreferences().getInt(key, defaultValue);
    }

    @Override
    public void putLong(String key, long value) {
        getPreferences().edit().putLong(key, value).apply();
    }


    /**
     * Returns nullValue when the key is absent.
     */
    @Override
    public String getString(String key, String nullValue) {
        return getPreferences().getString(key, nullValue);
    }
}
