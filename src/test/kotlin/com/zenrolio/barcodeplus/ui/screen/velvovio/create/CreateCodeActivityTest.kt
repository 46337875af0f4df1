/*
 * Drives the create-code flow in CreateCodeActivity, whose fragment container starts on a category
 * list, swaps in the form for the picked category and then hands the built barcode to a templates
 * screen. Tests click rows of the category RecyclerView by adapter position, fill InputFieldView
 * inputs and press the first child of the confirm button. They idle the main looper after each
 * step so fragment transactions run. An activity started with a CreateCodeIntent that carries a
 * barcode skips the list and opens that code's form already filled in.
 */
package com.zenrolio.barcodeplus.ui.screen.velvovio.create

import android.view.ViewGroup
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.barcode.action.CreateCodeIntent
import android.view.View
import android.widget.TextView
import app.barcode.create.CreateContactFragment
import app.barcode.create.CreateEmailFragment
import app.barcode.create.CreateEnterSmsFragment
import app.barcode.create.CreateEventFragment
import app.barcode.create.CreateNumericFieldFragment
import app.barcode.create.CreateSingleFieldFragment
import org.junit.Assert.assertFalse
import app.barcode.create.CreateWifiFragment
import barcode.Barcode
import barcode.BarcodeType
import barcode.SmsBarcode
import codecreate.CreateCategoryFragment
import com.zenrolio.barcodeplus.R
import com.zenrolio.barcodeplus.ui.view.InputFieldView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import templates.TemplatesFragment

@RunWith(RobolectricTestRunner::class)
class CreateCodeActivityTest {

    /**
     * This returns null while no fragment sits in the container yet, which is why each caller
     * idles the looper before reading it.
     */
    private fun CreateCodeActivity.current() = supportFragmentManager.findFragmentById(R.id.fragmentContainer)

    @Test
    fun aPickedCategoryOpensItsFormAndTheFilledFormGoesOnToTheTemplates() {
        val activity = Robolectric.buildActivity(CreateCodeActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper()
        assertTrue(activity.current() is CreateCategoryFragment)
        assertEquals("Create", activity.binding.appBar.titleText.text.toString())

        // The Wi-Fi row: the first header, five popular types, the second header, then text and Wi-Fi.
        val list = activity.requireViewById<RecyclerView>(R.id.recycler_view)
        // Without a layout pass the RecyclerView has no view holders, so
        // findViewHolderForAdapterPosition returns null and the !! throws. A size of 1080 by 1920
        // is enough to bind position 8 here and position 13 in the later tests.
        list.layout(0, 0, 1080, 1920)
        // Position 8 counts as the header at 0, popular types at 1 to 5, the header at 6, text at
        // 7 and Wi-Fi at 8.
        list.findViewHolderForAdapterPosition(8)!!.itemView.performClick()
        ShadowLooper.idleMainLooper()
        assertTrue(activity.current() is CreateWifiFragment)
        assertEquals("Wi-Fi", activity.binding.appBar.titleText.text.toString())

        activity.requireViewById<InputFieldView>(R.id.networkNameInputField).setText("office")
        activity.requireViewById<InputFieldView>(R.id.passwordInputField).setText("password1")
        // The confirm control is a ViewGroup, and its first child is the view that takes the
        // click.
        activity.requireViewById<ViewGroup>(R.id.confirmButton).getChildAt(0).performClick()
        ShadowLooper.idleMainLooper()
        val templates = activity.current() as TemplatesFragment
        // Network name and password become a Wi-Fi payload with security type WPA_WPA2 and the
        // fields S and P, closed by a double semicolon.
        assertEquals("WIFI:T:WPA_WPA2;S:office;P:password1;;", templates.barcode!!.rawValue)

        // One back press from the templates finishes the whole activity rather than returning to
        // the Wi-Fi form.
        activity.onBackPressedDispatcher.onBackPressed()
        ShadowLooper.idleMainLooper()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun aCodeGivenForEditingOpensItsOwnFormFilledIn() {
        val code = Barcode(BarcodeType.SMS, 256, "SMSTO:123:hi", "", 0L, smsBarcode = SmsBarcode("123", "hi"))
        val intent = CreateCodeIntent.createIntent(ApplicationProvider.getApplicationContext(), code)
        val activity = Robolectric.buildActivity(CreateCodeActivity::class.java, intent).setup().get()
        ShadowLooper.idleMainLooper()
        assertTrue(activity.current() is CreateEnterSmsFragment)
        // The field with id messageInputField is expected to hold the number 123 from the
        // SmsBarcode, not the text hi.
        val number = activity.requireViewById<InputFieldView>(R.id.messageInputField)
        assertEquals("123", number.requireViewById<EditText>(R.id.input).text.toString())
    }

    /**
     * Each call builds a fresh activity, so a pick made in one loop iteration does not carry into
     * the next.
     */
    private fun openCategory(position: Int): CreateCodeActivity {
        val activity = Robolectric.buildActivity(CreateCodeActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper()
        val list = activity.requireViewById<RecyclerView>(R.id.recycler_view)
        list.layout(0, 0, 1080, 1920)
        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        ShadowLooper.idleMainLooper()
        return activity
    }

    @Test
    fun eachCategoryOpensItsOwnForm() {
        // E-mail and contact among the popular types; event, barcode and ISBN in the second group.
        val forms = mapOf(
            2 to CreateEmailFragment::class.java,
            5 to CreateContactFragment::class.java,
            10 to CreateEventFragment::class.java,
            12 to CreateSingleFieldFragment::class.java,
            13 to CreateNumericFieldFragment::class.java,
        )
        for ((position, form) in forms) {
            // The exact classes are compared, so a subclass of the expected form would fail.
            assertEquals(form, openCategory(position).current()!!.javaClass)
        }
    }

    @Test
    fun barcodeAndIsbnFormsCheckTheCheckDigit() {
        // The helper replaces the field's text and confirms. It reports an error only when the
        // error TextView is visible and the field's hasError flag is set, so both must agree.
        fun errorAfter(activity: CreateCodeActivity, text: String): Boolean {
            val field = activity.requireViewById<InputFieldView>(R.id.inputField)
            field.setText(text)
            activity.requireViewById<ViewGroup>(R.id.confirmButton).getChildAt(0).performClick()
            ShadowLooper.idleMainLooper()
            return field.requireViewById<TextView>(R.id.textView20).visibility == View.VISIBLE && field.hasError
        }
        val product = openCategory(12)
        // Under EAN-13 weighting the first twelve digits 400638133393 sum to 89, so only a final 1
        // reaches a multiple of ten. A final 2 is refused, as are twelve digits and empty input.
        assertTrue(errorAfter(product, ""))
        assertTrue(errorAfter(product, "4006381333932"))
        assertTrue(errorAfter(product, "400638133393"))
        assertFalse(errorAfter(product, "4006381333931"))
        val isbn = openCategory(13)
        // For 978030640615 the weighted sum is 93, so 7 is the only valid check digit; the hyphens
        // are expected to be skipped, and text with no digits is refused.
        assertTrue(errorAfter(isbn, "978-0-306-40615-8"))
        assertFalse(errorAfter(isbn, "978-0-306-40615-7"))
        assertTrue(errorAfter(isbn, "no digits"))
    }
}
