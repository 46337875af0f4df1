/*
 * Shows a tappable list of barcode types in three headed groups, with an ad slot adapter placed
 * right after the first group. A tapped type is sent as a BarcodeTypeSelected event to a view
 * model scoped to the host activity, and is then logged. Ad commands from AdRegistry flow into the
 * ad slot adapter while the view exists. The slot is refreshed on every resume, every tap and
 * every report that its ad is hidden; each refresh asks AdRegistry for a provider and then rebinds
 * the slot.
 */
package codecreate

import app.barcode.action.BarcodeTypeSelected
import app.barcode.action.EventViewModel
import app.barcode.action.Indexed
import app.ui.barcodes.BarcodeTypeAdapter
import app.ui.barcodes.DividerDecoration
import app.ui.barcodes.HeaderAdapter
import androidx.recyclerview.widget.ConcatAdapter as CompositeAdapter
import app.display.eventName
import app.ui.barcodes.BarcodeTypeItem
import app.ui.barcodes.HeaderGroup
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.transition.MaterialSharedAxis
import com.zenrolio.barcodeplus.R
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import barcode.BarcodeType
import app.logging.Logging
import ads.AdEvent
import ads.AdRegistry
import ads.AdLayoutType

class CreateCategoryFragment : Fragment(2131558484), Indexed {

    override fun getIndex(): Int = 2131886967
    /**
     * Store, extras and factory all come from the host activity, so this yields the activity's own
     * EventViewModel instance rather than one tied to this fragment.
     */
    private val viewModel: EventViewModel by createViewModelLazy(
        EventViewModel::class,
        ActivityViewModelStoreProvider(this),
        ActivityCreationExtrasProvider(null, this),
        ActivityViewModelFactoryProvider(this)
    )
    /**
     * One lazily built AdSlotAdapter is shared by the list, command handling and refreshes;
     * whichever of them reads value first creates it.
     */
    private val categoryItems = lazy { AdSlotAdapter() }

    /**
     * When there is no view, the provider is still requested but the rebind is skipped because
     * view is null.
     */
    private fun refreshCategoryList() {
        AdRegistry.createProvider(AdLayoutType.TYPES_LIST_ITEM)
        // Posting defers notifyDataSetChanged to a later turn of the main thread instead of
        // running it inside the current click or lifecycle callback.
        view?.findViewById<RecyclerView>(R.id.recycler_view)?.post {
            categoryItems.value.notifyDataSetChanged()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Enter and exit slide forward along the X axis and reenter slides backward, each applied
        // only to the container view.
        exitTransition = MaterialSharedAxis(MaterialSharedAxis.X, true).addTarget(R.id.container)
        reenterTransition = MaterialSharedAxis(MaterialSharedAxis.X, false).addTarget(R.id.container)
        enterTransition = MaterialSharedAxis(MaterialSharedAxis.X, true).addTarget(R.id.container)
        // Null disables the return transition, so popping this fragment plays no animation of its
        // own.
        returnTransition = null

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Throws if the view has no recycler_view, instead of returning null.
        val recyclerView = androidx.core.view.ViewCompat.requireViewById<RecyclerView>(view, R.id.recycler_view)

        val generatorHeader =
            HeaderAdapter(HeaderGroup(2131886450))
        // All three type adapters report taps through onCategoryClick, so every type is handled
        // the same way.
        val categoryAdapterCreatableItems = BarcodeTypeAdapter(
            listOf(
                BarcodeTypeItem(BarcodeType.URL),
                BarcodeTypeItem(BarcodeType.EMAIL),
                BarcodeTypeItem(BarcodeType.PHONE),
                BarcodeTypeItem(BarcodeType.SMS),
                BarcodeTypeItem(BarcodeType.CONTACT_INFO)
            ), ::onCategoryClick
        )

        val barcodeHeader =
            HeaderAdapter(HeaderGroup(2131886452))
        val categoryAdapterDetectableItems = BarcodeTypeAdapter(
            listOf(
                BarcodeTypeItem(BarcodeType.TEXT),
                BarcodeTypeItem(BarcodeType.WIFI),
                BarcodeTypeItem(BarcodeType.APP),
                BarcodeTypeItem(BarcodeType.CALENDAR_EVENT),
                BarcodeTypeItem(BarcodeType.GEO),
                BarcodeTypeItem(BarcodeType.BARCODE),
                BarcodeTypeItem(BarcodeType.ISBN)
            ), ::onCategoryClick
        )

        val socialNetworksHeader =
            HeaderAdapter(HeaderGroup(2131886451))
        val categoryAdapterSocialNetworkItems = BarcodeTypeAdapter(
            listOf(
                BarcodeTypeItem(BarcodeType.TWITTER),
                BarcodeTypeItem(BarcodeType.FACEBOOK),
                BarcodeTypeItem(BarcodeType.FACEBOOK_MESSENGER),
                BarcodeTypeItem(BarcodeType.YOUTUBE),
                BarcodeTypeItem(BarcodeType.INSTAGRAM),
                BarcodeTypeItem(BarcodeType.LINKEDIN),
                BarcodeTypeItem(BarcodeType.TIKTOK),
                BarcodeTypeItem(BarcodeType.TELEGRAM)
            ), ::onCategoryClick
        )

        // Row order follows argument order: first header, its types, the ad slot, then the second
        // and third headers with their types.
        recyclerView.adapter = CompositeAdapter(
            generatorHeader,
            categoryAdapterCreatableItems,
            categoryItems.value,
            barcodeHeader,
            categoryAdapterDetectableItems,
            socialNetworksHeader,
            categoryAdapterSocialNetworkItems
        )

        recyclerView.addItemDecoration(DividerDecoration())

        // Only commands for this list or for no particular layout pass the filter; collection is
        // bound to the view lifecycle, so it stops when the view is destroyed.
        val allowedTypes = listOf(AdLayoutType.NON_SPECIFIED, AdLayoutType.TYPES_LIST_ITEM)

        // Collect the native ad events based on the layout type.
        AdRegistry.commands.filter { it.layoutType in allowedTypes }
            .onEach(::handleNativeAdCommand)
            .launchIn(viewLifecycleOwner.lifecycleScope)

        // Each time the list comes back to the front, its ad slot is asked for again.
        viewLifecycleOwner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME) refreshCategoryList()
        })
    }

    /** The native ad row's report: once its ad is hidden, the list asks for its ad slot again. */
    fun onNativeAdShown(isAdShown: Boolean) {
        if (!isAdShown) refreshCategoryList()
    }

    /**
     * Handles a command from the native ad controller.
     *
     * @param event The native ad event containing the command.
     */
    private fun handleNativeAdCommand(event: AdEvent) {
        // Reading value here creates the ad slot adapter if no earlier step did.
        categoryItems.value.handleCommand(event)
    }

    /**
     * Handles the click event on a category item.
     * It refreshes the category list, posts the selected barcode type,
     * and logs the barcode create open event.
     *
     * @param categoryItem The clicked category item.
     */
    private fun onCategoryClick(categoryItem: BarcodeTypeItem): Unit = with(categoryItem) {
        refreshCategoryList()
        // trySend never suspends; if the channel cannot take the event it returns a failed result,
        // which is not checked here.
        viewModel.events.trySend(BarcodeTypeSelected(barcodeType))
        // For an eventName of "Wifi" the logged message becomes "CreateWifiOpen".
        val logId = barcodeType.eventName + "Open"
        Logging.logMessage("Create$logId")
    }

    companion object
}
