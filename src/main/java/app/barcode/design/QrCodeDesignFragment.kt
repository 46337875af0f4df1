package app.barcode.design

import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.dynamicanimation.animation.SpringForce
import androidx.dynamicanimation.animation.springAnimationOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.purchase2.PurchaseManager
import app.title.ui.ColorCategoryAdapter
import app.title.ui.LastItemVisibilityListener
import app.title.ui.QrCodeItemDecoration
import barcode.style.BarcodeStyle
import com.zenrolio.barcodeplus.R
import com.zenrolio.barcodeplus.databinding.FragmentQrCodeDesignBinding
import com.zenrolio.barcodeplus.domain.model.barcode.Barcode
import com.zenrolio.barcodeplus.domain.model.style.QrCodeLogo
import com.zenrolio.barcodeplus.ui.screen.design.QrCodeDesignCommand
import com.zenrolio.foundation.advertising.provider.content.NativeAdInfo
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.transform

class QrCodeDesignFragment : Fragment(R.layout.fragment_qr_code_design) {

    /**
     * Keys passed here must match the keys that BarcodeStyleInitializer and the saved-state
     * readers use, or the style URI is not found.
     */
    private val binding by viewBinding(FragmentQrCodeDesignBinding::class)

    /**
     * The barcode and style URI are read from the arguments only when the view model is first
     * created.
     */
    private val viewModel: DesignViewModel by viewModels {
        SavedStateHandle(
            mapOf(
                "KEY_ARG_DESIGN_BARCODE" to barcode,
                "KEY_ARG_DESIGN_BARCODE_STYLE_URI" to barcodeStyleUri,
            )
        ).asViewModelFactory()
    }

    private val barcode by argument<Barcode>("KEY_ARG_DESIGN_BARCODE")
    private val barcodeStyleUri by nullableArgument<Uri>("KEY_ARG_DESIGN_BARCODE_STYLE_URI")
    private val scrollState = SliderState()
    /**
     * Each adapter is built on first use. The three panel adapters are separate instances, so the
     * premium state and selection are set on each one.
     */
    private val sizeItemLazy = lazy { createSizePanelStyles() }
    private val colorStylesLazy = lazy { createColorPanelStyles() }
    private val proPurchaseLazy = lazy { createProPurchase() }
    private val logoLazy = lazy { createLogoStyles() }
    private val colorPanelLazy = lazy { createPanelStyles() }
    private val shapePanelLazy = lazy { createPanelStyles() }
    private val framePanelLazy = lazy { createPanelStyles() }
    /**
     * Drives scrollState.trackOffset toward 1.0. It is cancelled in onDestroyView so it never
     * writes after the view is gone.
     */
    private val springAnimation = springAnimationOf({ scrollState.trackOffset = it }, { scrollState.trackOffset }).apply {
        spring = SpringForce().apply {
            finalPosition = 1.0f
            stiffness = SpringForce.STIFFNESS_MEDIUM
        }
        minimumVisibleChange = 0.01f // React to changes of a hundredth (0.01).
    }

    /**
     * Takes the premium state at creation time. Later changes arrive through premiumFlow.
     */
    fun createPanelStyles() = ColorCategoryAdapter(viewModel.premiumFlow.value) { viewModel.selectStyleItem(it) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Combining system bars with the IME gives the larger inset per side, so the bottom
        // padding also clears the open keyboard.
        binding.root.doOnApplyWindowInsets { v, insets, _ ->
            val systemWindowsInsets =
                insets.getInsets(WindowInsetsCompat.Type.systemBars() or WindowInsetsCompat.Type.ime())
            v.updatePadding(bottom = systemWindowsInsets.bottom, top = systemWindowsInsets.top)
        }
        binding.previewImage.setOnClickListener {
            findNavController().navigate(
                DesignFragmentDirections.actionDesignFragmentToScanStyleFragment(
                    barcode
                )
            )
        }
        binding.saveButton.setOnClickListener {
            viewModel.copyImageToMediaStore(
                getString(R.string.item_title_value_default, getString(barcode.type.labelId))
            )
        }
        val recyclerView = binding.designList
        val context = requireContext()
        val itemDecoration = QrCodeItemDecoration(context, scrollState)
        val onScrolledListener = object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                scrollState.scroll(dy)
            }
        }
        with(recyclerView) {
            layoutManager = LinearLayoutManager(this.context)
            // Before the first layout, or while one is pending, measuredWidth is not final. Setup
            // then waits for RecyclerLayoutListener. Both branches attach the same decoration and
            // listeners.
            if (!isLaidOut || isLayoutRequested) {
                addOnLayoutChangeListener(RecyclerLayoutListener(recyclerView, itemDecoration, onScrolledListener, this@QrCodeDesignFragment))
            } else {
                addItemDecoration(itemDecoration)
                addOnScrollListener(onScrolledListener)
                scrollState.updateWidth(measuredWidth)
                addOnScrollListener(LastItemVisibilityListener { viewModel.onLastItemVisibilityChanged(it) })
            }
        }
        PurchaseManager.observeStatus(viewLifecycleOwner) {
            viewModel.updateProPurchase()
        }
        // Commands run only while the view is STARTED. Collection restarts each time it starts
        // again.
        viewModel.commandFlow.filterIsInstance<QrCodeDesignCommand>().onEach(::handleCommand)
            .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .launchIn(viewLifecycleOwner.lifecycleScope)
        viewModel.drawableFlow.onEach(::showQrCodePreview)
            .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .launchIn(viewLifecycleOwner.lifecycleScope)
        // Collected while CREATED, not STARTED, so the colour adapter stays current while stopped.
        // An empty list shows the low-contrast dialog and is still passed on to the adapter.
        viewModel.colorStylesFlow.onEach {
            if (it.isEmpty()) {
                lazy {
                    val alertDialog =
                        MaterialAlertDialogBuilder(requireContext()).setTitle(R.string.dialog_low_contrast_warning_title).create()
                    alertDialog.setCanceledOnTouchOutside(false)
                    alertDialog
                }.value.show()
            }
        }.onEach(colorStylesLazy.value::setCodePartColorStyles)
            .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.CREATED)
            .launchIn(viewLifecycleOwner.lifecycleScope)
        // Stops any fling before the adapter is replaced, so the scroll does not carry over onto
        // the new adapter.
        viewModel.codePartsFlow.onEach {
            binding.designList.stopScroll()
        }.onEach(::handleCodePartsList).flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.CREATED)
            .launchIn(viewLifecycleOwner.lifecycleScope)

        // Every premium change reaches the purchase adapter and all three panel adapters.
        viewModel.premiumFlow.onEach(proPurchaseLazy.value::setProPurchase).onEach(colorPanelLazy.value::setProPurchase)
            .onEach(shapePanelLazy.value::setProPurchase).onEach(framePanelLazy.value::setProPurchase)
            .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .launchIn(viewLifecycleOwner.lifecycleScope)

        // The same saved style feeds three separate collections. Only the index mapping runs on
        // Dispatchers.Default, because flowOn affects the stages above it. The body shape index
        // goes to the colour panel.
        viewModel.stateStore.stateFlow<BarcodeStyle>("KEY_SAVED_BARCODE_STYLE")
            .transform<BarcodeStyle, Int> { PartIndexMapper(this).emit(it) }.flowOn(Dispatchers.Default)
            .onEach(colorPanelLazy.value::setSelectedItem)
            .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED).launchIn(viewLifecycleOwner.lifecycleScope)
        // The position marker shape index goes to the shape panel.
        viewModel.stateStore.stateFlow<BarcodeStyle>("KEY_SAVED_BARCODE_STYLE")
            .transform<BarcodeStyle, Int> { LogoIndexMapper(this).emit(it) }.flowOn(Dispatchers.Default)
            .onEach(shapePanelLazy.value::setSelectedItem)
            .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED).launchIn(viewLifecycleOwner.lifecycleScope)
        // There is no flowOn here, so the mapping runs on the collector's dispatcher.
        viewModel.stateStore.stateFlow<BarcodeStyle>("KEY_SAVED_BARCODE_STYLE")
            .transform<BarcodeStyle, QrCodeLogo> { CodePartsMapper(this).emit(it) }
            .onEach(::handleSelectedLogo)
            .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED).launchIn(viewLifecycleOwner.lifecycleScope)
        viewModel.nativeAdFlow.onEach(::updateNativeAd).flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .launchIn(viewLifecycleOwner.lifecycleScope)
        // Clears the adapter when the view leaves the window. The next codePartsFlow emission sets
        // a fresh ConcatAdapter.
        this.view?.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {}

            override fun onViewDetachedFromWindow(v: View) {
                binding.designList.adapter = null
            }
        })
    }

    /**
     * Keys match onSaveInstanceState. thumbOffset is not saved; it is rebuilt as size - threshold.
     */
    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        if (savedInstanceState != null) {
            with(scrollState) {
                value = savedInstanceState.getFloat("KEY_SAVED_SIZE")
                position = savedInstanceState.getFloat("KEY_SAVED_TOTAL_SCROLL")
                size = savedInstanceState.getFloat("KEY_SAVED_MAX_SIZE")
                thumbOffset = size - threshold
            }
        }
    }

    /**
     * Only value, position and size are saved. thumbOffset is derived from them on restore.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putFloat("KEY_SAVED_SIZE", scrollState.value)
        outState.putFloat("KEY_SAVED_TOTAL_SCROLL", scrollState.position)
        outState.putFloat("KEY_SAVED_MAX_SIZE", scrollState.size)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        springAnimation.cancel()
    }

    /**
     * One-shot listener: it finishes list setup on the first layout callback, once measuredWidth
     * is known.
     */
    private class RecyclerLayoutListener(private val recyclerView: RecyclerView, private val recyclerItemDecoration: QrCodeItemDecoration, private val recyclerScrollListener:RecyclerView.OnScrollListener, private val fragment: QrCodeDesignFragment) : View.OnLayoutChangeListener {
        override fun onLayoutChange(v: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
            // Removed first so that repeated layout changes never add the decoration or listeners
            // twice.
            recyclerView.removeOnLayoutChangeListener(this)

            recyclerView.addItemDecoration(recyclerItemDecoration)
            recyclerView.addOnScrollListener(recyclerScrollListener)

            fragment.scrollState.updateWidth(recyclerView.measuredWidth)

            recyclerView.addOnScrollListener(LastItemVisibilityListener { fragment.viewModel.onLastItemVisibilityChanged(it) })
        }
    }

    private fun handleCommand(command: QrCodeDesignCommand) {
        command.execute(this)
    }

    private fun showQrCodePreview(drawable: Drawable) {
        binding.previewImage.setImageDrawable(drawable)
    }

    /**
     * Each emission replaces the whole adapter chain with a new ConcatAdapter.
     */
    private fun handleCodePartsList(codeParts: List<RecyclerView.Adapter<out RecyclerView.ViewHolder>>) {
        binding.designList.adapter = ConcatAdapter(codeParts)
    }

    private fun handleSelectedLogo(logo: QrCodeLogo) {
        logoLazy.value.setSelectedLogo(logo)
    }

    /**
     * A null ad is passed through to the size adapter unchanged.
     */
    private fun updateNativeAd(nativeAdInfo: NativeAdInfo?) {
        sizeItemLazy.value.setNativeAd(nativeAdInfo)
    }

    companion object
}
