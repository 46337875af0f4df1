package app.barcode.action

import barcode.Barcode
import barcode.BarcodeType

/**
 * What the create screen does next, decided from the actions of its view model.
 */
sealed class CreateCodeEffect

/** Leave the current screen. */
object NavigateBack : CreateCodeEffect()

/** Show the list of code categories. */
object OpenCategories : CreateCodeEffect()

/** Show the form of [type]. */
class OpenForm(val type: BarcodeType) : CreateCodeEffect()

/** Show the design templates for the code just filled in. */
class OpenTemplates(val barcode: Barcode) : CreateCodeEffect()

/** Show the form of an existing [code], filled with it. */
class EditCode(val code: Barcode) : CreateCodeEffect()
