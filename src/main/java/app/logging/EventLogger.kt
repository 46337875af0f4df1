/*
 * Keeps the latest 300 events with their time in milliseconds, in one list shared by all instances
 * and locked on itself, and shows each event as a toast when debug settings are enabled.
 */
package app.logging

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.widget.Toast
import debug.DebugSettings
import analytics.ErrorReporter
import analytics.Event
import java.util.LinkedList

class EventLogger(val context: Context) : ErrorReporter {

    companion object {
        private const val MAX_RECENT_EVENTS = 300
        val recentEvents = LinkedList<Pair<Event, Long>>()
    }

    private val mainHandler = Handler(Looper.getMainLooper())

    override fun logEvent(event: Event) {
        synchronized(recentEvents) {
            recentEvents.add(Pair(event, System.currentTimeMillis()))
            // Adding the 301st drops the oldest, so the size never exceeds 300.
            if (recentEvents.size > MAX_RECENT_EVENTS) {
                recentEvents.removeAt(0)
            }
        }
        if (DebugSettings.isEnabled) {
            mainHandler.post { Toast.makeText(context, event.toString(), Toast.LENGTH_SHORT).show() }
        }
    }
}
