/*
 * Applies window insets as padding and margins to the create-code, result, scanner, settings and
 * main screens, and also runs two coroutine callbacks, all behind one three-argument function. The
 * constructor's kind picks the branch. Owner and payload hold that branch's fixed objects, and p1
 * to p3 are the per-call arguments. Layout branches read WindowInsetsCompat from p2, and arguments
 * of the wrong type for a kind fail with a ClassCastException. Every kind outside 0 to 5 runs the
 * main-screen branch.
 */
package app.barcode.action

import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.WindowInsetsCompat
import androidx.recyclerview.widget.RecyclerView
import com.zenrolio.barcodeplus.databinding.ActivityCreateCodeBinding
import com.zenrolio.barcodeplus.databinding.ActivityMainScreenBinding
import com.zenrolio.barcodeplus.databinding.ActivityResultBinding
import com.zenrolio.barcodeplus.databinding.ActivityScannerBinding
import com.zenrolio.barcodeplus.ui.screen.MainScreenActivity
import com.zenrolio.barcodeplus.ui.screen.velvovio.create.CreateCodeActivity
import com.zenrolio.barcodeplus.ui.screen.result.ResultActivity
import com.zenrolio.barcodeplus.ui.screen.scanner.ScannerActivity
import app.barcode.screen.AdsActivity
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.handleCoroutineException
import kotlinx.coroutines.sync.Mutex

/**
 * What owner and payload hold depends on kind. Mostly they are an activity and its binding, but
 * for SCANNER owner is the binding and payload the activity. SETTINGS takes a layout and a list,
 * UNDELIVERED_ELEMENT a handler and its element, and UNLOCK_OWNER a mutex and a lock owner.
 */
class InsetsHandler(
    val kind: Int,
    val owner: Any,
    val payload: Any
) : (Any?, Any?, Any?) -> Unit {

    /**
     * p1 is a view only for CREATE_CODE and SCANNER, p2 is the insets in every layout branch, and
     * only UNDELIVERED_ELEMENT reads p3, as its CoroutineContext.
     */
    @OptIn(InternalCoroutinesApi::class)
    override fun invoke(
        p1: Any?,
        p2: Any?,
        p3: Any?
    ) {
        when (kind) {
            CREATE_CODE -> {
                val appBar = p1 as View
                val insets = p2 as WindowInsetsCompat
                // Every layout branch reads the system bars' insets. Their top becomes top padding
                // and their bottom becomes bottom padding.
                val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
                // Only the top padding changes; the app bar's other paddings are passed back
                // unchanged.
                appBar.setPadding(appBar.paddingLeft, bars.top, appBar.paddingRight, appBar.paddingBottom)
                val impl = insets
                val ime = impl.getInsets(WindowInsetsCompat.Type.ime())
                // While the keyboard (ime) shows, the bottom value comes from it instead of the bars,
                // which keeps the content above that inset.
                val bottom = if (impl.isVisible(WindowInsetsCompat.Type.ime())) ime.bottom else bars.bottom
                val binding = payload as ActivityCreateCodeBinding
                // With ads enabled the whole root is padded, so the bottom ad area is lifted too.
                // Otherwise only the fragment container is.
                // CreateCodeActivity is no ads screen (AdsActivity) in this build: only its container is padded.
                if ((owner as? AdsActivity)?.isAdsEnabled == true) {
                    val root = binding.root
                    root.setPadding(root.paddingLeft, root.paddingTop, root.paddingRight, bottom)
                } else {
                    val container = binding.fragmentContainer
                    container.setPadding(container.paddingLeft, container.paddingTop, container.paddingRight, bottom)
                }
            }
            RESULT -> {
                val bars = (p2 as WindowInsetsCompat).getInsets(WindowInsetsCompat.Type.systemBars())
                val adsEnabled = (owner as ResultActivity).isAdsEnabled
                val binding = payload as ActivityResultBinding
                val appBar = binding.appBar
                appBar.setPadding(appBar.paddingLeft, bars.top, appBar.paddingRight, appBar.paddingBottom)
                val bottom = bars.bottom
                // Exactly one of the ad container's margin and the root's padding takes the bottom
                // inset. With bars.bottom 48 and ads on, the margin is 48 and the padding 0; with
                // ads off they swap to 0 and 48, so the inset is never added twice.
                setBottomMargin(binding.adsContainer, if (adsEnabled) bottom else 0)
                val root = binding.root
                root.setPadding(root.paddingLeft, root.paddingTop, root.paddingRight, if (!adsEnabled) bottom else 0)
            }
            SCANNER -> {
                val root = p1 as View
                val bars = (p2 as WindowInsetsCompat).getInsets(WindowInsetsCompat.Type.systemBars())
                // Unlike the other screens, owner here is the binding and payload is the activity.
                val binding = owner as ActivityScannerBinding
                // The scanner's layout has no separate content container: its root frame holds the content.
                val content = binding.root
                content.setPadding(content.paddingLeft, bars.top, content.paddingRight, content.paddingBottom)
                val adsEnabled = (payload as ScannerActivity).isAdsEnabled
                val bottom = bars.bottom
                // With ads on, the bottom inset pads p1; otherwise it pads binding.root, the same
                // view that took the top inset above.
                if (adsEnabled) {
                    root.setPadding(root.paddingLeft, root.paddingTop, root.paddingRight, bottom)
                } else {
                    val container = binding.root
                    container.setPadding(container.paddingLeft, container.paddingTop, container.paddingRight, bottom)
                }
            }
            SETTINGS -> {
                val bars = (p2 as WindowInsetsCompat).getInsets(WindowInsetsCompat.Type.systemBars())
                // p1 is unused here: the top inset pads the owner layout and the bottom inset pads
                // the payload list.
                val layout = owner as ConstraintLayout
                layout.setPadding(layout.paddingLeft, bars.top, layout.paddingRight, layout.paddingBottom)
                val list = payload as RecyclerView
                list.setPadding(list.paddingLeft, list.paddingTop, list.paddingRight, bars.bottom)
            }
            UNDELIVERED_ELEMENT -> {
                // owner must be a one-argument function and p3 a CoroutineContext; catching
                // Throwable routes errors as well as exceptions to that context.
                @Suppress("UNCHECKED_CAST")
                // callUndeliveredElement: the handler's failure goes to the context's exception handling.
                try { (owner as (Any?) -> Unit)(payload) } catch (e: Throwable) { handleCoroutineException(p3 as CoroutineContext, e) }
            }
            UNLOCK_OWNER -> {
                // The mutex is unlocked for the owner the waiting continuation took it with (payload).
                val mutex = owner as Mutex
                // Mutex.unlock throws IllegalStateException when the mutex is not locked or was
                // locked with a different owner.
                mutex.unlock(payload)
            }
            else -> {
                // This is the main screen, also reached by any unlisted kind. It follows the
                // RESULT rule with screenContent in place of the root, and it sets no top padding.
                val bars = (p2 as WindowInsetsCompat).getInsets(WindowInsetsCompat.Type.systemBars())
                val adsEnabled = (owner as MainScreenActivity).isAdsEnabled
                val binding = payload as ActivityMainScreenBinding
                setBottomMargin(binding.adsContainer, if (adsEnabled) bars.bottom else 0)
                val content = binding.screenContent
                content.setPadding(content.paddingLeft, content.paddingTop, content.paddingRight, if (!adsEnabled) bars.bottom else 0)
            }
        }
    }

    // Keeps the other margins and replaces only the bottom one
    private fun setBottomMargin(view: View, bottom: Int) {
        val left = (view.layoutParams as? ViewGroup.MarginLayoutParams)?.leftMargin ?: 0
        val top = (view.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0
        val right = (view.layoutParams as? ViewGroup.MarginLayoutParams)?.rightMargin ?: 0
        // The view's layoutParams must be MarginLayoutParams; this cast throws otherwise.
        val params = view.layoutParams as ViewGroup.MarginLayoutParams
        params.leftMargin = left
        params.topMargin = top
        params.rightMargin = right
        params.bottomMargin = bottom
        // Assigning layoutParams back makes the view request a new layout, so the changed margin
        // takes effect.
        view.layoutParams = params
    }

    /**
     * Values of kind, each selecting one branch of invoke.
     */
    private companion object {
        const val UNLOCK_OWNER = 5
        const val UNDELIVERED_ELEMENT = 4
        const val SETTINGS = 3
        const val SCANNER = 2
        const val RESULT = 1
        const val CREATE_CODE = 0
    }
}
