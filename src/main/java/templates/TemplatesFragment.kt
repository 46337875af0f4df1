/*
 * Runs the templates screen. When the view is created, it wires the action button to go back and
 * adds a promo banner and countdown if eligible. Any purchase event refreshes the Pro flag and the
 * banner again. Four view-model flows are collected while the view is at least started. Thumbnails
 * come from a private image loader with the template handler registered, so "templates" URIs are
 * drawn on the device. That loader lives until the fragment is destroyed. openDesignScreen starts
 * the design activity with the barcode and a style URI.
 */
package templates

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import app.barcode.action.SharedAxisFragment
import app.chart.CountdownView
import app.chart.PromoConfig
import app.chart.PromoView
import app.purchase2.PurchaseManager
import com.zenrolio.barcodeplus.R
import com.zenrolio.barcodeplus.databinding.FragmentTemplatesBinding
import app.viewbinding3.viewBinding
import billing.subscription.Product
import billing.subscription.ProductDetails
import billing.subscription.PurchaseListener
import app.logging.Logging as Firebases
import com.zenrolio.barcodeplus.ui.screen.design.QrCodeDesignActivity
import com.zenrolio.barcodeplus.ui.screen.templates.CodeTemplateView
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import ui.result.UiEventHandler

class TemplatesFragment : SharedAxisFragment(R.layout.fragment_templates) {

    override val titleRes: Int = R.string.create_templates_screen_title

    internal val binding by viewBinding(FragmentTemplatesBinding::bind)
    /**
     * Scoped to the fragment, not the view, so it keeps its state across view recreation.
     */
    internal val viewModel by viewModels<TemplatesViewModel> { TemplatesViewModel.Factory }
    // The barcode is the create screen's argument, held by BaseCreateFragment.barcode.

    private val imageLoader by lazy {
        // requireContext here means the first use must happen while the fragment is attached.
        Picasso.Builder(requireContext())
            .addRequestHandler(TemplateThumbnailProvider(requireContext()))
            .build()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.actionButton.setOnClickListener { openBarcodesScreen() }
        addPreviewViews()

        // Purchase status may change while the screen is shown; addPreviewViews adds nothing if
        // the container already has children.
        // The Pro flag is read again (TemplatesInitializer 1) before the views are checked.
        PurchaseManager.instance.observeStatus(viewLifecycleOwner, object : PurchaseListener {
            // Every callback, even the one for SKU loading, runs this same refresh.
            fun onChanged() { TemplatesInitializer(1, this@TemplatesFragment).invoke(); addPreviewViews() }
            override fun onSkusLoaded(skus: List<ProductDetails>) = onChanged()
            override fun onPurchaseComplete(product: Product) = onChanged()
            override fun onPurchaseRestored(product: Product) = onChanged()
            override fun onPurchaseRemoved(product: Product) = onChanged()
        })

        // Each flow is collected only while the view is at least STARTED and stops with the view's
        // lifecycle scope. Each value goes through UiEventHandler to the handler it names.
        viewModel.commandFlow
            .onEach { UiEventHandler(2, this, TemplatesFragment::class.java, "handleCommand", "handleCommand(Ljava/lang/Object;)V", 4, 9)(it, null) }
            .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .launchIn(viewLifecycleOwner.lifecycleScope)
        viewModel.barcodeStyles
            .onEach { UiEventHandler(2, this, TemplatesFragment::class.java, "handleRecent", "handleRecent(Ljava/util/List;)V", 4, 10)(it, null) }
            .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .launchIn(viewLifecycleOwner.lifecycleScope)
        viewModel.templateItems
            .onEach { UiEventHandler(2, this, TemplatesFragment::class.java, "handleTemplates", "handleTemplates(Ljava/util/List;)V", 4, 11)(it, null) }
            .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .launchIn(viewLifecycleOwner.lifecycleScope)
        viewModel.proState
            .onEach { UiEventHandler(2, this, TemplatesFragment::class.java, "handleProVersionPurchase", "handleProVersionPurchase(Z)V", 4, 12)(it, null) }
            .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Shut down here, not in onDestroyView, because the loader belongs to the fragment and
        // outlives view recreation.
        imageLoader.shutdown()
    }

    private fun canShowProBanner(item: TemplateItem): Boolean {
        // Example: a recent item with proState false gives true, and any item gives false once
        // proState is true.
        return (item.isProOnly || item.isRecent) && !viewModel.proState.value
    }

    internal fun openDesignScreen(uri: Uri) {
        Firebases.logMessage("CreateDesignScreenOpen")

        // The Intent has a null action and null data and targets the design activity by class. The
        // style URI travels as a Parcelable extra.
        val intent = Intent(null, null, requireContext(), QrCodeDesignActivity::class.java).apply {
            putExtra("EXTRA_BARCODE", barcode)
            putExtra("EXTRA_BARCODE_STYLE_URI", uri)
        }

        startActivity(intent)
    }

    private fun addPreviewViews() {
        val container = binding.rootLayout
        // The child-count check lets this run on view creation and after each purchase event
        // without adding duplicates. If the first call finds the promo ineligible, nothing is
        // added, so a later event checks eligibility again.
        if (container.childCount == 0) {
            if (PromoView.isPromoEligible()) {
                val promoView = PromoView(requireContext())
                promoView.setOnClickListener { }

                promoView.setConfig(PromoConfig.createConfig(requireContext()))

                val countdownView = CountdownView(requireContext())
                countdownView.setOnClickListener { }

                // Both views fill the width and wrap their height, and the promo view is added
                // before the countdown.
                container.addView(
                    promoView,
                    LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                    )
                )
                container.addView(
                    countdownView,
                    LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                    )
                )
            }
        }
    }

    internal fun loadThumbnail(view: CodeTemplateView, uri: Uri) {
        // A non-null background ends the call before any load starts, so such a view is not loaded
        // again.
        if (view.background != null)
            return

        // An exception while building the request is caught, and the method returns without
        // loading. fit() waits for the view's size and then passes it on as the target size.
        val request = runCatching {
            imageLoader.load(uri).fit()
        }.getOrNull() ?: return

        request.into(view, object : Callback {
            override fun onSuccess() {
                // On success the view's alpha is set to 1.
                view.alpha = 1.0f
            }

            override fun onError(e: Exception) {
            }
        })
    }

    internal fun openBarcodesScreen() {
        // Goes through the activity's back dispatcher, which runs any enabled back callbacks
        // before the default back behavior.
        requireActivity().onBackPressedDispatcher.onBackPressed()
    }
}
