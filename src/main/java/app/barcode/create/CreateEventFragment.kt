/*
 * Builds the form for entering an event: a title, a location and start and end times, prefilled
 * from an existing event barcode when one is present. Each time field opens a date picker bound to
 * its own DateSelection, and each selection gets a change listener tied to its field. The confirm
 * button hands this fragment to ButtonActionListener with the value 9, and the keyboard is hidden
 * once the fragment stops.
 */
package app.barcode.create

import android.app.DatePickerDialog
import android.os.Bundle
import android.text.InputType
import android.view.View
import app.barcode.listeners.ButtonActionListener
import app.keyboard.hideKeyboard
import app.viewbinding3.viewBinding
import createbase.BaseCreateFragment
import com.zenrolio.barcodeplus.R
import com.zenrolio.barcodeplus.databinding.FragmentCreateEnterEventBinding
import java.text.DateFormat
import java.util.Calendar

class CreateEventFragment : BaseCreateFragment(R.layout.fragment_create_enter_event) {
    override val titleRes: Int
        get() = R.string.create_scan_title

    internal val binding by viewBinding(FragmentCreateEnterEventBinding::bind)

    /**
     * One formatter, using the default locale and style, renders every time field, both the
     * defaults and the prefilled barcode times, so all four texts share one format.
     */
    internal val dateFormat = DateFormat.getDateTimeInstance()

    /**
     * Each field owns a separate selection holding the calendar its picker opens at, so picking a
     * start date leaves the end selection untouched.
     */
    internal val startDateSelection = DateSelection()
    internal val endDateSelection = DateSelection()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.title.run {
            setTitle(R.string.create_event_title)
            setInputType(InputType.TYPE_CLASS_TEXT)
            setMaxLength(300)
            setHint(R.string.create_event_title)
            setError(R.string.dialog_button_error_message)
            showKeyboard()
        }

        binding.locationField.run {
            setTitle(R.string.create_location_title)
            setInputType(InputType.TYPE_CLASS_TEXT)
            setMaxLength(300)
            setHint(R.string.create_location_title)
        }

        binding.startTimeField.run {
            setTitle(R.string.create_event_start_time)
            setHint(R.string.create_event_start_time)
            setText(dateFormat.format(startDateSelection.calendar.timeInMillis))

            setOnClickListener {
                showDatePicker(startDateSelection)
            }
        }
        startDateSelection.listener = DateTimeChangeListener(binding.startTimeField, this)

        binding.endTimeField.run {
            setTitle(R.string.create_event_end_time)
            setHint(R.string.create_event_end_time)
            // The end time starts half an hour after the current time
            setText(dateFormat.format(endDateSelection.calendar.timeInMillis + HALF_HOUR_MILLIS))

            setOnClickListener {
                showDatePicker(endDateSelection)
            }
        }
        endDateSelection.listener = DateTimeChangeListener(this, binding.endTimeField)

        // This runs after the defaults above, so an existing event barcode replaces the title, the
        // location and both times. With no barcode, the current-time defaults stay.
        barcode?.eventBarcode?.run {
            binding.title.setText(summary)
            binding.locationField.setText(location)
            binding.startTimeField.setText(dateFormat.format(startTime))
            binding.endTimeField.setText(dateFormat.format(endTime))
        }

        // Only the title is checked here; a missing one shows its error and nothing is made.
        binding.confirmButton.setOnClickListener(ButtonActionListener(this, 9))
    }

    override fun onStop() {
        super.onStop()
        hideKeyboard()
    }

    /**
     * The dialog opens at the year, month and day the selection already holds. Calendar.MONTH is
     * zero-based, the same base DatePickerDialog takes, so no shift is needed. The chosen date
     * goes to DateSetListener along with that same selection.
     */
    fun showDatePicker(selection: DateSelection) {
        val context = requireContext()
        val datePickerDialog = DatePickerDialog(
            context, R.style.DatePickerTheme, DateSetListener(selection),
            selection.calendar[Calendar.YEAR],
            selection.calendar[Calendar.MONTH],
            selection.calendar[Calendar.DAY_OF_MONTH]
        )
        datePickerDialog.show()
    }

    companion object {
        /**
         * 30 × 60 × 1000 = 1,800,000 ms, well within Int range.
         */
        private const val HALF_HOUR_MILLIS = 30 * 60 * 1000
    }
}
