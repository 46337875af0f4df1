package app.barcode.design

import app.logging.Logging
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first

class SaveDesignCoroutine(private val receiver: DesignViewModel) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Takes the current value of each flow once.
        val style = receiver.barcodeStyle.first()
        val colorMode = receiver.colorMode.first()
        // The color mode is applied before logging and saving, so both see the same style.
        val styleToSave = DesignViewModel.applyColorMode(style, colorMode)
        Logging.logNamedEvent("CreateDesignScreenSaveClick") {}
        // A new row (id 0): the style started from a preset, whose negative id names the preset.
        // One timestamp is stored on the saved copy and also passed to onDesignSaved, so the two
        // match.
        val timeCreated = System.currentTimeMillis()
        val id = receiver.barcodeStyleRepository.insert(styleToSave.copy(id = 0L, timeCreated = timeCreated))
        receiver.saveBarcode(id, timeCreated)
    }
}
