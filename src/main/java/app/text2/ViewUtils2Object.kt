package app.text2

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import analytics.AnalyticsEvent
import analytics.EventParam
import analytics.TimeRange
import analytics.TimeRangeFormatter
import app.main.AdsState

/**
 * The members of ViewUtils2.kt (top-level functions, out of the build) that the rating and feedback
 * screens call as ViewUtils2.x; they move into that file when it is built as object ViewUtils2.
 */
object ViewUtils2 {
    /** Whether the code's format is one the bitmap renderer draws, so it can be shared as an image. */
    @JvmStatic
    fun isSupported(barcode: barcode.Barcode): Boolean =
        barcode.barcodeFormat in listOf(1, 2, 4, 8, 16, 32, 64, 128, 256, 512, 1024, 2048, 4096)

    /**
     * Opens the user's mail app on a new message to address; subject and body are
     * percent-encoded, the address is inserted as given. Without a mail app nothing happens.
     */
    @JvmStatic
    fun sendEmail(context: Context, address: String?, subject: String?, body: String?) {
        val uri = "mailto:" + address + "?subject=" + Uri.encode(subject) + "&body=" + Uri.encode(body)
        val intent = Intent(Intent.ACTION_SENDTO)
        intent.data = Uri.parse(uri)
        // Needed when context is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // The user asked for it, so the app's gate on starting other apps lets it through.
        intent.putExtra(AdsState.EXTRA_ALLOW_START_ACTIVITY, true)
        try {
            context.startActivity(intent)
        } catch (ignored: ActivityNotFoundException) {
        }
    }

    /** The event of a return from the store; time is sent both raw and bucketed. */
    @JvmStatic
    fun ratingReturnEvent(rating: Int, time: Long): AnalyticsEvent {
        val params = arrayOf(
            EventParam("rating", rating),
            EventParam("time", time),
            EventParam("timeRange", TimeRangeFormatter.format(time, TimeRange::class.java))
        )
        return AnalyticsEvent("RatingEmpowerReturnAfterStoreOpen", *params)
    }

    /** The event of a shown rating screen: the iteration (show count) and the last rating. */
    @JvmStatic
    fun ratingShowEvent(previousRating: Int, iteration: String): AnalyticsEvent {
        return AnalyticsEvent(
            "RatingEmpowerShow",
            EventParam("iteration", iteration),
            EventParam("prev_rating", previousRating)
        )
    }
}
