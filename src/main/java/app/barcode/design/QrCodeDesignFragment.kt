/*
 * Runs the barcode design screen: a preview image, a save button and one RecyclerView whose
 * ConcatAdapter stacks a header, the premium offer, colour categories, body shape, position marker
 * and logo panels, and a native ad row. The adapters are lazy fragment fields, so they are built
 * once and outlive view recreation. onViewCreated wires view-model flows to them under the view
 * lifecycle: commands, the preview drawable, colour contrast state, the item list, pro status and
 * the saved style that picks each panel's selection. A shared SliderState follows list scrolling
 * and is kept across recreation through the instance-state bundle. User actions go to
 * DesignScreenHandler or DesignScreenCallbacks with an integer code.
 */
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
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.purchase2.PurchaseManager
import app.title.ui.ColorCategoryAdapter
import app.title.ui.HeaderAdapter
import app.title.ui.LastItemVisibilityListener
import app.title.ui.QrCodeItemDecoration
import barcode.style.BarcodeStyle
import com.zenrolio.barcodeplus.R
import com.zenrolio.barcodeplus.databinding.FragmentQrCodeDesignBinding
import barcode.Barcode
import barcode.style.Logo as QrCodeLogo
import com.zenrolio.barcodeplus.ui.screen.design.QrCodeDesignCommand
import com.zenrolio.foundation.advertising.provider.content.NativeAdInfo
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.transform
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.filterNotNull
import app.extensions.doOnApplyWindowInsets
import android.graphics.drawable.Drawable as StyledDrawable
import app.viewbinding3.viewBinding
import androidx.activity.result.contract.ActivityResultContracts
import androidx.dynamicanimation.animation.springAnimationOf as saveButtonSpringOf
import app.barcode.design2.Add
import app.barcode.design2.ColorPart
import app.barcode.design2.IconItem
import app.barcode.design2.ImageItem
import app.barcode.design2.ShapeItem
import app.barcode.design2.ShapeItem2
import app.barcode.designitems.ShapeItemBase
import app.drawing.FrameBallDrawer
import app.drawing.GridPatternDrawer
import app.drawing.TintedDrawableDrawer
import app.pattern.shape.RoundedShapeDrawer
import app.subscription.SubscriptionPlacement
import app.ui.mode.ColorPickerDialog
import barcode.style.BodyShape
import barcode.style.ColorStyle
import barcode.style.FramePresets
import barcode.style.Image
import barcode.style.PositionMarkerShape
import barcode.style.Resource
import android.content.Intent
import android.os.Parcelable

class QrCodeDesignFragment : Fragment(R.layout.fragment_qr_code_design) {

    val binding by viewBinding(FragmentQrCodeDesignBinding::bind)

    /**
     * The factory receives the fragment arguments, so values such as the style URI are available
     * to the view model when it is built.
     */
    val viewModel: DesignViewModel by viewModels {
        DesignViewModelFactory(requireContext().applicationContext, this, arguments)
    }

    var barcode by argument<Barcode>("KEY_ARG_DESIGN_BARCODE")
    /**
     * This key matches the one BarcodeStyleInitializer reads to choose the starting style, where
     * null means the default style.
     */
    var barcodeStyleUri by nullableArgument<Uri>("KEY_ARG_DESIGN_BARCODE_STYLE_URI")
    /**
     * Shared by the item decoration, the scroll listener, springAnimation and the saved instance
     * state, so all of them see one scroll position.
     */
    private val scrollState = SliderState()

    /**
     * The logo image picker; the picked image becomes the code's logo. Its intent to another app
     * carries allow_start_activity, as the app's other such intents do, to pass the ads base's gate.
     */
    private val pickLogo = registerForActivityResult(object : ActivityResultContracts.GetContent() {
        // Adds the extra to the intent that the stock GetContent contract builds, keeping its MIME
        // filter.
        override fun createIntent(context: android.content.Context, input: String) =
            super.createIntent(context, input).putExtra(app.main.AdsState.EXTRA_ALLOW_START_ACTIVITY, true)
    }) { uri ->
        if (uri != null) DesignScreenHandler(this, 1).invoke(ImageItem(uri, false, TintedDrawableDrawer(requireContext(), R.drawable.ic_design_logo)))
    }

    /** Scale of the save button, between 0 (hidden) and 1, driven by a spring. */
    private val saveButtonSpringHolder = lazy {
        // The spring reads its start value from the save button's current scaleX, and each
        // animated value goes to DesignScreenHandler code 0. Animating toward 0f shrinks the
        // button and animating toward 1f restores it.
        saveButtonSpringOf({ DesignScreenHandler(this, 0).invoke(it) }, { binding.saveButton.scaleX }, 1f)
    }
    /**
     * The holder is kept apart from the delegate so onDestroyView can check isInitialized without
     * building a spring.
     */
    private val saveButtonSpring by saveButtonSpringHolder
    /**
     * Created on the first low-contrast warning, reused afterwards, and dismissed and cleared in
     * onDestroyView.
     */
    private var lowContrastDialog: android.app.Dialog? = null
    /**
     * Each lazy adapter is created on first access. Being fragment fields, they keep their state
     * while the view is torn down and rebuilt.
     */
    private val sizeItemLazy = lazy { createSizePanelStyles() }
    private val colorStylesLazy = lazy { createColorPanelStyles() }
    private val proPurchaseLazy = lazy { createProPurchase() }
    private val logoLazy = lazy { createLogoStyles() }
    /**
     * Each of these three lazies calls createPanelStyles separately, so the colour, shape and
     * frame panels are distinct adapter instances.
     */
    private val colorPanelLazy = lazy { createPanelStyles() }
    private val shapePanelLazy = lazy { createPanelStyles() }
    private val framePanelLazy = lazy { createPanelStyles() }
    /**
     * Animates scrollState.trackOffset toward 1.0 with medium stiffness and writes every frame's
     * value straight into the shared state.
     */
    private val springAnimation = springAnimationOf({ scrollState.trackOffset = it }, { scrollState.trackOffset }).apply {
        spring = SpringForce().apply {
            finalPosition = 1.0f
            stiffness = SpringForce.STIFFNESS_MEDIUM
        }
        minimumVisibleChange = 0.01f // React to changes of a hundredth (0.01).
    }

    /**
     * Captures isPro.value only at creation. Later changes arrive through setProPurchase in the
     * isPro collector, and item clicks go to handler code 1.
     */
    fun createPanelStyles() = DesignItemsAdapter(viewModel.isPro.value) { DesignScreenHandler(this, 1).invoke(it) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The insets merge system bars and IME, so the bottom padding grows to the keyboard height
        // while it is open and the list stays above it.
        binding.rootLayout.doOnApplyWindowInsets { insets, v ->
            val systemWindowsInsets =
                insets.getInsets(WindowInsetsCompat.Type.systemBars() or WindowInsetsCompat.Type.ime())
            v.updatePadding(bottom = systemWindowsInsets.bottom, top = systemWindowsInsets.top)
        }
        binding.previewImage.setOnClickListener {
        }
        binding.saveButton.setOnClickListener {
            // Saving is handed to the view model, which reports back through commandFlow.
            viewModel.updateStatusCode()
        }
        val recyclerView = binding.designList
        val context = requireContext()
        val itemDecoration = QrCodeItemDecoration(context, scrollState)
        // Each vertical delta is added to scrollState, so the decoration draws from the running
        // total, for example 40 then -15 moves it by 25.
        val onScrolledListener = object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                scrollState.scroll(dy)
            }
        }
        with(recyclerView) {
            layoutManager = LinearLayoutManager(this.context)
            // Before the first layout measuredWidth is not final, so the wiring waits for the next
            // layout. Otherwise it runs now. Both paths add the same decoration, listeners and
            // width.
            if (!isLaidOut || isLayoutRequested) {
                addOnLayoutChangeListener(RecyclerLayoutListener(recyclerView, itemDecoration, onScrolledListener, this@QrCodeDesignFragment))
            } else {
                addItemDecoration(itemDecoration)
                addOnScrollListener(onScrolledListener)
                this@QrCodeDesignFragment.scrollState.updateWidth(measuredWidth)
                // Reaching the last item is reported to DesignScreenHandler code 4.
                addOnScrollListener(LastItemVisibilityListener { DesignScreenHandler(this@QrCodeDesignFragment, 4).invoke(it) })
            }
        }
        // Every purchase event, including products loaded, bought, restored or removed, just asks
        // the view model to refresh pro state. The observation ends with the view lifecycle.
        PurchaseManager.instance.observeStatus(viewLifecycleOwner, object : billing.subscription.PurchaseListener {
            override fun onSkusLoaded(skus: List<billing.subscription.ProductDetails>) = viewModel.updateProPurchase()
            override fun onPurchaseComplete(product: billing.subscription.Product) = viewModel.updateProPurchase()
            override fun onPurchaseRestored(product: billing.subscription.Product) = viewModel.updateProPurchase()
            override fun onPurchaseRemoved(product: billing.subscription.Product) = viewModel.updateProPurchase()
        })
        // Commands are collected only while the view is at least STARTED, so no command runs
        // against a stopped screen.
        viewModel.commandFlow.filterIsInstance<QrCodeDesignCommand>().onEach(::handleCommand)
            .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .launchIn(viewLifecycleOwner.lifecycleScope)
        // filterIsInstance drops anything that is not a Drawable, such as null, so the preview
        // keeps its last image.
        viewModel.styledDrawable.filterIsInstance<StyledDrawable>().onEach(::showQrCodePreview)
            .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .launchIn(viewLifecycleOwner.lifecycleScope)
        // Collected from CREATED onward, so the colour adapter stays current even while the screen
        // is stopped.
        viewModel.codePartColorStyles.onEach {
            // The save button is shown only while every part stands out from the background.
            saveButtonSpring.animateToFinalPosition(if (it.lowContrastCodeParts.isEmpty()) 1f else 0f)
            if (it.lowContrastCodeParts.isNotEmpty()) {
                // Built once with only a title, and it cannot be closed by touching outside. The
                // isShowing check keeps repeated emissions from stacking the same dialog.
                val dialog = lowContrastDialog ?: run {
                    val alertDialog =
                        MaterialAlertDialogBuilder(requireContext()).setTitle(R.string.dialog_low_contrast_warning_title).create()
                    alertDialog.setCanceledOnTouchOutside(false)
                    alertDialog
                }
                lowContrastDialog = dialog
                if (!dialog.isShowing) dialog.show()
            }
        }.onEach(colorStylesLazy.value::setCodePartColorStyles)
            .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.CREATED)
            .launchIn(viewLifecycleOwner.lifecycleScope)
        // Every items emission rebuilds the panel contents and swaps in a new ConcatAdapter.
        // stopScroll halts any fling first so it does not carry on into the replaced list.
        viewModel.items.map(::createCodeParts).onEach {
            binding.designList.stopScroll()
        }.onEach(::handleCodePartsList).flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.CREATED)
            .launchIn(viewLifecycleOwner.lifecycleScope)

        // Reading each lazy's value here forces that adapter's creation, and every pro change then
        // reaches all five adapters.
        viewModel.isPro.onEach(proPurchaseLazy.value::setProPurchase).onEach(logoLazy.value::setProPurchase).onEach(colorPanelLazy.value::setProPurchase)
            .onEach(shapePanelLazy.value::setProPurchase).onEach(framePanelLazy.value::setProPurchase)
            .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .launchIn(viewLifecycleOwner.lifecycleScope)

        // filterNotNull waits until a style is saved. The index comes from BodyShape.entries, so
        // it matches the colour panel's items only while the presets list holds the body shapes in
        // that order. For example, a shape at entries index 2 selects item 2.
        viewModel.savedStateHelper.getStateFlow<BarcodeStyle>("KEY_SAVED_BARCODE_STYLE").filterNotNull()
            .transform<BarcodeStyle, Int> { PartIndexMapper(this).emit(it) }.flowOn(Dispatchers.Default)
            .onEach(colorPanelLazy.value::setSelectedItem)
            .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED).launchIn(viewLifecycleOwner.lifecycleScope)
        // Uses the position marker index for the shape panel, whose items are built from
        // PositionMarkerShape presets. The index mapping runs on Dispatchers.Default.
        viewModel.savedStateHelper.getStateFlow<BarcodeStyle>("KEY_SAVED_BARCODE_STYLE").filterNotNull()
            .transform<BarcodeStyle, Int> { LogoIndexMapper(this).emit(it) }.flowOn(Dispatchers.Default)
            .onEach(shapePanelLazy.value::setSelectedItem)
            .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED).launchIn(viewLifecycleOwner.lifecycleScope)
        // Each saved style's logo is handed to the logo panel to mark its selection.
        viewModel.savedStateHelper.getStateFlow<BarcodeStyle>("KEY_SAVED_BARCODE_STYLE").filterNotNull()
            .transform<BarcodeStyle, QrCodeLogo> { CodePartsMapper(this).emit(it) }
            .onEach(::handleSelectedLogo)
            .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED).launchIn(viewLifecycleOwner.lifecycleScope)
        // A null ad info is passed through to the ad row as well.
        viewModel.nativeAdFlow.onEach(::updateNativeAd).flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .launchIn(viewLifecycleOwner.lifecycleScope)
        this.view?.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {}

            // Clearing the adapter lets the ConcatAdapter and the fragment-owned adapters inside
            // it detach from this RecyclerView before a new view reuses them.
            override fun onViewDetachedFromWindow(v: View) {
                binding.designList.adapter = null
            }
        })
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // The restore only runs on recreation. maxValue is set before thumbOffset because
        // thumbOffset is derived from it. For example, maxValue 300 with trackLength 120 gives
        // thumbOffset 180.
        if (savedInstanceState != null) {
            with(scrollState) {
                lastValue = savedInstanceState.getFloat("KEY_SAVED_SIZE")
                position = savedInstanceState.getFloat("KEY_SAVED_TOTAL_SCROLL")
                maxValue = savedInstanceState.getFloat("KEY_SAVED_MAX_SIZE")
                thumbOffset = maxValue - trackLength
            }
        }
    }

    /**
     * thumbOffset is not stored because onViewStateRestored recomputes it from maxValue and
     * trackLength.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putFloat("KEY_SAVED_SIZE", scrollState.lastValue)
        outState.putFloat("KEY_SAVED_TOTAL_SCROLL", scrollState.position)
        outState.putFloat("KEY_SAVED_MAX_SIZE", scrollState.maxValue)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        springAnimation.cancel()
        // The isInitialized check avoids creating a spring, and touching the binding, just to
        // cancel it after the view is gone.
        if (saveButtonSpringHolder.isInitialized()) saveButtonSpring.cancel()
        lowContrastDialog?.dismiss()
        // Dropping the reference makes the next view build a fresh dialog instead of reusing one
        // from the destroyed view.
        lowContrastDialog = null
    }

    /**
     * A one-shot layout listener: it finishes the list wiring once the RecyclerView has a real
     * measured width.
     */
    private class RecyclerLayoutListener(private val recyclerView: RecyclerView, private val recyclerItemDecoration: QrCodeItemDecoration, private val recyclerScrollListener:RecyclerView.OnScrollListener, private val fragment: QrCodeDesignFragment) : View.OnLayoutChangeListener {
        override fun onLayoutChange(v: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
            // It removes itself first, so later layouts do not add duplicate decorations or scroll
            // listeners.
            recyclerView.removeOnLayoutChangeListener(this)

            recyclerView.addItemDecoration(recyclerItemDecoration)
            recyclerView.addOnScrollListener(recyclerScrollListener)

            fragment.scrollState.updateWidth(recyclerView.measuredWidth)

            recyclerView.addOnScrollListener(LastItemVisibilityListener { DesignScreenHandler(fragment, 4).invoke(it) })
        }
    }

    private fun handleCommand(command: QrCodeDesignCommand) {
        // Each command carries its own action and runs it against this fragment.
        command.execute(this)
    }

    private fun showQrCodePreview(drawable: Drawable) {
        binding.previewImage.setImageDrawable(drawable)
    }

    private fun handleCodePartsList(codeParts: List<RecyclerView.Adapter<out RecyclerView.ViewHolder>>) {
        // A new ConcatAdapter wraps the same adapter instances each time, so their state is kept.
        binding.designList.adapter = ConcatAdapter(codeParts)
    }

    private fun handleSelectedLogo(logo: QrCodeLogo) {
        logoLazy.value.setSelectedLogo(logo)
    }

    private fun updateNativeAd(nativeAdInfo: NativeAdInfo?) {
        sizeItemLazy.value.setNativeAd(nativeAdInfo)
    }

    /** The design list: the preview's room, the premium offer, colours, shapes, logos and the ad. */
    private fun createCodeParts(presets: List<Any>): List<RecyclerView.Adapter<out RecyclerView.ViewHolder>> {
        val context = requireContext()
        // The second argument is true for every body shape except SQUARE.
        colorPanelLazy.value.items = presets.filterIsInstance<BodyShape>().map {
            ShapeItem(it, it != BodyShape.SQUARE, GridPatternDrawer(context, RoundedShapeDrawer.of(it)))
        }
        shapePanelLazy.value.items = presets.filterIsInstance<PositionMarkerShape>().map {
            ShapeItem2(it, it != PositionMarkerShape.SQUARE, FrameBallDrawer(context, RoundedShapeDrawer.frameOf(it), RoundedShapeDrawer.of(it)))
        }
        // Each FramePresets entry becomes an icon item, and one Add item always follows, so three
        // presets give four logo items.
        logoLazy.value.items = presets.filterIsInstance<FramePresets>().map<FramePresets, ShapeItemBase> {
            IconItem(Resource(it), false, TintedDrawableDrawer(context, R.drawable.ic_design_no_logo))
        } + Add(false, TintedDrawableDrawer(context, R.drawable.ic_design_add_logo))
        // The order of this list is the order of the sections on screen.
        return listOf(HeaderAdapter(), proPurchaseLazy.value, colorStylesLazy.value, colorPanelLazy.value, shapePanelLazy.value, logoLazy.value, sizeItemLazy.value)
    }

    private fun createSizePanelStyles() = NativeAdItemAdapter()

    private fun createColorPanelStyles() =
        ColorCategoryAdapter({ DesignScreenHandler(this, 2).invoke(it) }, { DesignScreenHandler(this, 3).invoke(it) })

    /**
     * Tapping the header opens the paywall with the placement named "design".
     */
    private fun createProPurchase() = DesignHeaderAdapter { openPaywall(SubscriptionPlacement("design")) }

    private fun createLogoStyles() = DesignItemsAdapter(viewModel.isPro.value) { DesignScreenHandler(this, 1).invoke(it) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The colour picker's choice is applied to the part it was opened for.
        childFragmentManager.setFragmentResultListener(ColorPickerDialog.REQUEST_KEY, this) { _, result ->
            @Suppress("DEPRECATION")
            val style = result.getParcelable<ColorStyle>(ColorPickerDialog.KEY_STYLE) ?: return@setFragmentResultListener
            // KEY_PART must hold a ColorPart name. A missing value fails the !! check, and an
            // unknown name makes valueOf throw.
            DesignScreenCallbacks(this, 0).invoke(ColorPart.valueOf(result.getString(ColorPickerDialog.KEY_PART)!!), style)
        }
    }

    fun openColorPicker(part: ColorPart, colorStyle: ColorStyle) {
        // Shown on childFragmentManager, the same manager onCreate listens on for the picker's
        // result.
        ColorPickerDialog.newInstance(part, colorStyle).show(childFragmentManager, ColorPickerDialog.REQUEST_KEY)
    }

    /** Opens the paywall (the subscription screen) for [placement]. */
    fun openPaywall(placement: SubscriptionPlacement) {
        // The activity is started by class name, with the placement passed as a string extra.
        startActivity(
            Intent().setClassName(requireContext(), "com.zenrolio.foundation.android.userinteraction.subscription.SubscriptionActivity")
                .putExtra("placement", placement.name)
        )
    }

    /** Lets the user pick an image for the logo. */
    fun pickLogoImage() {
        // The MIME filter limits the picker to images. The result lands in pickLogo's callback,
        // which ignores a null URI from a cancelled pick.
        pickLogo.launch("image/*")
    }

    companion object
}
