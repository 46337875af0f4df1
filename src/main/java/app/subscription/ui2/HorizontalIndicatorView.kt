package app.subscription.ui2

import android.content.Context

/** The plans side by side. */
class HorizontalIndicatorView(context: Context) : IndicatorView(context, HORIZONTAL)
