package app.context

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper

/** The activity that [context] is or wraps; throws IllegalStateException when there is none. */
fun requireActivity(context: Context): Activity {
    var current: Context? = context
    while (current is ContextWrapper) {
        if (current is Activity) return current
        current = current.baseContext
    }
    throw IllegalStateException("Context $context is not an activity")
}
