package debug

/** Debug mode: the debug launch extras and the debug features apply only while it is on. */
object DebugMode {
    @JvmStatic
    fun isEnabled(): Boolean = DebugSettings.isDebug()

    /** Ads may show; a debug start may turn them off (the launcher's disable-ads extra). */
    @JvmStatic
    fun canShowAds(): Boolean = config.PurchaseConfig.enableAds
}
