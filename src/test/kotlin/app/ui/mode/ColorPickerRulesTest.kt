/*
 * Drives a ColorPickerDialog shown in a Robolectric-hosted activity and checks how clicks and
 * typed text change the colour style held by the dialog's view model. Each test opens the dialog
 * with a starting style, acts on views reached through binding, then reads vm.colorStyle(),
 * gradientPosition and the error flow. The first test walks one dialog through the linear, radial
 * and solid types in turn, so each step starts from the state the step before it left.
 */
package app.ui.mode

import android.graphics.Color
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import app.barcode.design2.ColorPart
import barcode.style.LinearGradient
import barcode.style.RadialGradient
import barcode.style.Solid
import colorpicker.ColorSlot
import com.zenrolio.barcodeplus.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The colour picker's rules: the position each type edits, the palette, typed codes and the turn. */
@RunWith(RobolectricTestRunner::class)
class ColorPickerRulesTest {

    /**
     * The theme is set before super.onCreate so it is in place for everything the activity and the
     * dialog inflate.
     */
    class Host : AppCompatActivity() {
        override fun onCreate(savedInstanceState: android.os.Bundle?) {
            setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar)
            super.onCreate(savedInstanceState)
        }
    }

    private fun open(style: barcode.style.ColorStyle): ColorPickerDialog {
        val activity = Robolectric.buildActivity(Host::class.java).setup().get()
        val dialog = ColorPickerDialog.newInstance(ColorPart.CODE, style)
        dialog.show(activity.supportFragmentManager, "picker")
        // Idling the main looper runs the fragment transaction behind show(), so binding and
        // viewModel exist when the test reads them.
        shadowOf(Looper.getMainLooper()).idle()
        return dialog
    }

    /**
     * Called after setText, so that work the text change posted to the main looper runs before the
     * flows are read.
     */
    private fun ColorPickerDialog.idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun typesPalettePositionsAndTurn() {
        // Starting at 315 degrees puts the first turn right on the wrap: 315 + 45 = 360, which
        // comes back as 0.
        val dialog = open(LinearGradient(Color.RED, Color.BLUE, 315))
        val vm = dialog.viewModel
        assertEquals(ColorSlot.START, vm.gradientPosition.value)
        // A turn goes on by 45 degrees and wraps at 360.
        dialog.binding.iconSecond.performClick()
        assertEquals(LinearGradient(Color.RED, Color.BLUE, 0), vm.colorStyle())
        // The palette colours the position being edited.
        dialog.binding.secondPositionPreview.performClick()
        dialog.binding.colorPalette.onColorSelected!!(Color.GREEN)
        assertEquals(LinearGradient(Color.RED, Color.GREEN, 0), vm.colorStyle())
        dialog.binding.typePicker.findViewById<android.view.View>(R.id.btn_type_radial)!!.performClick()
        // Changing the type sets the edited position back to START, so yellow replaces the start
        // colour while green stays at the end.
        assertEquals(ColorSlot.START, vm.gradientPosition.value)
        dialog.binding.colorPalette.onColorSelected!!(Color.YELLOW)
        assertEquals(RadialGradient(Color.YELLOW, Color.GREEN), vm.colorStyle())
        // A solid fill edits its one colour, the end colour, whichever position was picked.
        dialog.binding.typePicker.findViewById<android.view.View>(R.id.btn_type_solid)!!.performClick()
        assertEquals(ColorSlot.END, vm.gradientPosition.value)
        dialog.binding.firstPositionPreview.performClick()
        dialog.binding.colorPalette.onColorSelected!!(Color.CYAN)
        assertEquals(Solid(Color.CYAN), vm.colorStyle())
    }

    @Test
    fun typedCodeOtherThanRrggbbIsFlaggedAndKeepsTheColour() {
        val dialog = open(Solid(Color.BLACK))
        // "#12" has two hex digits rather than six, so the end-colour error is raised and the
        // style stays black.
        dialog.binding.secondInput.setText("#12")
        dialog.idle()
        assertTrue(dialog.viewModel.endColorErrorFlow.value)
        assertEquals(Solid(Color.BLACK), dialog.viewModel.colorStyle())
        dialog.binding.secondInput.setText("#1e88e5")
        dialog.idle()
        assertFalse(dialog.viewModel.endColorErrorFlow.value)
        // The lowercase code is accepted; 1e88e5 with full alpha gives 0xFF1E88E5.
        assertEquals(Solid(0xFF1E88E5.toInt()), dialog.viewModel.colorStyle())
    }
}
