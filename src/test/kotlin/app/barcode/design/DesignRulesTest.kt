/*
 * Checks the design screen's rules in three areas: ContrastUtils' contrast check between colours
 * and between colour specs, DesignViewModel's colour-mode handling of a style, and the save path
 * that stores an edited style for a saved code. The view model is built from a SavedStateHandle
 * whose keys hold the code being designed, the working style and the colour mode. Each test
 * therefore sets state by writing those keys and reads results from the model's flows.
 */
package app.barcode.design

import android.graphics.Color
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import app.barcode.convert.ActivityResultHelper
import barcode.Barcode
import barcode.BarcodeType
import barcode.color.ColorMode
import barcode.style.BarcodeStyle
import barcode.style.LinearGradient
import barcode.style.NoColorSpec
import barcode.style.RadialGradient
import barcode.style.Solid
import database.AppDatabaseHolder
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import repository.BarcodeRepository
import repository.BarcodeStyleRepository

@RunWith(RobolectricTestRunner::class)
class DesignRulesTest {

    @Test
    fun contrastBelowOneAndAHalfIsRefusedWhateverTheOrderAndEndpoint() {
        // A near-white grey on white is refused, while black and white pass in either argument
        // order.
        assertTrue(ContrastUtils.isContrastTooLow(Color.rgb(250, 250, 250), Color.WHITE))
        assertFalse(ContrastUtils.isContrastTooLow(Color.BLACK, Color.WHITE))
        assertFalse(ContrastUtils.isContrastTooLow(Color.WHITE, Color.BLACK))
        // A translucent dark colour over white is judged as the grey it shows.
        assertTrue(ContrastUtils.isContrastTooLow(Color.argb(10, 0, 0, 0), Color.WHITE))
        // Either end of a gradient close to the background is enough; no colour never is.
        assertTrue(ContrastUtils.isSimilar(LinearGradient(Color.BLACK, Color.WHITE, 0), Solid(Color.WHITE)))
        assertTrue(ContrastUtils.isSimilar(Solid(Color.BLACK), RadialGradient(Color.WHITE, Color.BLACK)))
        assertFalse(ContrastUtils.isSimilar(NoColorSpec, Solid(Color.WHITE)))
    }

    @Test(expected = IllegalArgumentException::class)
    fun translucentBackgroundCannotBeJudged() {
        // A fully transparent background throws instead of giving a verdict.
        ContrastUtils.isContrastTooLow(Color.BLACK, Color.TRANSPARENT)
    }

    /**
     * Builds the model on the holder's database, with ContrastUtils as its contrast checker. Each
     * call runs init again before taking the database.
     */
    private fun viewModel(handle: SavedStateHandle): DesignViewModel {
        val context = ApplicationProvider.getApplicationContext<android.app.Application>()
        AppDatabaseHolder.init(context)
        val db = AppDatabaseHolder.database
        return DesignViewModel(DesignStateStore(handle), ActivityResultHelper(context), BarcodeRepository(db), BarcodeStyleRepository(db), ContrastUtils)
    }

    @Test
    fun fullModeDropsThePartColoursAndPartsModeFlagsEachLowPart() = runBlocking {
        val style = BarcodeStyle.getDefaultStyle().copy(positionMarkerBorderColorStyle = Solid(Color.WHITE))
        // Full mode clears the position-marker border colour to no colour, while parts mode
        // returns the very same style instance.
        val full = DesignViewModel.applyColorMode(style, ColorMode.FULL)
        assertEquals(NoColorSpec, full.positionMarkerBorderColorStyle)
        assertSame(style, DesignViewModel.applyColorMode(style, ColorMode.PARTS))
        val handle = SavedStateHandle(mapOf("KEY_SAVED_BARCODE_STYLE" to style, "KEY_SAVED_COLOR_MODE" to ColorMode.PARTS))
        // In parts mode, the white marker border is the only part flagged, and the marker centre
        // reads as solid black.
        val parts = viewModel(handle).codePartColorStyles.first()
        assertEquals(listOf(app.barcode.design2.ColorPart.POSITION_MARKER_BORDER), parts.lowContrastCodeParts)
        assertEquals(Solid(Color.BLACK), parts.codePartPositionMarkerCenter)
        // After the handle's mode is switched to full, a new model flags no parts.
        handle["KEY_SAVED_COLOR_MODE"] = ColorMode.FULL
        assertEquals(emptyList<Any>(), viewModel(handle).codePartColorStyles.first().lowContrastCodeParts)
        AppDatabaseHolder.database.close()
    }

    @Test
    fun savingAStoredCodeUpdatesItsRowWithTheNewStyle() = runBlocking {
        val db = viewModel(SavedStateHandle()).barcodeRepository.database
        val id = BarcodeRepository(db).insert(Barcode(BarcodeType.TEXT, 256, "hi", "hi", 1L))
        val code = BarcodeRepository(db).getBarcodesByIds(listOf(id)).single()
        val handle = SavedStateHandle(mapOf("KEY_ARG_DESIGN_BARCODE" to code))
        val viewModel = viewModel(handle)
        // Collecting the style once is what puts a style under KEY_SAVED_BARCODE_STYLE; the next
        // line reads it with !! and would throw without this.
        viewModel.barcodeStyle.first()
        handle["KEY_SAVED_BARCODE_STYLE"] = handle.get<BarcodeStyle>("KEY_SAVED_BARCODE_STYLE")!!.copy(darkPixelsColorStyle = Solid(Color.BLUE))
        // Runs the save with the test's coroutine scope. For a code that already has a row, the
        // command expected next is BarcodeUpdated.
        SaveDesignCoroutine(viewModel).invoke(this)
        assertSame(BarcodeUpdated, viewModel.commandFlow.first())
        val saved = BarcodeRepository(db).getBarcodesByIds(listOf(id)).single()
        // The row now points at a stored style whose dark pixels are the blue set above.
        assertTrue(saved.styleId > 0)
        assertEquals(Solid(Color.BLUE), BarcodeStyleRepository(db).getStyle(saved.styleId).darkPixelsColorStyle)
        db.close()
    }
}
