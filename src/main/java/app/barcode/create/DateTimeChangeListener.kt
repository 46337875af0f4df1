/*
 * Keeps a CreateEventFragment's start and end fields consistent. Mode 0 handles start updates and
 * mode 1 handles end updates, and each mode makes sure the end calendar is not before the start.
 */
package app.barcode.create

import android.text.format.DateUtils
import com.zenrolio.barcodeplus.ui.view.InputFieldView

class DateTimeChangeListener private constructor(
        private val mode: Int,
        private val owner: CreateEventFragment,
        private val field: InputFieldView
) {

    /**
     * The public constructors differ only in argument order: owner first gives mode 1, field first
     * gives mode 0.
     */
    constructor(owner: CreateEventFragment, field: InputFieldView) : this(1, owner, field)
    constructor(field: InputFieldView, owner: CreateEventFragment) : this(0, owner, field)

    /**
     * Mode 0 displays ms but compares the owner's calendars, so the start calendar must already
     * hold the new time. With start 10:00 and end 09:45, end becomes 10:30 and the end field is
     * rewritten. Mode 1 formats the end calendar, not ms, after clamping end up to start.
     */
    fun updateTime(ms: Long) {
        if (mode == 0) {
            val value = owner.dateFormat.format(ms)
            field.setText(value)
            val startSelection = owner.startDateSelection
            val endSelection = owner.endDateSelection
            if (startSelection.calendar.timeInMillis >= endSelection.calendar.timeInMillis) {
                endSelection.calendar.timeInMillis = startSelection.calendar.timeInMillis + DateUtils.MINUTE_IN_MILLIS * 30
                owner.binding.endTimeField.setText(
                    owner.dateFormat.format(
                        endSelection.calendar.timeInMillis
                    )
                )
            }
        } else {
            val endSelection = owner.endDateSelection
            val startSelection = owner.startDateSelection
            val isEndBeforeStart = endSelection.calendar.timeInMillis < startSelection.calendar.timeInMillis
            if (isEndBeforeStart) {
                endSelection.calendar.timeInMillis = startSelection.calendar.timeInMillis
            }
            val value = owner.dateFormat.format(endSelection.calendar.timeInMillis)
            field.setText(value)
        }
    }
}
