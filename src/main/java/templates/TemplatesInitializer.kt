/*
 * A lazy initialiser for the templates fragment, keyed by index. Index 0 builds a Picasso loader
 * that can serve template thumbnails through TemplateThumbnailProvider. Any other index recomputes
 * whether the user has Pro, writes the result into the view model's mutable pro flow, and returns
 * Unit.
 */
package templates

import android.content.Context
import com.squareup.picasso.Picasso
import appconfig.ScanHistory
import kotlinx.coroutines.flow.MutableStateFlow
import app.purchase2.PurchaseManager
import app.scanner3.ColorResolver

class TemplatesInitializer(private val index: Int, private val fragment: TemplatesFragment) : () -> Any? {

    override fun invoke(): Any? {
        val fragment = fragment
        when (index) {
            0 -> {
                val context: Context = fragment.requireContext()
                val builder = Picasso.Builder(context)
                val context1 = fragment.requireContext()
                // The request handler is registered before build, so the loader can resolve the
                // handler's thumbnail requests.
                val handler = TemplateThumbnailProvider(context1)
                builder.addRequestHandler(handler)
                val loader = builder.build()
                return loader
            }

            else -> {
                val proFlow: MutableStateFlow<Boolean> = fragment.viewModel.proFlowMutable
                val formats = ScanHistory.inAppProducts.allProducts
                val purchaseManager = PurchaseManager.getInstance()
                // Gives 1 when any non-null in-app product is purchased.
                var purchased = if (formats.any { it != null && purchaseManager.isPurchased(it) }) 1 else 0
                val hasPro = PurchaseManager.hasEntitlement("Pro")
                // Pro holds if a product is purchased, the Pro entitlement is granted, or
                // ColorResolver.isUnlocked is set; for example, no purchase and no entitlement but
                // unlocked still gives true.
                if (purchased == 0 && !hasPro && !ColorResolver.isUnlocked) {
                    purchased = 0
                } else {
                    purchased = 1
                }

                val flag: Boolean = if (purchased != 0) {
                    true
                } else {
                    false
                }

                // Writing the flow pushes the refreshed value to everything reading proState.
                proFlow.value = flag
                return Unit
            }
        }
    }
}
