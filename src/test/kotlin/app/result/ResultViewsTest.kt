/*
 * Builds each result view on one Robolectric activity, fills it through its setters and reads back
 * the label text of chosen fields. A field that is not VISIBLE reads as null, so each assertion
 * compares a list of expected texts with a list of field ids in the same order. The link test
 * finds the single ClickableSpan on a label, clicks it, and reads the Intent the activity then
 * started from its Robolectric shadow.
 */
package app.result

import android.app.Activity
import android.content.Intent
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import com.zenrolio.barcodeplus.R
import com.zenrolio.barcodeplus.ui.view.result.field.ResultFieldView
import java.text.SimpleDateFormat
import java.util.Date
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The result views by content type: which field shows what, blank fields hidden, copy and link taps. */
@RunWith(RobolectricTestRunner::class)
class ResultViewsTest {
    /**
     * Fully set up before use; every view here takes it as its context, so activities started from
     * link taps are recorded on its shadow.
     */
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    /**
     * requireViewById throws when the id is absent, so a wrong id fails the test instead of giving
     * null.
     */
    private fun View.field(id: Int) = requireViewById<ResultFieldView>(id)
    /**
     * GONE and INVISIBLE both give null, so an expected null means the field is hidden.
     */
    private fun ResultFieldView.shown() = if (visibility == View.VISIBLE) requireViewById<TextView>(R.id.label).text.toString() else null

    @Test
    fun eachTypeShowsItsFieldsAndHidesBlankOnes() {
        // The organization is whitespace only, so the view must treat it as blank: fieldFour is
        // expected to be hidden.
        val contact = ContactResultView(activity).apply {
            setName("Ada Lovelace"); setOrganization(" "); setPhone("+44 20 7946 0000")
            setEmail("ada@example.org"); setAddress("12 St James's Square, London"); setWebsite("example.org")
        }
        // The ids follow the expected values, not their numeric order: name in fieldThree, email
        // in fieldTwo, address in fieldOne.
        assertEquals(
            listOf("Ada Lovelace", null, "+44 20 7946 0000", "ada@example.org", "12 St James's Square, London", "example.org"),
            listOf(R.id.fieldThree, R.id.fieldFour, R.id.fieldFive, R.id.fieldTwo, R.id.fieldOne, R.id.fieldSix).map { contact.field(it).shown() }
        )
        // An empty password hides passwordField.
        val wifi = WifiResultView(activity).apply { setName("HomeNet"); setPassword("") }
        assertEquals(listOf("HomeNet", null), listOf(R.id.name, R.id.passwordField).map { wifi.field(it).shown() })
        // Epoch milliseconds; the end date is one hour later (3,600,000 ms), and only the start is
        // checked.
        val start = 1767225600000L
        val event = EventResultView(activity).apply { setEvent("Launch"); setStartDate(start); setEndDate(start + 3_600_000L); setLocation("Hall 2") }
        // The expected text uses the default locale and time zone, so the view must format the
        // start date with the same pattern.
        assertEquals(
            listOf("Launch", SimpleDateFormat("MMM dd, yyyy, HH:mm").format(Date(start)), "Hall 2"),
            listOf(R.id.fieldTwo, R.id.fieldFour, R.id.fieldThree).map { event.field(it).shown() }
        )
        val sms = SmsResultView(activity).apply { setMessage("On my way"); setPhoneNumber("5550100") }
        assertEquals(listOf("On my way", "5550100"), listOf(R.id.messageField, R.id.phoneField).map { sms.field(it).shown() })
    }

    @Test
    fun copyButtonHandsOverTheFieldContent() {
        val copied = mutableListOf<String>()
        // Each copied string is appended, so the list records the order of the taps.
        val view = LocationResultView(activity).apply { setLat("48.8584"); setLon("2.2945"); setOnItemCopyClickListener { copied += it } }
        // The second field is tapped first: the result order then shows that each icon hands over
        // its own field's value.
        view.field(R.id.secondField).requireViewById<View>(R.id.fieldIcon).performClick()
        view.field(R.id.firstField).requireViewById<View>(R.id.fieldIcon).performClick()
        assertEquals(listOf("2.2945", "48.8584"), copied)
    }

    @Test
    fun linkFieldsOpenTheMatchingApp() {
        // single() fails when the label has no clickable span or more than one.
        // nextStartedActivity removes the intent it returns, so each tap reads its own.
        fun tap(field: ResultFieldView): Intent {
            val label = field.requireViewById<TextView>(R.id.label)
            (label.text as android.text.Spanned).getSpans(0, label.text.length, ClickableSpan::class.java).single().onClick(label)
            return shadowOf(activity).nextStartedActivity
        }
        val phone = tap(PhoneResultView(activity).apply { setPhone("+1 555 0100") }.field(R.id.phoneField))
        assertEquals(Intent.ACTION_DIAL, phone.action)
        // The number is percent-encoded in the URI: "+" becomes %2B and each space %20.
        assertEquals("tel:%2B1%20555%200100", phone.dataString)
        val url = tap(UrlResultView(activity).apply { setUrl("example.org/a") }.field(R.id.urlField))
        assertEquals("http://example.org/a", url.dataString)
        val mail = tap(EmailResultView(activity).apply { setToEmail("bob@example.org") }.field(R.id.fieldFour))
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        assertEquals("mailto:bob@example.org", mail.dataString)
    }
}
