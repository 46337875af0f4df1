package app.barcode.create

import android.app.DatePickerDialog
import android.widget.DatePicker
import java.util.Calendar

/**
 * A date of the event form: its calendar (now until a date is picked) and the listener that shows
 * it in its field.
 */
class DateSelection {
    val calendar: Calendar = Calendar.getInstance()
    var listener: DateTimeChangeListener? = null
}

/**
 * Puts the picked day into the selection's calendar, keeping its time of day, and tells the
 * selection's listener.
 */
class DateSetListener(private val selection: DateSelection) : DatePickerDialog.OnDateSetListener {
    override fun onDateSet(view: DatePicker?, year: Int, month: Int, dayOfMonth: Int) {
        selection.calendar.set(year, month, dayOfMonth)
        selection.listener?.updateTime(selection.calendar.timeInMillis)
    }
}
