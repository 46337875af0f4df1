package com.zenrolio.foundation.android.userinteraction.subscription

import android.app.Activity
import androidx.viewbinding.ViewBinding
import app.viewbinding.ActivityViewBinder

/** The paywall screen is closing. */
data object DestroyAction

/** Binds an activity's content with the binder, once asked. */
class ActivityBindingReference(private val binder: ActivityViewBinder<*>) : (Activity) -> ViewBinding {
    override fun invoke(activity: Activity): ViewBinding = binder.bind(activity)
}
