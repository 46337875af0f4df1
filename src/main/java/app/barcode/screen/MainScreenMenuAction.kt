/*
 * Dispatches main-screen menu actions chosen at construction. The share actions run in the view
 * model's scope, read the current selection once with first(), and finish by calling
 * updateDeleteEnabled(false). Image sharing renders bitmaps on the IO dispatcher and shares the
 * resulting files with one display name per code. Text sharing joins each code's share text, adds
 * a footer and sends it through a chooser.
 */
package app.barcode.screen

import android.content.Intent
import android.net.Uri
import androidx.lifecycle.viewModelScope
import app.barcode.share.BarcodeBitmapSaver
import debug.DebugFlags
import config.PlacementConstants
import format.getShareName
import format.getShareText
import util.buildShareFooter
import util.shareImages
import app.scanner3.TextUtils2
import com.zenrolio.barcodeplus.ui.screen.MainScreenActivity
import com.zenrolio.barcodeplus.ui.screen.velvovio.create.CreateCodeActivity
import java.io.File
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Action 0 runs the selection bar's menu, 1 shows the paywall for the templates' placement, 2 opens code creation, 3 shares images,
 * and any other value shares text.
 */
class MainScreenMenuAction(
    private val activity: MainScreenActivity,
    private val action: Int
) : () -> Unit {
    override fun invoke() {
        when (action) {
            0 -> {
                val viewModel = activity.viewModel
                val scope = viewModel.viewModelScope

                // Launched in the view model scope, so the menu work is cancelled when the view
                // model is cleared rather than tied to the activity.
                scope.launch(
                    start = CoroutineStart.DEFAULT,
                    block = { MenuClickAction(activity)() }
                )
            }
            1 -> {
                val debugFlag = PlacementConstants.placement
                DebugFlags.inHouseConfiguration.showSubscription(activity, debugFlag)
                return
            }
            2 -> {
                activity.viewModel.release()
                val intent =
                    Intent(null as String?, null as Uri?, activity, CreateCodeActivity::class.java)
                activity.startActivity(intent)
                return
            }
            3 -> {
                val viewModel = activity.viewModel
                val scope = viewModel.viewModelScope

                scope.launch(
                    start = CoroutineStart.DEFAULT
                ) {
                    // first() takes a single snapshot of the selection and stops collecting, so
                    // later selection changes do not affect this share.
                    val completedData = viewModel.selectedBarcodes.first()
                    // Names are built in selection order, one per selected code.
                    val displayList = ArrayList<String>(completedData.size)
                    val iterator1 = completedData.iterator()
                    while (iterator1.hasNext()) {
                        val barcode = iterator1.next()
                        val displayText = getShareName(barcode)
                        displayList.add(displayText)
                    }
                    val cacheDir = activity.cacheDir
                    val dispatcher = Dispatchers.IO

                    // Rendering and writing the bitmaps to the cache directory run on the IO
                    // dispatcher; only the path strings come back to the launching context.
                    val displayText2 = withContext(dispatcher) {
                        BarcodeBitmapSaver(completedData, viewModel.generateBarcodeBitmapUtils, cacheDir).save().map { it.path }
                    }
                    val filePaths = ArrayList<File>(displayText2.size)
                    val iterator2 = displayText2.iterator()
                    while (iterator2.hasNext()) {
                        val path = iterator2.next()
                        val file = File(path)
                        filePaths.add(file)
                    }
                    val contentUri = filePaths
                    // Comparing with false just tests the Boolean itself; with zero saved files
                    // nothing is shared, but the delete state is still reset below.
                    if (contentUri.isNotEmpty() != false) {
                        val result = contentUri.toTypedArray()
                        shareImages(activity, *result, names = displayList)
                    }
                    // Runs whether or not anything was shared.
                    viewModel.updateDeleteEnabled(false)
                }
            }
            else -> {
                val viewModel = activity.viewModel
                val scope = viewModel.viewModelScope

                scope.launch(
                    start = CoroutineStart.DEFAULT
                ) {
                    val displayText = StringBuilder()
                    viewModel.selectedBarcodes.first().forEach { event ->
                        val formattedText = getShareText(activity, event)
                        // Each code's text gets a blank line after it; for texts A and B the
                        // builder holds "A\n\nB\n\n" and trim leaves "A\n\nB".
                        displayText.append("$formattedText\n\n")
                    }
                    val footerText = displayText.toString().trim()
                    // The footer goes on its own line, giving "A\n\nB\n<footer>"; with an empty
                    // selection the trimmed text is empty and the message starts with a newline.
                    val filePath = "${footerText}\n${buildShareFooter(activity)}"
                    val intent = Intent().apply {
                        this.action = Intent.ACTION_SEND
                        putExtra(Intent.EXTRA_TEXT, filePath)
                        this.type = "text/plain"
                    }
                    val extraUri = TextUtils2.withChooser(intent)
                    activity.startActivity(extraUri)
                    // startActivity returns at once, so the delete state is reset as soon as the
                    // chooser is started, not when the user finishes sharing.
                    viewModel.updateDeleteEnabled(false)
                }
            }
        }
    }
}
