package app.scan

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.lifecycleScope
import app.barcode.action.BarcodeSaved
import app.barcode.design.DispatchingLambda
import app.barcode.design.MiscLambdas
import app.barcode.menu.DispatchingFunction2
import app.coroutines.internal.CoroutineUtils
import app.history.SelectorFunction
import app.logging.Logging
import barcode.Barcode2
import da.w0_2
import ads.AdLayoutType
import ads.AdRegistry
import kotlinx.coroutines.flow.launchIn

/**
 * Feeds native ad commands of the allowed layout types to handleNativeAdCommand while the view
 * exists.
 */
abstract class NativeAdScreen(layoutResId: Int) : LayoutFragment(layoutResId) {

    private val container by lazy(SelectorFunction(this, 9))

    open fun onBarcodeClicked(barcode: Barcode2) {
        Logging.logNamedEvent("CreateTemplatesScreenOpen", DispatchingFunction2(11))
        val eventViewModel = sharedViewModel
        // The saved barcode is sent to the shared view model before the ad container is emptied.
        eventViewModel.events.send(BarcodeSaved(barcode))
        (container as FrameLayout).removeAllViews()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The set of layout types handed to NativeAdFlow; commands of other types are not passed
        // on.
        val allowedAdTypes = listOf(
            AdLayoutType.NON_SPECIFIED,
            AdLayoutType.CREATION
        )

        val registryFlow = AdRegistry.instance
        val adAtc = NativeAdFlow(registryFlow, allowedAdTypes)

        // Every ad command that passes the filter is handed to handleNativeAdCommand
        val flowAdapter = w0_2(
            adAtc,
            DispatchingLambda(
                2,
                this,
                NativeAdScreen::class.java,
                "handleNativeAdCommand",
                "handleNativeAdCommand(Lcom/zenrolio/barcodeplus/helper/ads/nativead/NativeAdController\$Command;)V",
                4,
                28
            )
        )

        // Collection is tied to the view lifecycle, so it stops when the view is destroyed even if
        // the fragment stays.
        flowAdapter.launchIn(viewLifecycleOwner.lifecycleScope)

        CoroutineUtils.registerSelf(lifecycle, MiscLambdas(6))
    }
}
