package app.preferences

import preferences.PreferenceStore

/**
 * A view of store in which every key is prefixed with scope, so that several users of one store
 * keep apart: with scope "v3-", key "RATING_VALUE" is stored as "v3-RATING_VALUE".
 */
class ScopedPreferenceStore(private val store: PreferenceStore, private val scope: String) : PreferenceStore {
    private fun scoped(key: String) = scope + key

    override fun getBoolean(key: String, defaultValue: Boolean) = store.getBoolean(scoped(key), defaultValue)

    override fun putBoolean(key: String, value: Boolean) = store.putBoolean(scoped(key), value)

    override fun putDouble(key: String, value: Double?) = store.putDouble(scoped(key), value)

    override fun contains(key: String) = store.contains(scoped(key))

    override fun remove(key: String) = store.remove(scoped(key))

    override fun putString(key: String, value: String?) = store.putString(scoped(key), value)

    override fun getLong(key: String, defaultValue: Long) = store.getLong(scoped(key), defaultValue)

    override fun putInt(value: Int, key: String) = store.putInt(value, scoped(key))

    override fun putFloat(key: String, value: Float?) = store.putFloat(scoped(key), value)

    override fun getInt(defaultValue: Int, key: String) = store.getInt(defaultValue, scoped(key))

    override fun putLong(key: String, value: Long) = store.putLong(scoped(key), value)

    override fun getString(key: String, nullValue: String?): String? = store.getString(scoped(key), nullValue)
}
