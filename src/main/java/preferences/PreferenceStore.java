/*
 * Declares typed reads and writes of preference values by key, with a presence check and removal.
 */
package preferences;

/** A key-value store of the app's preferences. */
public interface PreferenceStore {
    boolean getBoolean(String key, boolean defaultValue);

    void putBoolean(String key, boolean value);

    void putDouble(String key, Double value);

    boolean contains(String key);

    void remove(String key);

    void putString(String key, String value);

    long getLong(String key, long defaultValue);

    /**
     * Takes the value before the key, as getInt takes its default first; the other methods put the
     * key first.
     */
    void putInt(int value, String key);

    void putFloat(String key, Float value);

    int getInt(int defaultValue, String key);

    void putLong(String key, long value);

    String getString(String key, String nullValue);
}
