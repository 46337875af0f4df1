/*
 * Keeps the design screen's state as flows read from saved state. The barcode, its style and the
 * color mode are combined into a rendered drawable and per-part color styles, computed on
 * Dispatchers.Default. A pro flag, a one-slot event channel and a native ad slot sit alongside
 * them, and construction starts listening for ad commands in viewModelScope. saveBarcode reads the
 * current barcode and either updates its stored row or inserts it and asks for the result screen.
 * Because of filterNotNull and combine, the derived flows emit nothing until every saved-state key
 * they read holds a value.
 */
package app.barcode.design

import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import barcode.Barcode
import barcode.style.BarcodeStyle
import barcode.style.ColorStyle
import barcode.style.NoColorSpec as UnsetColorStyle
import com.zenrolio.barcodeplus.helper.ads.nativead.NativeAdController
import com.zenrolio.barcodeplus.helper.ads.nativead.NativeAdPlacement as NativeAdScreen
import barcode.color.ColorMode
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
import app.barcode.convert.ActivityResultHelper as BarcodeStyleMapper
import app.barcode.design2.CodePartColorStyles
import com.zenrolio.foundation.advertising.provider.content.NativeAdInfo
import app.barcode.design.DesignStateStore as SavedStateHelper
import app.barcode.design.ContrastUtils as LowContrastChecker
import appconfig.ScanHistory
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import app.purchase2.PurchaseManager
import repository.BarcodeRepository
import repository.BarcodeStyleRepository

class DesignViewModel(
    val savedStateHelper: SavedStateHelper,
    val barcodeStyleMapper: BarcodeStyleMapper,
    val barcodeRepository: BarcodeRepository,
    val barcodeStyleRepository: BarcodeStyleRepository,
    val lowContrastChecker: LowContrastChecker,
) : BaseViewModel() {

    /**
     * Remembers the last status job, so updateStatusCode runs at most one at a time.
     */
    var updateStatusCodeJob: Job? = null

    /** A job waiting to show the design ad; cancelled when the ad is resumed at once. */
    var pendingJob: Job = Job()

    val barcode = savedStateHelper.getStateFlow<Barcode>(KEY_ARG_DESIGN_BARCODE).filterNotNull()

    /**
     * combine waits until both sources have emitted once, so the initializer must emit before any
     * style passes even though its values are discarded. Each later emission from either side
     * repeats the current style.
     */
    val barcodeStyle = combine(
        BarcodeStyleInitializer(savedStateHelper),
        savedStateHelper.getStateFlow<BarcodeStyle>(KEY_SAVED_BARCODE_STYLE),
        { _, style -> style },
    ).filterNotNull()

    val colorMode = savedStateHelper.getStateFlow<ColorMode>(KEY_SAVED_COLOR_MODE).filterNotNull()

    // Pro when any subscription product is purchased, the "Pro" subscription is active, or it is forced
    val isProState: MutableStateFlow<Boolean> = run {
        val products = listOf(ScanHistory.weekly, ScanHistory.monthly, ScanHistory.yearly)
        val purchaseManager = PurchaseManager.getInstance()
        val anyPurchased = products.any { purchaseManager.isPurchased(it) }
        val hasPro = PurchaseManager.hasEntitlement("Pro")
        // Computed once at construction; updateProPurchase refreshes it later.
        MutableStateFlow(anyPurchased || hasPro || DebugFlags.isProForced)
    }

    val isPro = isProState.asStateFlow()

    /**
     * With capacity 1, one undelivered event is held and a further send suspends until it is
     * taken; receiveAsFlow hands each event to a single collector.
     */
    val eventChannel = Channel<Any?>(1)

    val events = eventChannel.receiveAsFlow()

    /**
     * Each time any of the three flows emits, the function object with id 0 builds a new drawable
     * from their latest values, and flowOn moves that work to Dispatchers.Default.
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
        { style, mode -> LayerVisibilityFunction(0, this).invoke(style, mode, null) as CodePartColorStyles },
    ).flowOn(Dispatchers.Default)

    val items = flow<List<Any>> { PresetListEmitter(this).emit() }.flowOn(Dispatchers.Default)

    /** The native ad shown in the design list; the placement's ad is given up on its command. */
    val nativeAdFlow = MutableStateFlow<NativeAdInfo?>(null)

    init {
        val screens = listOf(NativeAdScreen.NON_SPECIFIED, NativeAdScreen.DESIGN)
        // Only commands for the unspecified or design placement pass, and collection lasts as long
        // as viewModelScope.
        NativeAdController.commands.filter { it.placement in screens }
            .onEach(
                ::handleNativeAdCommand
            )
            .launchIn(viewModelScope)
        // The ad is requested only at construction, and only when the in-house configuration flag
        // is on.
        if (DebugFlags.inHouseConfiguration.isEnabled) {
            NativeAdController.requestAd(NativeAdScreen.DESIGN)
        }
    }

    fun handleNativeAdCommand(command: NativeAdController.Command) {
        // Any command that passes the filter clears the ad, whatever it carries.
        nativeAdFlow.value = null
    }

    suspend fun saveBarcode(styleId: Long, timestamp: Long) {
        // first() suspends until a barcode is present under its key, then copies it with the new
        // time and style id.
        val updatedBarcode = barcode.first().copy(time = timestamp, styleId = styleId)
        // An id of 0 marks a barcode not yet stored. For example, id 0 inserts and sends the new
        // id in OpenResultScreenArgs, while id 12 updates row 12 and sends BarcodeUpdated.
        if (updatedBarcode.id != 0L) {
            barcodeRepository.update(updatedBarcode)
            sendCommand(BarcodeUpdated)
            return
        }
        val barcodeId = barcodeRepository.insert(updatedBarcode)
        sendCommand(OpenResultScreenArgs(barcodeId, styleId))
    }

    /** Takes the premium state again (by the same rule as at start), after a purchase change. */
    fun updateProPurchase() {
        val products = listOf(ScanHistory.weekly, ScanHistory.monthly, ScanHistory.yearly)
        isProState.value = products.any { PurchaseManager.getInstance().isPurchased(it) } ||
            PurchaseManager.hasEntitlement("Pro") || DebugFlags.isProForced
    }

    fun updateStatusCode() {
        val job = updateStatusCodeJob
        // A finished or cancelled job no longer counts, so a later call starts a new one.
        if (job != null && job.isActive) {
            return
        }
        // The save work runs on Dispatchers.IO inside viewModelScope, so clearing the view model
        // cancels it.
        updateStatusCodeJob = viewModelScope.launch(Dispatchers.IO, block = { SaveDesignCoroutine(this@DesignViewModel).invoke(this) })
    }

    companion object {
        private const val KEY_ARG_DESIGN_BARCODE = "KEY_ARG_DESIGN_BARCODE"
        private const val KEY_SAVED_BARCODE_STYLE = "KEY_SAVED_BARCODE_STYLE"
        private const val KEY_SAVED_COLOR_MODE = "KEY_SAVED_COLOR_MODE"

        // A part without its own color falls back to the style's color
        @JvmStatic
        fun resolveColorStyle(style: BarcodeStyle, colorStyle: ColorStyle?): ColorStyle {
            // Both null and UnsetColorStyle count as unset; for example, an unset border color
            // falls back to darkPixelsColorStyle.
            val partColorStyle = if (colorStyle is UnsetColorStyle) null else colorStyle
            return partColorStyle ?: style.darkPixelsColorStyle
        }

        // In FULL mode the override colors are cleared
        @JvmStatic
        fun applyColorMode(style: BarcodeStyle, colorMode: ColorMode): BarcodeStyle {
            if (colorMode == ColorMode.FULL) {
                // The copy is made only when a marker override is set; otherwise the same instance
                // is returned.
                if (style.positionMarkerBorderColorStyle !is UnsetColorStyle || style.positionMarkerCenterColorStyle !is UnsetColorStyle) {
                    return style.copy(
                        positionMarkerBorderColorStyle = UnsetColorStyle,
                        positionMarkerCenterColorStyle = UnsetColorStyle,
                    )
                }
            }
            return style
        }
    }
}
