package debug

/** The placement that the promotion paywalls report before each names its own. */
object PlacementDebugInfo {
    const val PLACEMENT = "promotion"

    fun placement(): String = PLACEMENT

    fun placementName(): String = PLACEMENT
}
