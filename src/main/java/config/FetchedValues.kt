package config

/** The values a remote config fetch brought, read by key. */
interface FetchedValues {
    fun getString(key: String): String
}
