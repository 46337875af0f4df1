package app.util

import java.util.concurrent.TimeUnit

/** An action to be run after a delay of [delay] [unit]s. */
class DelayedAction(val delay: Long, val unit: TimeUnit, val action: () -> Unit)
