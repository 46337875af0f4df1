/*
 * Hosts each create-form fragment in a plain AppCompatActivity, types into its input fields, taps
 * its confirm button and reads what the form produced. Each show call replaces the host and clears
 * the cached result, so field, type, confirm and saved act on the form shown last. Results come
 * from the activity's EventViewModel event channel: saved drains every pending BarcodeSaved and
 * keeps the newest. errorShown requires both the visible error text and the field's own error
 * flag.
 */
package app.barcode.create

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.barcode.action.BarcodeSaved
import app.barcode.action.EventViewModel
import app.social.FacebookLink
import app.social.InstagramLink
import barcode.Barcode
import barcode.BarcodeType
import com.zenrolio.barcodeplus.R
import com.zenrolio.barcodeplus.ui.view.InputFieldView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/**
 * The create forms in a plain host: what a confirm tap makes of the typed fields, and the error a
 * missing or wrong field shows instead.
 */
@RunWith(RobolectricTestRunner::class)
class CreateFormsTest {

    /**
     * Reassigned by each show call, so after a second show the first form's views are no longer
     * reachable through the helpers.
     */
    private lateinit var activity: AppCompatActivity

    private fun <F : Fragment> show(fragment: F): F {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        // The theme is set before setup runs onCreate, so the form's views inflate with it.
        controller.get().setTheme(R.style.Theme_CreateCode)
        activity = controller.setup().get()
        last = null
        // commitNow adds the fragment synchronously, so its views exist as soon as show returns.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        return fragment
    }

    /**
     * requireViewById throws when the id is not in the current form, which fails the test at once
     * rather than yielding null.
     */
    private fun field(id: Int): InputFieldView = activity.requireViewById(id)

    private fun type(id: Int, text: String) = field(id).setText(text)

    /**
     * Clicks the first child of the given button container, then idles the main looper so that
     * work posted by the click has run before anything is checked.
     */
    private fun confirm(id: Int = R.id.confirmButton) {
        (activity.requireViewById<ViewGroup>(id).getChildAt(0)).performClick()
        ShadowLooper.idleMainLooper()
    }

    /**
     * The newest saved code seen so far. It is kept across saved calls because the channel hands
     * each event out only once, so calling saved twice in a row returns the same code, as the SMS
     * test does.
     */
    private var last: Barcode? = null

    // The last code a confirm tap handed on to the create screen.
    private fun saved(): Barcode? {
        // Scoped to the activity, so every call during one host's lifetime gets the same instance
        // and channel.
        val events = ViewModelProvider(activity)[EventViewModel::class.java].events
        // tryReceive takes events without waiting. When the channel is empty, getOrNull gives null
        // and the elvis returns the newest code seen. An event that is not a BarcodeSaved fails
        // the cast.
        while (true) last = (events.tryReceive().getOrNull() as BarcodeSaved? ?: return last).barcode
    }

    /**
     * Both must hold: the error text view inside the field is visible and the field reports
     * hasError.
     */
    private fun errorShown(id: Int): Boolean =
        field(id).requireViewById<TextView>(R.id.textView20).visibility == View.VISIBLE && field(id).hasError

    @Test
    fun socialFormBuildsTheProfileUrlFromTheName() {
        show(FacebookLink())
        confirm()
        assertTrue(errorShown(R.id.firstSocialInputField))
        assertNull(saved())

        // A plain name becomes the network's profile URL, and the name itself becomes the link's
        // title.
        type(R.id.firstSocialInputField, "john.doe")
        confirm()
        val barcode = saved()!!
        assertEquals("https://www.facebook.com/john.doe", barcode.rawValue)
        assertEquals(BarcodeType.FACEBOOK, barcode.valueType)
        assertEquals("john.doe", barcode.urlBarcode.title)

        // The whole name must fit the pattern, and a leading @ stays out of the link.
        show(FacebookLink())
        type(R.id.firstSocialInputField, "john doe")
        confirm()
        assertTrue(errorShown(R.id.firstSocialInputField))
        type(R.id.firstSocialInputField, "@jane")
        confirm()
        assertEquals("https://www.facebook.com/jane", saved()!!.rawValue)
    }

    @Test
    fun socialFormInLinkModeTakesOnlyALinkOfItsNetwork() {
        show(InstagramLink())
        // The second toggle switches to the full link field.
        (activity.requireViewById<ViewGroup>(R.id.toggleGroup).getChildAt(1)).performClick()
        assertEquals(View.VISIBLE, field(R.id.secondSocialInputField).visibility)
        // This link is a valid URL but belongs to another network, so this form refuses it and
        // nothing is saved.
        type(R.id.secondSocialInputField, "https://www.facebook.com/someone")
        confirm()
        assertTrue(errorShown(R.id.secondSocialInputField))
        assertNull(saved())

        // A link to the form's own network is accepted even without a www prefix, and it is typed
        // as that network.
        type(R.id.secondSocialInputField, "https://instagram.com/someone")
        confirm()
        assertEquals(BarcodeType.INSTAGRAM, saved()!!.valueType)
    }

    @Test
    fun wifiFormNeedsANameAndALongEnoughPassword() {
        show(CreateWifiFragment())
        // With both fields empty, one tap shows both errors, not just the first.
        confirm()
        assertTrue(errorShown(R.id.networkNameInputField))
        assertTrue(errorShown(R.id.passwordInputField))
        assertNull(saved())

        type(R.id.networkNameInputField, "home")
        type(R.id.passwordInputField, "secret123")
        confirm()
        val barcode = saved()!!
        assertEquals(BarcodeType.WIFI, barcode.valueType)
        // The raw value is the usual WIFI: payload with T, S and P entries, closed by a double
        // semicolon.
        assertEquals("WIFI:T:WPA_WPA2;S:home;P:secret123;;", barcode.rawValue)
        assertEquals("home", barcode.wifiBarcode.ssid)

        // An open network hides the password, which then is neither needed nor kept.
        (activity.requireViewById<ViewGroup>(R.id.toggleGroup).getChildAt(2)).performClick()
        // The password field still holds its text here, yet the raw value below has an empty P
        // entry.
        confirm()
        assertEquals("WIFI:T:FREE;S:home;P:;;", saved()!!.rawValue)
    }

    @Test
    fun smsAndPhoneFormsCheckTheNumber() {
        show(CreateEnterSmsFragment())
        // In this form, the field with id messageInputField takes the number and numberInputField
        // takes the message, as the raw value below shows; text that is not a number is refused.
        type(R.id.messageInputField, "not a number")
        confirm(R.id.confirmButton)
        assertTrue(errorShown(R.id.messageInputField))
        assertNull(saved())
        type(R.id.messageInputField, "+1 555 0100")
        type(R.id.numberInputField, "see you")
        confirm()
        // The raw value percent-encodes the message (space as %20), while the parsed smsBarcode
        // keeps it plain.
        assertEquals("SMSTO:+1 555 0100:see%20you", saved()!!.rawValue)
        assertEquals("see you", saved()!!.smsBarcode.message)
    }

    @Test
    fun locationFormRejectsCoordinatesOutOfRange() {
        show(CreateLocationFragment())
        // Latitude 91 is past 90 and is refused. Longitude 180 sits exactly on its limit and
        // passes, so only the first field shows an error.
        type(R.id.firstInputField, "91")
        type(R.id.secondInputField, "180")
        confirm()
        assertTrue(errorShown(R.id.firstInputField))
        assertTrue(!errorShown(R.id.secondInputField))
        assertNull(saved())
        type(R.id.firstInputField, "-33.5")
        confirm()
        // The accepted longitude is written back as a double, 180.0.
        assertEquals("geo:-33.5,180.0", saved()!!.rawValue)
    }

    @Test
    fun linkAndNoteForms() {
        show(CreateSingleFieldFragment2())
        type(R.id.inputField, "not a link")
        confirm()
        assertTrue(errorShown(R.id.inputField))
        type(R.id.inputField, "twitter.com/someone")
        confirm()
        val link = saved()!!
        assertEquals("https://twitter.com/someone", link.rawValue)
        assertEquals(BarcodeType.TWITTER, link.valueType)
        assertEquals("twitter.com", link.urlBarcode.title)
    }

    @Test
    fun contactEmailAndEventFormsNeedTheirMainField() {
        show(CreateContactFragment())
        // A missing name and a malformed address each show their own error on the same tap.
        type(R.id.contactEmailField, "not an address")
        confirm(R.id.nextButton)
        assertTrue(errorShown(R.id.contactNameField))
        assertTrue(errorShown(R.id.contactEmailField))
        assertNull(saved())
        type(R.id.contactNameField, "Ann Lee")
        type(R.id.contactEmailField, "ann@example.com")
        confirm(R.id.nextButton)
        val contact = saved()!!
        assertEquals(BarcodeType.CONTACT_INFO, contact.valueType)
        // Only the vCard's opening lines are compared exactly; the email line is looked for
        // anywhere, since other lines may come before it.
        assertTrue(contact.rawValue.startsWith("BEGIN:VCARD\nVERSION:3.0\nN:Ann Lee;\n"))
        assertTrue(contact.rawValue.contains("EMAIL;TYPE=INTERNET:ann@example.com\n"))

        show(CreateEmailFragment())
        confirm(R.id.nextButton)
        assertTrue(errorShown(R.id.emailToField))
        type(R.id.emailToField, "ann@example.com")
        type(R.id.emailSubjectField, "Hello there")
        confirm(R.id.nextButton)
        // Empty cc and body still appear as keys, and the space in the subject is encoded as %20.
        assertEquals("mailto:ann@example.com?cc=&subject=Hello%20there&body=", saved()!!.rawValue)

        show(CreateEventFragment())
        confirm(R.id.nextButton)
        assertTrue(errorShown(R.id.eventTitleField))
        assertNull(saved())
        type(R.id.eventTitleField, "Meeting")
        confirm(R.id.nextButton)
        val event = saved()!!
        assertEquals(BarcodeType.CALENDAR_EVENT, event.valueType)
        // Only the prefix is compared, because the test never sets the start value that follows
        // DTSTART.
        assertTrue(event.rawValue.startsWith("BEGIN:VEVENT\nSUMMARY:Meeting\nLOCATION:\nDTSTART:"))
    }
}
