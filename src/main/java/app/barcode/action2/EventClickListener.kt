/*
 * Opens a calendar insert screen prefilled from a scanned event barcode. On click it fills an
 * ACTION_INSERT intent on the Events content URI with the event's times, title, description,
 * location, status and organizer, then starts it through IntentLauncher.
 */
package app.barcode.action2

import android.content.Intent
import android.provider.CalendarContract
import android.view.View
import app.main.AdsState
import barcode.EventBarcode

class EventClickListener(val eventBarcode: EventBarcode) : View.OnClickListener {
    override fun onClick(view: View) {
        val intent = Intent()
        intent.action = Intent.ACTION_INSERT
        intent.data = CalendarContract.Events.CONTENT_URI
        // Calendar apps read the begin and end extras as milliseconds since the epoch.
        intent.putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, eventBarcode.startTime)
        intent.putExtra(CalendarContract.EXTRA_EVENT_END_TIME, eventBarcode.endTime)
        intent.putExtra(CalendarContract.Events.TITLE, eventBarcode.summary)
        intent.putExtra(CalendarContract.Events.DESCRIPTION, eventBarcode.description)
        intent.putExtra(CalendarContract.Events.EVENT_LOCATION, eventBarcode.location)
        // Status and organizer are passed under the Events column names, so each calendar app
        // decides whether to use them.
        intent.putExtra(CalendarContract.Events.STATUS, eventBarcode.status)
        intent.putExtra(CalendarContract.Events.ORGANIZER, eventBarcode.organization)
        AdsState.current()
        intent.putExtra("allow_start_activity", true)
        IntentLauncher.startIntent(view, intent)
    }
}
