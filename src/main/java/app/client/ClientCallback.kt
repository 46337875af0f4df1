package app.client

/** What a [Client] tells its user. */
fun interface ClientCallback {
    fun onResult(result: Any?)
}
