package app.analytics2

import app.analytics.EventFilter

/** The defaults of a tracker's configuration: a 30-minute session, every event, both services on. */
class TrackerConfigBuilder {
    var sessionTimeout: Long = 30 * 60 * 1000L
    var eventFilter = EventFilter { true }
    var crashlyticsEnabled = true
    var crashlyticsDisabled = false
    var analyticsEnabled = true
}
