package app.barcode.design

import app.barcode.menu.ActionLambda
import app.logging.Logging
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first

class SaveDesignCoroutine(private val receiver: DesignViewModel) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Takes the current value of each flow once.
        val style = receiver.barcodeStyle.first()
        val colorMode = receiver.colorMode.first()
        // The color mode is applied before logging and saving, so both see the same style.
        val styleToSave = receiver.applyColorMode(style, colorMode)
        Logging.logEvent("CreateDesignScreenSaveClick", ActionLambda(2, styleToSave, receiver))
        // One timestamp is stored on the saved copy and also passed to onDesignSaved, so the two
        // match.
        val timeCreated = System.currentTimeMillis()
        val id = receiver.designRepository.save(styleToSave.copy(timeCreated = timeCreated))
        receiver.onDesignSaved(id, timeCreated)
    }
}
