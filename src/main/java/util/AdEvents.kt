package util

import analytics.Event

/** Logged when an App Open load starts. */
fun appOpenLoadEvent(): Event = Event("AppOpenAdLoad")

/** Logged when a loaded App Open is shown. */
fun appOpenShowEvent(): Event = Event("AppOpenAdShow")
