/*
 * Checks the result screen's click listeners against Robolectric's record of started activities.
 * Each listener is clicked with a bare view made on a set-up activity. nextStartedActivity pops
 * the recorded intents in order, so each block reads only the intent from the click just before
 * it. A second test turns on Robolectric's intent resolution so the intent finds no handler, then
 * checks that nothing is recorded and that the cannot-open toast text appears instead.
 */
package app.barcode.action2

import android.app.Activity
import android.content.Intent
import android.provider.CalendarContract
import android.view.View
import barcode.Barcode
import barcode.BarcodeType
import barcode.ContactBarcode
import barcode.EventBarcode
import barcode.LocationBarcode
import barcode.PhoneBarcode
import barcode.SmsBarcode
import com.zenrolio.barcodeplus.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The action buttons of a result start the matching app; when none can, a toast says so. */
@RunWith(RobolectricTestRunner::class)
class ResultActionButtonsTest {
    /**
     * JUnit builds a new instance of the class for each test method, so each test gets a fresh
     * activity. The started intents are read back from this activity's shadow.
     */
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    /**
     * The listeners receive only this view; a plain unattached View is enough because nothing here
     * draws or lays it out.
     */
    private val button = View(activity)

    @Test
    fun actionsStartTheirIntents() {
        PhoneClickListener(PhoneBarcode("+15550100", 0)).onClick(button)
        shadowOf(activity).nextStartedActivity.let {
            assertEquals(Intent.ACTION_DIAL, it.action)
            // The number goes into the tel: URI exactly as given, leading plus sign included.
            assertEquals("tel:+15550100", it.dataString)
            assertEquals(true, it.getBooleanExtra("allow_start_activity", false))
        }
        SmsClickListener(SmsBarcode("5550100", "On my way")).onClick(button)
        shadowOf(activity).nextStartedActivity.let {
            assertEquals("smsto:5550100", it.dataString)
            assertEquals("On my way", it.getStringExtra("sms_body"))
        }
        LocationClickListener(LocationBarcode(48.8584, 2.2945)).onClick(button)
        assertEquals("geo:48.8584,2.2945", shadowOf(activity).nextStartedActivity.dataString)
        // The middle name is empty, and the NAME extra below has a single space between first and
        // last name.
        ContactClickListener(ContactBarcode("Ada", "", "Lovelace", "+44 20 7946 0000", "", "", "ada@example.org", "")).onClick(button)
        shadowOf(activity).nextStartedActivity.let {
            assertEquals("Ada Lovelace", it.getStringExtra(android.provider.ContactsContract.Intents.Insert.NAME))
            assertEquals("+44 20 7946 0000", it.getStringExtra(android.provider.ContactsContract.Intents.Insert.PHONE))
        }
        // Only the summary and the two times are set; every other field comes from
        // EventBarcode.EMPTY. The end time checked below is the 2000 passed here.
        val event = EventBarcode.EMPTY.copy(summary = "Launch", startTime = 1000L, endTime = 2000L)
        EventClickListener(event).onClick(button)
        shadowOf(activity).nextStartedActivity.let {
            assertEquals(Intent.ACTION_INSERT, it.action)
            assertEquals("Launch", it.getStringExtra(CalendarContract.Events.TITLE))
            assertEquals(2000L, it.getLongExtra(CalendarContract.EXTRA_EVENT_END_TIME, 0L))
        }
        // The web search gets the whole text, reserved characters included.
        BarcodeClickListener(Barcode(BarcodeType.TEXT, 256, "fish & chips #1", "fish & chips #1", 0L)).onClick(button)
        // getQueryParameter decodes the value. Getting the full text back shows that & and # were
        // encoded, rather than splitting the query or starting a fragment.
        assertEquals("fish & chips #1", shadowOf(activity).nextStartedActivity.data!!.getQueryParameter("q"))
    }

    @Test
    fun noAppToOpenItShowsTheToast() {
        // With this on, Robolectric throws ActivityNotFoundException for an intent that nothing
        // resolves. The listener has to handle that by showing the toast, because no started
        // activity is recorded.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true)
        PhoneClickListener(PhoneBarcode("5550100", 0)).onClick(button)
        assertNull(shadowOf(activity).nextStartedActivity)
        assertEquals(activity.getString(R.string.cannot_open_link), ShadowToast.getTextOfLatestToast())
    }
}
