package app.config2

import android.content.Context
import android.content.res.Configuration

/** Whether [context]'s screen is in landscape. */
fun isLandscape(context: Context): Boolean =
    context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
