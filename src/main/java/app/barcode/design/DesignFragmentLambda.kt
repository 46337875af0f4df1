/*
 * Stands in for many zero-argument functions of QrCodeDesignFragment at once, with index choosing
 * the branch each time invoke runs. Some branches return something from the fragment, such as its
 * owner or the preview's horizontal scale. Others act on its view model, and the rest build new
 * objects such as adapters, a style mapper or the view model factory. Nothing is cached, so each
 * call of a building branch creates a fresh instance, and requireContext throws
 * IllegalStateException when the fragment has no context.
 */
package app.barcode.design

import adapter.DesignHeaderAdapter
import adapter.DesignItemsAdapter
import adview.NativeAdItemAdapter
import android.util.TypedValue
import com.zenrolio.barcodeplus.BarcodeScannerApp
import com.zenrolio.barcodeplus.helper.ads.nativead.NativeAdScreen
import debug.DebugFlags
import mapper.BarcodeStyleMapper
import app.purchase2.PurchaseManager
import subscription.PaywallPlacement
import subscription.SubscriptionConfig

// Lazy values and callbacks of the design screen, selected by index.
class DesignFragmentLambda(
    val fragment: QrCodeDesignFragment,
    val index: Int,
) : () -> Any? {

    override fun invoke(): Any? {
        when (index) {
            // Indices 0, 1 and 10 all return this same value.
            0 -> {
                return fragment.provideOwner()
            }
            1 -> {
                return fragment.provideOwner()
            }
            2 -> {
                return fragment.binding.preview.scaleX
            }
            3 -> {
                val viewModel = fragment.viewModel
                // Index 3 is also the header's paywall callback, built in branch 8; the paywall is
                // shown with no extra argument.
                viewModel.sendCommand(ShowPaywall(PaywallPlacement.DESIGN, null))
                return Unit
            }
            4 -> {
                // Recomputes the pro flag by the rule DesignViewModel uses, but takes the products
                // from SubscriptionConfig.DEFAULT and the entitlement check from
                // CommonUtils.hasSubscription; the debug flag can still force true.
                val isProState = fragment.viewModel.isProState
                val products = SubscriptionConfig.DEFAULT.products
                val purchaseManager = PurchaseManager.getInstance()
                val anyPurchased = products.any { purchaseManager.isPurchased(it) }
                val hasPro = CommonUtils.hasSubscription(PurchaseManager, "Pro")
                isProState.value = anyPurchased || hasPro || DebugFlags.isProForced
                return Unit
            }
            5 -> {
                // Returns at once when a previous status job is still running.
                fragment.viewModel.updateStatusCode()
                return Unit
            }
            6 -> {
                val context = fragment.requireContext()
                return BarcodeStyleMapper(context)
            }
            7 -> {
                val firstAction = DesignFragmentAction(fragment, 2)
                val secondAction = DesignFragmentAction(fragment, 3)
                return DesignItemsAdapter(firstAction, secondAction)
            }
            8 -> {
                // This is 16 dp as a pixel size, for example 32 on a density of 2.0.
                val padding = CommonUtils.dimensionToPixelSize(16f, TypedValue.COMPLEX_UNIT_DIP)
                val showPaywall = DesignFragmentLambda(fragment, 3)
                return DesignHeaderAdapter(padding, showPaywall)
            }
            9 -> {
                val screen = NativeAdScreen.DESIGN
                val context = fragment.requireContext()
                // checkNotNull turns a missing drawable into IllegalStateException here, instead
                // of passing null to the adapter.
                val drawable = checkNotNull(c2.b_2.getDrawable(context, 2131230889))
                val action = DesignFragmentAction(fragment, 4)
                val size = 16f
                // Both paddings come from the same 16 dp, so they are always equal.
                val horizontalPadding = CommonUtils.dimensionToPixelSize(size, TypedValue.COMPLEX_UNIT_DIP)
                val verticalPadding = CommonUtils.dimensionToPixelSize(size, TypedValue.COMPLEX_UNIT_DIP)
                return NativeAdItemAdapter(screen, drawable, action, horizontalPadding, verticalPadding)
            }
            10 -> {
                return fragment.provideOwner()
            }
            else -> {
                // Reached for index 11 and for any value outside 0 to 10.
                val app = BarcodeScannerApp.getInstance()
                val arguments = fragment.arguments
                return DesignViewModelFactory(app, fragment, arguments)
            }
        }
    }
}
