/*
 * Handles one value per mode. Mode 0 fades the fragment's loading alpha, and any other mode treats
 * the value as a Throwable and rethrows it wrapped with the database name held in the target.
 */
package app.barcode.design

class ProgressOrErrorHandler(private val target: Any, private val addDialogField: Int) :
    kotlin.jvm.functions.Function1<Any?, Unit> {

    override fun invoke(value: Any?) {
        when (this.addDialogField) {
            0 -> {
                val fragment = this.target as QrCodeDesignFragment
                val bool = value as Boolean
                // Loading true fades to 0 and false fades back to 1; a non-Boolean value throws
                // ClassCastException.
                val loadingTitle = if (bool) 0.0f else 1.0f
                fragment.loadingFade.animateTo(loadingTitle)
            }
            else -> {
                val e = value as Throwable
                val receiver = this.target as String
                val receiver2 = StringBuilder()
                receiver2.append("Unable to open database '")
                throw IllegalStateException(
                    StringUtils.appendStrings(receiver2, receiver, "'. Was a proper path / name used in Room's database builder?"),
                    e
                )
            }
        }
    }
}
