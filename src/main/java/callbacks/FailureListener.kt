package callbacks

/** Told when a remote config fetch of a FetchRequest ends in failure. */
interface FailureListener {
    fun onFailure(exception: Exception)
}
