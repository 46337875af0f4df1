package app.subscription.ui2

import android.content.Context

/** The plans one under the other. */
class VerticalIndicatorView(context: Context) : IndicatorView(context, VERTICAL)
