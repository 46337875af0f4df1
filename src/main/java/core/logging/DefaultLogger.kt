package core.logging

import android.app.Activity
import app.purchases.sync.AttributionSync
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The attribution logger (the AppsFlyer role). No attribution SDK is linked into this build, so
 * there is no AppsFlyer ID unless one is given, and conversion data arrives only through
 * onConversionData; each registered listener is told of it.
 */
class DefaultLogger(private val appsFlyerUid: String?) {
    private val attributionListeners = CopyOnWriteArrayList<AttributionSync>()

    fun appsFlyerId(): String? = appsFlyerUid

    fun addListener(listener: AttributionSync) {
        attributionListeners += listener
    }

    /** The screens' in-app events that attribution counts: a banner hidden, a screen stopped. */
    val inAppEvents = CopyOnWriteArrayList<String>()

    fun onBannerHidden(activity: Activity) {
        inAppEvents += "banner_hidden:" + activity.javaClass.simpleName
    }

    fun onStopped(activity: Activity) {
        inAppEvents += "stopped:" + activity.javaClass.simpleName
    }

    fun onConversionData(status: LogStatus, data: Map<String, Any?>?) {
        attributionListeners.forEach { it.applyAttributes(status, data) }
    }

    companion object {
        private val instance = DefaultLogger(null)

        @JvmStatic
        fun getInstance() = instance
    }
}

/** Whether the attribution SDK delivered conversion data or failed to. */
enum class LogStatus { SUCCESS, FAILURE }
