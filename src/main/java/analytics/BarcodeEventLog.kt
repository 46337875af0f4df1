package analytics

import app.logging.Logging
import app.logging.ParamsBuilder
import barcode.Barcode

/** Logs a named event about a barcode, with the barcode's content type as its "type" parameter. */
fun firebaseLog(name: String, barcode: Barcode) = Logging.logNamedEvent(name) { addString("type", barcode.valueType.name) }

/** Logs a named event with the parameters that params adds. */
fun eventLog(name: String, params: ParamsBuilder.() -> Unit) = Logging.logNamedEvent(name, params)
