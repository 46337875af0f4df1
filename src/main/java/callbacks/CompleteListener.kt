package callbacks

/** Told when a remote config fetch of a FetchRequest ends in complete. */
interface CompleteListener {
    fun cancelPending()
}
