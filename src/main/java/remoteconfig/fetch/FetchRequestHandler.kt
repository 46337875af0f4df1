package remoteconfig.fetch

/** Runs a [FetchRequest]. */
interface FetchRequestHandler {
    fun handle(request: FetchRequest)
}
