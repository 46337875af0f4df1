package callbacks

/** Told when a remote config fetch of a FetchRequest ends in success. */
interface SuccessListener {
    fun onFetched(values: config.FetchedValues)
}
