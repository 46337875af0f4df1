package app.scan

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.Fragment as LayoutFragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.barcode.action.BarcodeSaved
import app.barcode.action.EventViewModel
import app.logging.Logging
import barcode.Barcode as Barcode2
import com.zenrolio.barcodeplus.R
import ads.AdLayoutType
import ads.AdRegistry
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * Feeds native ad commands of the allowed layout types to handleNativeAdCommand while the view
 * exists.
 */
abstract class NativeAdScreen(layoutResId: Int) : LayoutFragment(layoutResId) {

    // The ad slot of the hosting create screen.
    private val container by lazy { requireActivity().findViewById<FrameLayout>(R.id.adsContainer) }

    protected val sharedViewModel: EventViewModel by activityViewModels()

    open fun onBarcodeClicked(barcode: Barcode2) {
        Logging.logNamedEvent("CreateTemplatesScreenOpen") {}
        val eventViewModel = sharedViewModel
        // The saved barcode is sent to the shared view model before the ad container is emptied.
        eventViewModel.events.trySend(BarcodeSaved(barcode))
        container?.removeAllViews()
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
        val adAtc = registryFlow.filter { it.layoutType in allowedAdTypes }

        // Every ad command that passes the filter is handed to handleNativeAdCommand
        val flowAdapter = adAtc.onEach(::handleNativeAdCommand)

        // Collection is tied to the view lifecycle, so it stops when the view is destroyed even if
        // the fragment stays.
        flowAdapter.launchIn(viewLifecycleOwner.lifecycleScope)

        // Each time the screen starts, an ad for the create screens is asked for.
        viewLifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onStart(owner: LifecycleOwner) = AdRegistry.show(AdLayoutType.CREATION)
        })
    }

    // Shows the ad a command carries in the screen's ad slot, or empties the slot.
    private fun handleNativeAdCommand(command: ads.AdEvent) {
        val slot = container ?: return
        slot.removeAllViews()
        command.adView?.let(slot::addView)
    }
}
