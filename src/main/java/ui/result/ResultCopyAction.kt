/*
 * Copies a string to the clipboard and queues a follow-up runnable on the main thread, or, for a
 * mode outside 0 to 9, adds a "type" parameter built from the stored selection to a ParamsBuilder.
 * ResultCopyAction is a function object: the caller fixes the context and mode once, then passes a
 * value on each invoke. ResultScreenLoader gives each result view its own mode, so the mode
 * decides which runnable class is posted and whether a named event is logged. The value's expected
 * type depends on the mode and is cast without a check.
 */
package ui.result

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Looper
import androidx.core.content.ContextCompat
import app.menu2.MenuLambda
import app.history.SelectorFunction
import app.logging.Logging
import app.logging.ParamsBuilder
import app.main.BaseApplication
import com.zenrolio.barcodeplus.R
// The user's selection kept for a context: the stores picked in the settings.
import app.stores.StoresStorage as SelectedTypes

/**
 * context supplies both the clipboard service and the stores read for the parameter. mode is only
 * compared against 0 to 9, so every other value, negatives included, goes to the else branch. That
 * branch joins the stores with "+" after the MenuLambda(8) transform, so two stores give "x+y"
 * from their transformed names, and adds the result as the string parameter "type".
 */
class ResultCopyAction(
    val context: Context,
    val mode: Int
) : (Any?) -> Unit {
    /**
     * The value is cast as the mode requires and the cast sits outside the try blocks. A
     * mismatched value, such as an Int in mode 0 or a String in mode 12, throws ClassCastException
     * out of invoke.
     */
    override fun invoke(value: Any?) {
        when (mode) {
            // Mode 0 comes from the plain-text result view. Every text branch runs the same steps:
            // cast, copy inside try, then post. The runnable is therefore queued even when copying
            // failed and was logged.
            0 -> {
                val text = value as String
                try {
                    // ContextCompat.getSystemService returns null when the service is not
                    // available. The explicit throw turns that into an exception that the catch
                    // below logs, instead of a null dereference.
                    val clipboard = ContextCompat.getSystemService(context, ClipboardManager::class.java)
                        ?: throw IllegalStateException("The service ClipboardManager could not be retrieved.")
                    // The text goes on the clipboard as plain text with the label "Code", and
                    // setPrimaryClip replaces whatever clip was there before.
                    clipboard.setPrimaryClip(ClipData.newPlainText("Code", text))
                } catch (e: Exception) {
                    // Failures are logged under BC-605 and swallowed, so the caller never sees
                    // them.
                    Logging.logError("BC-605", e)
                }
                val app = BaseApplication.getInstance()
                // A Handler on the main looper lets invoke be called from any thread while the
                // runnable runs on the UI thread. The runnable is built from the application
                // instance rather than from context, together with the copied-text string and 0.
                android.os.Handler(Looper.getMainLooper()).post(ToastRunnableA(app, R.string.text_barcode_text_copied, 0))
            }
            // Mode 1 comes from the SMS result view and posts ToastRunnableZ.
            1 -> {
                val text = value as String
                try {
                    val clipboard = ContextCompat.getSystemService(context, ClipboardManager::class.java)
                        ?: throw IllegalStateException("The service ClipboardManager could not be retrieved.")
                    clipboard.setPrimaryClip(ClipData.newPlainText("Code", text))
                } catch (e: Exception) {
                    Logging.logError("BC-605", e)
                }
                val app = BaseApplication.getInstance()
                android.os.Handler(Looper.getMainLooper()).post(ToastRunnableZ(app, R.string.text_barcode_text_copied, 0))
            }
            // Mode 2 comes from the Wi-Fi result view and posts ToastRunnableC.
            2 -> {
                val text = value as String
                try {
                    val clipboard = ContextCompat.getSystemService(context, ClipboardManager::class.java)
                        ?: throw IllegalStateException("The service ClipboardManager could not be retrieved.")
                    clipboard.setPrimaryClip(ClipData.newPlainText("Code", text))
                } catch (e: Exception) {
                    Logging.logError("BC-605", e)
                }
                val app = BaseApplication.getInstance()
                android.os.Handler(Looper.getMainLooper()).post(ToastRunnableC(app, R.string.text_barcode_text_copied, 0))
            }
            // Mode 3 comes from the location result view and posts ToastRunnableW.
            3 -> {
                val text = value as String
                try {
                    val clipboard = ContextCompat.getSystemService(context, ClipboardManager::class.java)
                        ?: throw IllegalStateException("The service ClipboardManager could not be retrieved.")
                    clipboard.setPrimaryClip(ClipData.newPlainText("Code", text))
                } catch (e: Exception) {
                    Logging.logError("BC-605", e)
                }
                val app = BaseApplication.getInstance()
                android.os.Handler(Looper.getMainLooper()).post(ToastRunnableW(app, R.string.text_barcode_text_copied, 0))
            }
            // Mode 4 comes from the event result view and posts ToastRunnableV.
            4 -> {
                val text = value as String
                try {
                    val clipboard = ContextCompat.getSystemService(context, ClipboardManager::class.java)
                        ?: throw IllegalStateException("The service ClipboardManager could not be retrieved.")
                    clipboard.setPrimaryClip(ClipData.newPlainText("Code", text))
                } catch (e: Exception) {
                    Logging.logError("BC-605", e)
                }
                val app = BaseApplication.getInstance()
                android.os.Handler(Looper.getMainLooper()).post(ToastRunnableV(app, R.string.text_barcode_text_copied, 0))
            }
            // Mode 5 comes from the email result view and posts ToastRunnableU.
            5 -> {
                val text = value as String
                try {
                    val clipboard = ContextCompat.getSystemService(context, ClipboardManager::class.java)
                        ?: throw IllegalStateException("The service ClipboardManager could not be retrieved.")
                    clipboard.setPrimaryClip(ClipData.newPlainText("Code", text))
                } catch (e: Exception) {
                    Logging.logError("BC-605", e)
                }
                val app = BaseApplication.getInstance()
                android.os.Handler(Looper.getMainLooper()).post(ToastRunnableU(app, R.string.text_barcode_text_copied, 0))
            }
            // Mode 6 comes from the URL result view and posts ToastRunnableB.
            6 -> {
                val text = value as String
                try {
                    val clipboard = ContextCompat.getSystemService(context, ClipboardManager::class.java)
                        ?: throw IllegalStateException("The service ClipboardManager could not be retrieved.")
                    clipboard.setPrimaryClip(ClipData.newPlainText("Code", text))
                } catch (e: Exception) {
                    Logging.logError("BC-605", e)
                }
                val app = BaseApplication.getInstance()
                android.os.Handler(Looper.getMainLooper()).post(ToastRunnableB(app, R.string.text_barcode_text_copied, 0))
            }
            // Mode 7 comes from the phone result view and posts ToastRunnableX.
            7 -> {
                val text = value as String
                try {
                    val clipboard = ContextCompat.getSystemService(context, ClipboardManager::class.java)
                        ?: throw IllegalStateException("The service ClipboardManager could not be retrieved.")
                    clipboard.setPrimaryClip(ClipData.newPlainText("Code", text))
                } catch (e: Exception) {
                    Logging.logError("BC-605", e)
                }
                val app = BaseApplication.getInstance()
                android.os.Handler(Looper.getMainLooper()).post(ToastRunnableX(app, R.string.text_barcode_text_copied, 0))
            }
            // Mode 8 comes from the contact result view and posts ToastRunnableT.
            8 -> {
                val text = value as String
                try {
                    val clipboard = ContextCompat.getSystemService(context, ClipboardManager::class.java)
                        ?: throw IllegalStateException("The service ClipboardManager could not be retrieved.")
                    clipboard.setPrimaryClip(ClipData.newPlainText("Code", text))
                } catch (e: Exception) {
                    Logging.logError("BC-605", e)
                }
                val app = BaseApplication.getInstance()
                android.os.Handler(Looper.getMainLooper()).post(ToastRunnableT(app, R.string.text_barcode_text_copied, 0))
                // Only this branch also logs a named event, after the runnable is posted, using a
                // SelectorFunction built from 11.
                Logging.logNamedEvent("CodeItemsCopyClick", SelectorFunction(11))
            }
            // Mode 9 comes from the product result views for ordinals 3 and 5 and posts
            // ToastRunnableY.
            9 -> {
                val text = value as String
                try {
                    val clipboard = ContextCompat.getSystemService(context, ClipboardManager::class.java)
                        ?: throw IllegalStateException("The service ClipboardManager could not be retrieved.")
                    clipboard.setPrimaryClip(ClipData.newPlainText("Code", text))
                } catch (e: Exception) {
                    Logging.logError("BC-605", e)
                }
                val app = BaseApplication.getInstance()
                android.os.Handler(Looper.getMainLooper()).post(ToastRunnableY(app, R.string.text_barcode_text_copied, 0))
            }
            else -> {
                (value as ParamsBuilder).addParam(
                    ParamsBuilder.stringParam(
                        "type",
                        SelectedTypes.getStores(context).joinToString(separator = "+", transform = MenuLambda(8) as (String) -> String)
                    )
                )
            }
        }
    }
}
