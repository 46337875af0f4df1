package format

import android.content.Context
import barcode.Barcode

/** The text a shared code carries: its raw value, as the history list shares it. */
fun getShareText(context: Context, barcode: Barcode): String = barcode.rawValue

/** The name a shared code's image goes by: the name the user gave it, otherwise its value. */
fun getShareName(barcode: Barcode): String = BarcodeFormats.displayText(barcode)
