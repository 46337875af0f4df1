/*
 * Packs many unrelated callbacks into one Function1, where the bound receiver and the integer type
 * decide what invoke does. Each branch casts the argument and the receiver to the types it
 * expects, then forwards to that receiver or works on it. The secondary constructors fill in the
 * reference's owner class, name and JVM signature for a given receiver, but invoke never reads
 * those and looks only at type. Types 0 and 1 and the fallback branch move keyboard focus between
 * a hosted View and its host through FocusFinder. The remaining types handle list clicks, ad
 * visibility, the batch-scan toggle, palette touches, cancellation and table invalidation.
 */
package ui.viewinterop

import ads.AdLayoutType
import ads.AdRegistry
import android.graphics.Rect
import android.view.FocusFinder
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.preference.Preference
import androidx.preference.PreferenceCategory
import androidx.preference.PreferenceScreen
import app.barcode.design.StringUtils
import app.barcode.menu.BarcodeMenuViewModel
import app.carousel.FeaturesCarouselView
import app.purchase2.PurchaseManager
import app.scanner.ClearBatchPrompt
import app.scanner.ScannerViewModel
import app.scanner.UpgradeRequired
import app.scanner3.PurchaseConfig
import app.text2.ViewUtils2
import app.ui.barcodes.BarcodeTypeItem
import app.ui2.BarcodeAnalyzer
import barcode.Barcode2
import billing.subscription.BarcodeFormat2
import codecreate.CreateCategoryFragment
import com.zenrolio.barcodeplus.ui.view.color.ColorPaletteView
import events.EventFlow
import focus.CameraFrame
import focus.FocusResult
import graphics.brush.ShaderKt
import history.ScanHistory
import java.util.concurrent.locks.ReentrantLock
import jobs.CancelHandler
import kotlin.math.floor
import kotlin.jvm.internal.FunctionReferenceImpl
import node.NodeUtils
import plans.StateAnimation
import plans.StateValues
import tracker.ObserverRegistry
import tracker.ObserverWrapper

/**
 * Bound function reference whose behaviour is selected by [type].
 */
class CallbackDispatcher(
    arity: Int, receiver: Any?, owner: Class<*>, name: String, signature: String, flags: Int,
    @JvmField val type: Int
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), Function1<Any?, Any?> {

    /**
     * Binds a CancelHandler as type 13, so invoke passes the Throwable straight to the handler's
     * invoke.
     */
    constructor(p0: CancelHandler) : this(1, p0, CancelHandler::class.java,
        "invoke", "invoke(Ljava/lang/Throwable;)V", 0, 13)

    /**
     * Binds an ObserverRegistry as type 14, but invoke does the invalidation fan-out itself
     * instead of calling the named method, reading the registry's lock and observer map directly.
     */
    constructor(p0: ObserverRegistry) : this(1, p0, ObserverRegistry::class.java,
        "notifyInvalidatedObservers", "notifyInvalidatedObservers(Ljava/util/Set;)V", 0, 14)

    /**
     * Only p1 == 6 records StateAnimation metadata, and every other value records
     * CreateCategoryFragment and onNativeAdShown. p1 is stored as type either way, so p1 alone
     * picks the branch in invoke; for example, p1 = 5 runs the ad-visibility branch.
     */
    constructor(p0: Any?, p1: Int) : this(
        1,
        p0,
        when (p1) {
            6 -> StateAnimation::class.java
            else -> CreateCategoryFragment::class.java
        },
        if (p1 == 6) "onAnimationFrame" else "onNativeAdShown",
        if (p1 == 6) "onAnimationFrame(Lcom/zenrolio/foundation/android/userinteraction/subscription/view/plans/PlanButton\$StateAnimation\$StateValues;)V"
            else "onNativeAdShown(Z)V",
        0,
        p1
    )

    /**
     * Picks a branch by type and casts obj and the receiver unchecked, so an argument of the wrong
     * class fails with ClassCastException. Types 0 and 1 return a FocusResult, types 9 to 11 and
     * the fallback return a Boolean, and the remaining branches return Unit.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(obj: Any?): Any? {
        when (this.type) {
            0 -> {
                // Moving focus into the hosted view: if the view or one of its descendants already
                // holds focus, nothing moves. Otherwise focus is requested on it with the matching
                // key code, using the focused rectangle within the host as the origin, and a
                // refused request yields CANCEL.
                val focusDirection: Int = (obj as CameraFrame).value
                val aVar: FocusGroupNode = this.receiver as FocusGroupNode
                val view: View = FocusInteropUtils.getHostedView(aVar)
                if (view.isFocused() || view.hasFocus()) {
                    return FocusResult.DEFAULT
                }
                // The focus owner and the host view both come from the node's owner, which must be
                // both a BarcodeAnalyzer and a View.
                val owner = (NodeUtils.requireOwner(aVar) as BarcodeAnalyzer).focusOwner
                val p0: View = NodeUtils.requireOwner(aVar) as View
                if (ViewUtils2.requestFocusWithDirection(
                        view, ViewUtils2.focusDirectionToKeyCode(focusDirection),
                        FocusInteropUtils.getFocusedRect(owner, p0, view))) {
                    return FocusResult.DEFAULT
                }
                return FocusResult.CANCEL
            }
            1 -> {
                // Moving focus out of the hosted view only acts when focus is somewhere inside it.
                // A plain View has no children to search, so focus goes straight back to the host,
                // and a host that refuses focus is treated as an error.
                val focusDirection: Int = (obj as CameraFrame).value
                val aVar: FocusGroupNode = this.receiver as FocusGroupNode
                val view: View = FocusInteropUtils.getHostedView(aVar)
                if (!view.hasFocus()) {
                    return FocusResult.DEFAULT
                }
                val owner = (NodeUtils.requireOwner(aVar) as BarcodeAnalyzer).focusOwner
                val p0: View = NodeUtils.requireOwner(aVar) as View
                if (view as? ViewGroup == null) {
                    if (!p0.requestFocus()) {
                        throw IllegalStateException("host view did not take focus")
                    }
                    return FocusResult.DEFAULT
                }
                // The search covers the whole host and starts from the hosted view's focused child
                // if there is one, otherwise from the focused rectangle.
                val p1: Rect = FocusInteropUtils.getFocusedRect(owner, p0, view)
                val value: Int? = ViewUtils2.focusDirectionToKeyCode(focusDirection)
                // Falls back to View.FOCUS_DOWN
                val i0: Int = value ?: 130
                val instance: FocusFinder = FocusFinder.getInstance()
                val view2: View? = when (val focused: View? = aVar.focusedChild) {
                    null -> instance.findNextFocusFromRect(p0 as ViewGroup, p1, i0)
                    else -> instance.findNextFocus(p0 as ViewGroup, focused, i0)
                }
                // A candidate is used only when it lies inside the hosted view, in which case
                // focus stays inside and CANCEL is returned. A candidate outside it, or no
                // candidate at all, falls through to handing focus back to the host.
                if (view2 != null) {
                    if (FocusInteropUtils.containsDescendant(view, view2)) {
                        view2.requestFocus(i0, p1)
                        return FocusResult.CANCEL
                    }
                }
                if (!p0.requestFocus()) {
                    throw IllegalStateException("host view did not take focus")
                }
                return FocusResult.DEFAULT
            }
            4 -> {
                CreateCategoryFragment.handleCategoryItemClick(this.receiver as CreateCategoryFragment, (obj as BarcodeTypeItem))
                return Unit
            }
            // Types 2, 3 and 4 all run the same category-click handler.
            3 -> {
                CreateCategoryFragment.handleCategoryItemClick(this.receiver as CreateCategoryFragment, (obj as BarcodeTypeItem))
                return Unit
            }
            2 -> {
                CreateCategoryFragment.handleCategoryItemClick(this.receiver as CreateCategoryFragment, (obj as BarcodeTypeItem))
                return Unit
            }
            5 -> {
                val isAdShown: Boolean = obj as Boolean
                val createCategoryFragment: CreateCategoryFragment = this.receiver as CreateCategoryFragment
                // A shown ad is only reported. A hidden ad first refreshes the category list and
                // is then reported as hidden, both for the TYPES_LIST_ITEM layout.
                if (isAdShown) {
                    AdRegistry.onAdShown(AdLayoutType.TYPES_LIST_ITEM)
                } else {
                    createCategoryFragment.refreshCategoryList()
                    AdRegistry.onAdHidden(AdLayoutType.TYPES_LIST_ITEM)
                }
                return Unit
            }
            6 -> {
                (this.receiver as StateAnimation).onAnimationFrame(obj as StateValues)
                return Unit
            }
            7 -> {
                (this.receiver as BarcodeMenuViewModel).showMenu((obj as Barcode2))
                return Unit
            }
            8 -> {
                (this.receiver as FeaturesCarouselView).setFeatures(obj as List<Nothing>)
                return Unit
            }
            9 -> {
                // Handles a request to turn batch scanning on (true) or off (false) and returns
                // whether the change was applied.
                val booleanValue: Boolean = obj as Boolean
                val scannerViewModel: ScannerViewModel = this.receiver as ScannerViewModel
                val eventsHandler: EventFlow = scannerViewModel.bitmapFlow
                val batchScanSetting = scannerViewModel.batchScanSetting
                if (booleanValue) {
                    val formats = ScanHistory.instance.formats
                    val purchaseManager = PurchaseManager.Companion.getInstance()
                    // The check passes when any stored format is purchased, the "Pro" entitlement
                    // is held, or PurchaseConfig.unlocked is set; an empty format list counts as
                    // not purchased.
                    val isPro: Boolean = formats.isNotEmpty() && formats.any { f ->
                        purchaseManager.isPurchased(f as BarcodeFormat2) }
                    val hasProEntitlement: Boolean = StringUtils.hasEntitlement(PurchaseManager.Companion, "Pro")
                    // Batch scanning may only be turned on with a purchase
                    if (!isPro && !hasProEntitlement && !PurchaseConfig.unlocked) {
                        eventsHandler.tryEmit(UpgradeRequired)
                        // Writes false back so the setting reads off after a rejected attempt.
                        batchScanSetting.setValue(ScannerViewModel.delegatedProperties[0], scannerViewModel, false)
                        return false
                    }
                }
                // Turning on always applies once past the purchase check, but turning off applies
                // only when no barcode ids are held. For example, switching off with three scanned
                // ids leaves the setting unchanged, emits ClearBatchPrompt and returns false.
                if (booleanValue || scannerViewModel.getBarcodeIds().isEmpty()) {
                    batchScanSetting.setValue(ScannerViewModel.delegatedProperties[0], scannerViewModel, booleanValue)
                    return true
                }
                eventsHandler.tryEmit(ClearBatchPrompt)
                return false
            }
            // Types 10 and 11 hand the preference to the receiver's A and return true regardless
            // of its outcome.
            10 -> {
                (this.receiver as PreferenceCategory).A(obj as Preference)
                return true
            }
            11 -> {
                (this.receiver as PreferenceScreen).A(obj as Preference)
                return true
            }
            12 -> {
                val motionEvent: MotionEvent = obj as MotionEvent
                val colorPaletteView: ColorPaletteView = this.receiver as ColorPaletteView
                // Maps the touch to a cell by offsetting from the content rectangle and dividing
                // by cellSize. With left 16, cellSize 40 and x 100, (100 - 16) / 40 = 2.1 gives
                // column 2. floor matters left of or above the grid: x 10 gives -0.15, which floor
                // turns into -1, whereas toInt alone would give 0 and pick column 0.
                val columnIndex: Int = floor((motionEvent.x - colorPaletteView.contentRect.left)
                        / colorPaletteView.cellSize).toInt()
                val rowIndex: Int = floor((motionEvent.y - colorPaletteView.contentRect.top)
                        / colorPaletteView.cellSize).toInt()
                // colors is read as rows of columns. A negative or too-large index makes getOrNull
                // return null, and the touch is then ignored without selecting anything.
                val value: Long = (colorPaletteView.colors.getOrNull(rowIndex)
                        as List<Long>?)?.getOrNull(columnIndex) ?: return Unit
                colorPaletteView.selectCell(rowIndex, columnIndex, value)
                return Unit
            }
            13 -> {
                (this.receiver as CancelHandler).invoke(obj as Throwable)
                return Unit
            }
            14 -> {
                // obj holds the ids of the tables that changed.
                val observers: Set<Int> = obj as Set<Int>
                val vVar: ObserverRegistry = this.receiver as ObserverRegistry
                // The observer list is copied while holding the registry's lock and iterated after
                // unlocking, so every onInvalidated callback runs without the lock held.
                val reentrantLock: ReentrantLock = vVar.lock
                reentrantLock.lock()
                val observerWrappers: List<ObserverWrapper> = try {
                    vVar.observerMap.values.toList()
                } finally {
                    reentrantLock.unlock()
                }
                observerWrappers.forEach { wrapper ->
                    val tableIds: IntArray = wrapper.tableIds
                    // tableNames runs parallel to tableIds. A single-table observer reuses its
                    // singleTableSet; otherwise the names at matching indices are collected. For
                    // example, tableIds [3, 7, 9] with changed ids {7, 9} yields the names at
                    // indices 1 and 2.
                    val invalidatedTables: Set<String> = when (tableIds.size) {
                        0 -> emptySet()
                        1 -> if (observers.contains(tableIds[0])) wrapper.singleTableSet else emptySet()
                        else -> buildSet {
                            tableIds.forEachIndexed { index, table ->
                                if (observers.contains(table)) {
                                    add(wrapper.tableNames[index])
                                }
                            }
                        }
                    }
                    // Observers with no matching table are not called.
                    if (invalidatedTables.isNotEmpty()) {
                        wrapper.observer.onInvalidated(invalidatedTables)
                    }
                }
                return Unit
            }
            15 -> {
                val function0: Function0<Unit> = obj as Function0<Unit>
                val aVar: BarcodeAnalyzer = this.receiver as BarcodeAnalyzer
                // Keeps pendingCallbacks free of duplicates, compared by the function object's
                // equals.
                if (!aVar.pendingCallbacks.contains(function0)) {
                    aVar.pendingCallbacks.add(function0)
                }
                return Unit
            }
            else -> {
                // The fallback for every other type moves focus among the BarcodeAnalyzer's own
                // children. ENTER and EXIT are not handled here and return false, and any other
                // direction without a key code is an error.
                val focusDirection: Int = (obj as CameraFrame).value
                val aVar: BarcodeAnalyzer = this.receiver as BarcodeAnalyzer
                var requestedFocus: Boolean = false

                if (CameraFrame.areEqual(focusDirection, CameraFrame.ENTER) || CameraFrame.areEqual(focusDirection, CameraFrame.EXIT)) {
                    return requestedFocus
                }

                val keyCode: Int = ViewUtils2.focusDirectionToKeyCode(focusDirection)
                    ?: throw IllegalStateException("Invalid focus direction")

                // When the analyzer reports focused bounds, the search starts from that rectangle;
                // otherwise it starts from the view that currently holds focus within the
                // analyzer.
                val itemBounds: Rect? = aVar.getFocusedBounds()?.let { ShaderKt.toAndroidRect(it) }
                val instance: FocusFinder = FocusFinder.getInstance()

                val view2: View? = when (itemBounds) {
                    null -> instance.findNextFocus(aVar, aVar.findFocus(), keyCode)
                    else -> instance.findNextFocusFromRect(aVar, itemBounds, keyCode)
                }

                // Returns whether the found view took focus, or false when there is no candidate.
                return if (view2 != null) {
                    ViewUtils2.requestFocusWithDirection(view2, keyCode, itemBounds)
                } else requestedFocus

            }
        }
    }

}
