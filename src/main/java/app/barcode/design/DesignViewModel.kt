package app.barcode.design

import ads.AdsSettings
import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import com.zenrolio.barcodeplus.domain.model.barcode.Barcode
import barcode.style.BarcodeStyle
import barcode.style.ColorStyle
import com.zenrolio.barcodeplus.domain.model.style.UnsetColorStyle
import com.zenrolio.barcodeplus.helper.ads.nativead.NativeAdController
import com.zenrolio.barcodeplus.helper.ads.nativead.NativeAdScreen
import com.zenrolio.barcodeplus.ui.view.custom.toggle.ColorMode
import debug.DebugFlags
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import mapper.BarcodeStyleMapper
import app.purchase2.PurchaseManager
import repository.BarcodeRepository
import styles.BarcodeStyleRepository
import subscription.SubscriptionConfig

/**
 * Holds the barcode, style and color mode of the design screen and derives the preview drawable
 * and items from them.
 */
class DesignViewModel(
    val savedStateHelper: SavedStateHelper,
    val barcodeStyleMapper: BarcodeStyleMapper,
    val barcodeRepository: BarcodeRepository,
    val barcodeStyleRepository: BarcodeStyleRepository,
    val lowContrastChecker: LowContrastChecker,
) : BaseViewModel() {

    var updateStatusCodeJob: Job? = null

    val barcode: StateFlow<Barcode> = savedStateHelper.getStateFlow(KEY_ARG_DESIGN_BARCODE)

    /**
     * combine emits only after both the stored style and the saved style have emitted, then again
     * on each change.
     */
    val barcodeStyle = combine(
        flow(SavedStyleFlowBlock(savedStateHelper, null)),
        savedStateHelper.getStateFlow(KEY_SAVED_BARCODE_STYLE),
        BarcodeStyleCombiner(3, null),
    )

    val colorMode: StateFlow<ColorMode> = savedStateHelper.getStateFlow(KEY_SAVED_COLOR_MODE)

    // Pro when any subscription product is purchased, the "Pro" subscription is active, or it is forced
    val isProState: MutableStateFlow<Boolean> = run {
        val products = SubscriptionConfig.DEFAULT.products
        val purchaseManager = PurchaseManager.getInstance()
        val anyPurchased = products.any { purchaseManager.isPurchased(it) }
        val hasPro = CommonUtils.hasSubscription(PurchaseManager, "Pro")
        MutableStateFlow(anyPurchased || hasPro || DebugFlags.isProForced)
    }

    val isPro = isProState.asStateFlow()

    /**
     * Capacity 1: a second send suspends until the pending event is received. receiveAsFlow gives
     * each event to only one collector.
     */
    val eventChannel = Channel<Any?>(1)

    val events = eventChannel.receiveAsFlow()

    /**
     * Rebuilds the drawable on the Default dispatcher whenever barcode, mode or style changes.
     * Function id 0 selects the drawable branch.
     */
    val styledDrawable = combine(
        barcode,
        colorMode,
        barcodeStyle,
        ColorPickFunction(
            4,
            this,
            DesignViewModel::class.java,
            "createStyledDrawable",
            "createStyledDrawable(Lcom/zenrolio/barcodeplus/domain/model/barcode/Barcode;Lcom/zenrolio/barcodeplus/ui/view/custom/toggle/ColorMode;Lcom/zenrolio/barcodeplus/domain/model/style/BarcodeStyle;)Landroid/graphics/drawable/Drawable;",
            4,
            0,
        ),
    ).flowOn(Dispatchers.Default)

    val codePartColorStyles = combine(
        barcodeStyle,
        colorMode,
        CodePartStylesReference(
            3,
            this,
            DesignViewModel::class.java,
            "mapBarcodeStyleToCodePartColorStyles",
            "mapBarcodeStyleToCodePartColorStyles(Lcom/zenrolio/barcodeplus/domain/model/style/BarcodeStyle;Lcom/zenrolio/barcodeplus/ui/view/custom/toggle/ColorMode;)Lcom/zenrolio/barcodeplus/ui/screen/design/item/CodePartColorStyles;",
            4,
            0,
        ),
    ).flowOn(Dispatchers.Default)

    val items = flow(ItemsFlowBlock(2, null)).flowOn(Dispatchers.Default)

    init {
        // Commands for unspecified screens are handled here as well as DESIGN ones.
        val screens = listOf(NativeAdScreen.NON_SPECIFIED, NativeAdScreen.DESIGN)
        ScreenCommandsFlow(NativeAdController.commands, screens)
            .onEach(
                NativeAdCommandReference(
                    2,
                    this,
                    DesignViewModel::class.java,
                    "handleNativeAdCommand",
                    "handleNativeAdCommand(Lcom/zenrolio/barcodeplus/helper/ads/nativead/NativeAdController\$Command;)V",
                    4,
                    12,
                )
            )
            .launchIn(viewModelScope)
        // Ad-free users never trigger an ad request.
        if (!AdsSettings.isAdFree()) {
            NativeAdController.requestAd(NativeAdScreen.DESIGN)
        }
    }

    suspend fun saveBarcode(styleId: Long, timestamp: Long) {
        // Timestamp and styleId are applied before choosing between update and insert, so both
        // paths store them.
        val updatedBarcode = barcode.first().copy(timestamp = timestamp, styleId = styleId)
        // Id 0 marks a barcode not yet stored. It is inserted, and the new id is reported in
        // BarcodeCreated.
        if (updatedBarcode.id != 0L) {
            barcodeRepository.update(updatedBarcode)
            sendCommand(BarcodeUpdated)
            return
        }
        val barcodeId = barcodeRepository.insert(updatedBarcode)
        sendCommand(BarcodeCreated(barcodeId, styleId))
    }

    fun updateStatusCode() {
        val job = updateStatusCodeJob
        // Keeps at most one update running. A call while it is active is dropped, and a finished
        // or cancelled job is replaced.
        if (job != null && job.isActive) {
            return
        }
        updateStatusCodeJob = viewModelScope.launch(Dispatchers.IO, block = UpdateStatusCodeBlock(this, null))
    }

    companion object {
        private const val KEY_ARG_DESIGN_BARCODE = "KEY_ARG_DESIGN_BARCODE"
        private const val KEY_SAVED_BARCODE_STYLE = "KEY_SAVED_BARCODE_STYLE"
        private const val KEY_SAVED_COLOR_MODE = "KEY_SAVED_COLOR_MODE"

        // A part without its own color falls back to the style's color
        @JvmStatic
        fun resolveColorStyle(style: BarcodeStyle, colorStyle: ColorStyle?): ColorStyle {
            // UnsetColorStyle and null both fall back to the style's own color.
            val partColorStyle = if (colorStyle is UnsetColorStyle) null else colorStyle
            return partColorStyle ?: style.colorStyle
        }

        // In FULL mode the override colors are cleared
        @JvmStatic
        fun applyColorMode(style: BarcodeStyle, colorMode: ColorMode): BarcodeStyle {
            // A copy is made only when an override is set. Otherwise the same instance is
            // returned.
            if (colorMode == ColorMode.FULL) {
                if (style.firstOverrideColorStyle !is UnsetColorStyle || style.secondOverrideColorStyle !is UnsetColorStyle) {
                    return style.copy(
                        firstOverrideColorStyle = UnsetColorStyle,
                        secondOverrideColorStyle = UnsetColorStyle,
                    )
                }
            }
            return style
        }
    }
}
