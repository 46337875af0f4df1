/*
 * Helpers for a UI layer: bit-packed value encoding, MotionEvent and index checks, focus search
 * across a modifier-node tree, software and hardware drawing of graphics layers, view-model
 * lookup, and naming of offer, plan and badge data for analytics events. The one-dimensional focus
 * search is recursive: searchFocusInDirection tries searchFocusFromChild, which scans the source's
 * siblings; each sibling is searched with searchFocusInward (Previous) or searchFocusBackward
 * (Next); those two call the visitChildren pair, which call back into them for each child. Shared
 * mutable state is the lazily created handler, the reflective lookup cache in MethodHandles and
 * the coordinate buffer in WindowLocation.
 */
package app.text2

import analytics.AdEvent
import analytics.AnalyticsEvent
import analytics.EventParam
import analytics.RatingTimeRanges
import analytics.TimeRangeFormatter
import android.content.Context
import android.content.Intent
import android.graphics.Point
import android.graphics.Rect
import android.graphics.Typeface
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.view.FocusFinder
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.K0_2
import androidx.lifecycle.L0_2
import androidx.lifecycle.N0_2
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import builders.StringBuilders
import compat.CompatUtils
import composer.GroupComposer
import composer.GroupComposerImpl
import collection.ObjectSets
import reflect.coroutine.BaseContinuationImpl
import coroutines.CoroutineDebugMetadata
import reflect.coroutine.MethodHandleCache
import reflect.coroutine.MethodHandles
import drawing.DrawScope
import factories.DefaultViewModelFactory
import focus.FocusDirection
import focus.FocusOrder
import focus.FocusSearchCallback
import focus.FocusState
import focus.FocusTarget
import focus.WindowLocation
import fonts.TypefaceWeight
import formatting.TextFormatter
import geometry.Rect2
import graphics.AndroidCanvasUtils
import graphics.BlendModes
import graphics.ColorValue
import graphics.DrawCanvas
import graphics.LayerShape
import graphics.OutlinePath
import graphics.OutlineRect
import graphics.OutlineRoundRect
import graphics.PaintWrapper
import graphics.PathUtils
import graphics.Paths
import layer.CompositingStrategies
import layer.DrawLayer
import modifier.Modifier
import modifier.ModifierNode
import naming.ClassNames
import node.DelegatingNode
import node.LayoutNode
import node.NodeUtils
import offers.DefaultTrialSwitch
import offers.DisplayStyle
import offers.OfferConfig
import offers.PopularBadge
import offers.PricedLayout
import offers.ProductContent
import offers.ProductSlot
import offers.SaveBadge
import offers.BestOfferBadge
import offers.SlotContent
import offers.StyledOfferConfig
import offers.SwitchLayout
import offers.TieredOfferConfig
import offers.TrialSwitch
import plans.HalfYearlyPlan
import plans.LifetimePlan
import plans.MonthlyPlan
import plans.QuarterlyPlan
import plans.SubscriptionPlan
import plans.WeeklyPlan
import plans.YearlyPlan
import app.ui2.BarcodeAnalyzer
import prices.PriceInfo
import pricing.SlotPrices
import reflect.ClassToken
import runtime.MutableVector
import saveable.FocusPredicate
import saveable.ListSaveFunction
import scanning.ScannedCode
import shared.CommonUtils
import shared.SaverAdapter
import strings.StringUtils
import support.SupportUtils
import typeface.TypefaceCompatHelper
import units.PackedUnit
import units.UnitType
import viewmodel.CreationExtras
import viewmodel.EmptyCreationExtras
import viewmodel.ExtrasSnapshot
import viewmodel.InitializerFactory
import viewmodel.ViewModelInitializer
import viewmodel.ViewModelRegistry

import java.io.File
import java.util.concurrent.CancellationException

@Volatile
var handler: Handler? = null

/**
 * Monitor used only to serialize the first creation of handler.
 */
private val handlerLock = Any()

/**
 * Walks ProductSlot entries in declaration order and keeps only slots whose content is a
 * ProductContent, so badge slots and empty slots are skipped. A config that is not a
 * TieredOfferConfig gets null from contentAt for every slot and yields an empty list.
 */
fun OfferConfig.products(): ArrayList<Any?> {
    val list = ArrayList<Any?>()
    val iterator = ProductSlot.entries.iterator()
    while (iterator.hasNext()) {
        val content = contentAt(iterator.next())
        if (content is ProductContent) {
            list.add(content.product)
        }
    }
    return list
}

/**
 * Front-facing case subtracts, back-facing adds, and both wrap into 0..359 when the inputs are
 * already in that range. Example: dest 90, source 270 gives (270 - 90 + 360) % 360 = 180 when
 * opposite-facing and (270 + 90) % 360 = 0 otherwise. A dest more than 360 above source would
 * still give a negative result.
 */
fun getRelativeImageRotation(destRotationDegrees: Int, sourceRotationDegrees: Int, isOppositeFacing: Boolean): Int {
    val result = if (isOppositeFacing) {
        (sourceRotationDegrees - destRotationDegrees + 360) % 360
    } else {
        (sourceRotationDegrees + destRotationDegrees) % 360
    }
    // The message is built only when this log level is enabled for the tag, so the common path
    // does no string work.
    if (SupportUtils.isLogLevelEnabled(2, SupportUtils.tagFor("CameraOrientationUtil"))) {
        SupportUtils.logDebug(
            "CameraOrientationUtil",
            StringBuilders.builderWithInts(
                destRotationDegrees, sourceRotationDegrees, "getRelativeImageRotation: destRotationDegrees=",
                ", sourceRotationDegrees=", ", isOppositeFacing="
            ).append(isOppositeFacing).append(", result=").append(result).toString()
        )
    }
    return result
}

/**
 * selected picks one of the three slot prices through priceAt.
 */
fun SlotPrices.selectedPrice(): PriceInfo {
    return priceAt(selected)
}

/**
 * Maps each known plan subtype to a fixed label; any other subtype reaches the else branch and
 * throws.
 */
fun SubscriptionPlan.periodName(): String {
    if (this == null) {
        throw UnsupportedOperationException("InAppProduct must be a Product!")
    }
    return when (this) {
        is WeeklyPlan -> "Weekly"
        is MonthlyPlan -> "Monthly"
        is QuarterlyPlan -> "3 months"
        is HalfYearlyPlan -> "6 months"
        is YearlyPlan -> "Yearly"
        is LifetimePlan -> "Forever"
        else -> throw NoWhenBranchMatchedException()
    }
}

/**
 * 4294967296 is 1 shl 32, so the type field packUnit writes above bit 31 holds 1 and the low 32
 * bits hold the value's float bits; the Double is narrowed to Float first, so extra precision is
 * lost.
 */
fun spFromDouble(value: Double): Long {
    return packUnit(value.toFloat(), 4294967296L)
}

fun spFromInt(value: Int): Long {
    return packUnit(value.toFloat(), 4294967296L)
}

/**
 * Gives 0 for Unspecified, 1 for Sp and 2 for every other type read by PackedUnit.typeOf.
 */
fun unitTypeIndex(value: Long): Int {
    val type = PackedUnit.typeOf(value)
    return if (UnitType.isSame(type, UnitType.Unspecified)) {
        0
    } else if (UnitType.isSame(type, UnitType.Sp)) {
        1
    } else {
        2
    }
}

/**
 * Builds a StackTraceElement for a suspended continuation from its CoroutineDebugMetadata
 * annotation: the class's label field selects the line number and, when the runtime exposes
 * modules, the module name is prefixed to the class name. Returns null when the class carries no
 * annotation.
 */
fun BaseContinuationImpl.stackTraceElement(): StackTraceElement? {
    val metadata = javaClass.getAnnotation(CoroutineDebugMetadata::class.java) ?: return null
    val version = metadata.v
    // Only metadata version 1 or lower is understood; the line table layout read below depends on
    // it.
    if (version > 1) {
        throw IllegalStateException(
            "Debug metadata version mismatch. Expected: 1, got $version. Please update the Kotlin standard library."
        )
    }
    var lineNumber = -1
    var label = -1
    try {
        val field = javaClass.getDeclaredField("label")
        field.isAccessible = true
        // The stored label is one past the index into metadata.l, hence the minus one; a missing
        // or unreadable field leaves label at -1, which keeps lineNumber at -1.
        label = ((field.get(this) as? Int) ?: 0) - 1
    } catch (e: Exception) {
    }
    if (label >= 0) {
        lineNumber = metadata.l[label]
    }

    // Resolve the module name through reflection, caching the lookups.
    var cache = MethodHandles.cache
    val notOnJava9 = MethodHandles.notOnJava9
    // On the first call the three reflective methods are looked up once and cached; if any lookup
    // fails, the notOnJava9 sentinel is cached instead so later calls skip both the lookup and the
    // module step.
    if (cache == null) {
        cache = try {
            val getModule = Class::class.java.getDeclaredMethod("getModule")
            val getDescriptor = javaClass.classLoader.loadClass("java.lang.Module")
                .getDeclaredMethod("getDescriptor")
            val name = javaClass.classLoader.loadClass("java.lang.module.ModuleDescriptor")
                .getDeclaredMethod("name")
            MethodHandleCache(getModule, getDescriptor, name).also { MethodHandles.cache = it }
        } catch (e: Exception) {
            MethodHandles.cache = notOnJava9
            notOnJava9
        }
    }
    var moduleName: String? = null
    // Each reflective step may yield null, in which case moduleName stays null and the plain class
    // name is used.
    if (cache !== notOnJava9) {
        val module = cache.getModuleMethod?.invoke(javaClass)
        if (module != null) {
            val descriptor = cache.getDescriptorMethod?.invoke(module)
            if (descriptor != null) {
                val name = cache.nameMethod?.invoke(descriptor)
                if (name is String) {
                    moduleName = name
                }
            }
        }
    }
    // Example: module "app" and class "a.B" give "app/a.B"; without a module the result is just
    // "a.B".
    val className = if (moduleName == null) metadata.c else moduleName + "/" + metadata.c
    return StackTraceElement(className, metadata.m, metadata.f, lineNumber)
}

/**
 * Falls back to DefaultTrialSwitch.instance when the layout is not a SwitchLayout or its switch is
 * null, so callers never receive null.
 */
fun OfferConfig.trialSwitch(): TrialSwitch {
    val layout = layout() as? SwitchLayout
    if (layout != null) {
        val switch = layout.trialSwitch()
        if (switch != null) {
            return switch
        }
    }
    return DefaultTrialSwitch.instance
}

/**
 * actionMasked strips the pointer-index bits, so these helpers compare only the action code
 * itself.
 */
fun isActionCancel(event: MotionEvent): Boolean {
    return event.actionMasked == 3
}

fun isActionDown(event: MotionEvent): Boolean {
    return event.actionMasked == 0
}

fun isActionMove(event: MotionEvent): Boolean {
    return event.actionMasked == 2
}

fun isActionUp(event: MotionEvent): Boolean {
    return event.actionMasked == 1
}

fun isAltPressed(event: MotionEvent): Boolean {
    return (event.metaState and 2) != 0
}

/**
 * A zero button would match any state because x and 0 equals 0, so it is rejected explicitly; for
 * a multi-bit mask every bit must be pressed.
 */
fun isButtonPressed(event: MotionEvent, button: Int): Boolean {
    if (button == 0) {
        return false
    }
    return (event.buttonState and button) == button
}

fun isCtrlPressed(event: MotionEvent): Boolean {
    return (event.metaState and 0x1000) != 0
}

// True when both packed floats are finite.
fun isFiniteOffset(value: Long): Boolean {
    // Keeps only the exponent bits of each 32-bit half and flips them, so a half becomes zero
    // exactly when its exponent is all ones, which marks infinity or NaN.
    val masked = (value and 0x7f8000007f800000L) xor 0x7f8000007f800000L
    // Zero-lane test: masked has bit 31 of each half clear, so the inverse sets it, and masked
    // minus one per half sets it only when that half was zero. Example: a high half of
    // Float.POSITIVE_INFINITY makes that half zero, so the result is nonzero and the function
    // returns false.
    return (masked.inv() and (masked - 4294967297L) and 0x8000000080000000UL.toLong()) == 0L
}

fun isPrimaryDrag(event: MotionEvent): Boolean {
    return isButtonPressed(event, 1) && isActionMove(event)
}

fun isPrimaryPressed(event: MotionEvent): Boolean {
    return isButtonPressed(event, 1)
}

fun isSecondaryPressed(event: MotionEvent): Boolean {
    return isButtonPressed(event, 2)
}

fun isShiftPressed(event: MotionEvent): Boolean {
    return (event.metaState and 1) != 0
}

fun isTertiaryPressed(event: MotionEvent): Boolean {
    return isButtonPressed(event, 4)
}

/**
 * Requires the first pointer's tool type to be 3 and no buttons held during a move.
 */
fun isMouseMoveWithoutButtons(event: MotionEvent): Boolean {
    return event.getToolType(0) == 3 && isActionMove(event) && event.buttonState == 0
}

/**
 * Only three format codes count as two-dimensional; every other code returns false.
 */
fun ScannedCode.isTwoDimensional(): Boolean {
    val format = format
    return format == 16 || format == 256 || format == 4096
}

/**
 * The mask keeps bits 32..39, the type field packUnit ORs in, so this is true whenever that field
 * is zero regardless of the stored value.
 */
fun isUnspecifiedUnit(value: Long): Boolean {
    return (value and 0xff00000000L) == 0L
}

/**
 * The mask clears the sign bit of both 32-bit halves, so the comparison ignores sign in each half.
 */
fun isUnspecifiedOffset(value: Long): Boolean {
    return (value and 0x7fffffff7fffffffL) == 9205357640488583168L
}

/**
 * java.util.concurrent.CancellationException has no constructor taking a cause, so the cause is
 * attached afterwards with initCause.
 */
fun cancellationException(message: String?, cause: Throwable?): CancellationException {
    val exception = CancellationException(message)
    exception.initCause(cause)
    return exception
}

/**
 * The save function is wrapped in ListSaveFunction and the restore function is only cast, not
 * wrapped, before both go into the adapter.
 */
fun listSaver(save: Function2<*, *, *>, restore: Function1<*, *>): SaverAdapter {
    val saveFunction = ListSaveFunction(save)
    @Suppress("UNCHECKED_CAST")
    val restoreFunction = restore as Function1<Any, Any?>
    return SaverAdapter(6, saveFunction, restoreFunction)
}

/**
 * first fills the high 32 bits and second the low 32 bits, masked so its sign bit cannot spill
 * upward. Example: 1f and 2f give 0x3F80000040000000.
 */
fun packFloats(first: Float, second: Float): Long {
    val high = first.toRawBits().toLong()
    return (second.toRawBits().toLong() and 0xffffffffL) or (high shl 32)
}

/**
 * An alpha of NaN or at least 1 leaves the color unchanged; otherwise the existing alpha is
 * scaled, so a color at alpha 0.8 with alpha 0.5 ends at 0.4.
 */
fun applyAlpha(alpha: Float, color: Long): Long {
    return if (!alpha.isNaN() && !(alpha >= 1.0f)) ColorValue.withAlpha(ColorValue.alpha(color) * alpha, color) else color
}

/**
 * Valid indexes run from 0 to size minus 1, so an empty list rejects every index.
 */
fun checkElementIndex(index: Int, list: List<*>) {
    val size = list.size
    if (index < 0 || index >= size) {
        throw IndexOutOfBoundsException("Index $index is out of bounds. The list has $size elements.")
    }
}

/**
 * type is ORed in unmasked, so it must have its low 32 bits clear or it corrupts the value bits.
 */
fun packUnit(value: Float, type: Long): Long {
    return type or (value.toBits().toLong() and 0xffffffffL)
}

/**
 * Order is checked before bounds: fromIndex -1 and toIndex -2 raise IllegalArgumentException here,
 * whereas checkRange raises IndexOutOfBoundsException for the same pair. toIndex equal to size is
 * accepted because it is exclusive.
 */
fun checkRangeIndexes(list: List<*>, fromIndex: Int, toIndex: Int) {
    val size = list.size
    if (fromIndex > toIndex) {
        throw IllegalArgumentException(
            "Indices are out of order. fromIndex ($fromIndex) is greater than toIndex ($toIndex)."
        )
    }
    if (fromIndex < 0) {
        throw IndexOutOfBoundsException(StringBuilders.wrapInt(fromIndex, "fromIndex (", ") is less than 0."))
    }
    if (toIndex > size) {
        throw IndexOutOfBoundsException("toIndex ($toIndex) is more than than the list size ($size)")
    }
}

// Collects the focus-target children (kind bit 0x400), sorts them and searches them from last to first.
fun FocusTarget.visitChildrenReverse(onFound: FocusPredicate): Boolean {
    val children = MutableVector(arrayOfNulls<FocusTarget>(16), 0)
    // Checked after the result vector is allocated, so an unattached node throws before any
    // traversal.
    if (!node.isAttached) {
        throw IllegalStateException("visitChildren called on an unattached node")
    }
    val branches = MutableVector(arrayOfNulls<ModifierNode>(16), 0)
    // With no modifier child the walk starts from the node's layout-node children; otherwise it
    // starts from that child's chain.
    val firstChild = node.child
    if (firstChild == null) {
        NodeUtils.addLayoutNodeChildren(branches, node)
    } else {
        branches.add(firstChild)
    }
    while (branches.isNotEmpty()) {
        val popped = branches.removeAt(branches.size - 1)
        // A branch whose subtree aggregate lacks bit 0x400 holds no focus target in its own chain,
        // so the walk descends to its layout-node children instead.
        if ((popped.aggregateChildKindSet and 0x400) == 0) {
            NodeUtils.addLayoutNodeChildren(branches, popped)
            continue
        }
        var branch: ModifierNode? = popped
        while (branch != null) {
            // The first node in the chain carrying 0x400 is expanded and the chain walk then
            // breaks, so targets further down are left to the found target's own recursive search.
            if ((branch.kindSet and 0x400) != 0) {
                var stack: MutableVector<ModifierNode>? = null
                var current: ModifierNode? = branch
                while (current != null) {
                    if (current is FocusTarget) {
                        children.add(current)
                    } else if ((current.kindSet and 0x400) != 0 && current is DelegatingNode) {
                        // One matching delegate is followed directly without a stack; a second
                        // match moves current and every later match onto the stack, which is then
                        // drained one node at a time.
                        var delegate = current.delegate
                        var count = 0
                        while (delegate != null) {
                            if ((delegate.kindSet and 0x400) != 0) {
                                count++
                                if (count == 1) {
                                    current = delegate
                                } else {
                                    if (stack == null) {
                                        stack = MutableVector(arrayOfNulls<ModifierNode>(16), 0)
                                    }
                                    if (current != null) {
                                        stack.add(current)
                                        current = null
                                    }
                                    stack.add(delegate)
                                }
                            }
                            delegate = delegate.child
                        }
                        // With exactly one matching delegate, current already points at it, so the
                        // loop re-examines it instead of popping.
                        if (count == 1) {
                            continue
                        }
                    }
                    // NodeUtils.pop supplies the next pending delegate from stack, ending the
                    // inner loop when nothing is pending.
                    current = NodeUtils.pop(stack)
                }
                break
            }
            branch = branch.child
        }
    }
    // Sorting with FocusOrder fixes the order the children are searched in, independent of
    // traversal order.
    children.sortWith(FocusOrder.instance)
    val size = children.size
    if (size > 0) {
        // Last to first: each eligible child is searched inward and the first one that accepts
        // ends the whole search with true.
        var i = size - 1
        val content = children.content
        do {
            val target = content[i] as FocusTarget
            if (CommonUtils.isEligibleForFocusSearch(target) && target.searchFocusInward(onFound)) {
                return true
            }
        } while (--i >= 0)
    }
    return false
}

/**
 * Produces "file -> other: reason", omitting each part whose argument is null.
 */
fun fileErrorMessage(file: File, other: File?, reason: String?): String {
    val builder = StringBuilder(file.toString())
    if (other != null) {
        builder.append(" -> $other")
    }
    if (reason != null) {
        builder.append(": " + reason)
    }
    return builder.toString()
}

// Collects the focus-target children (kind bit 0x400), sorts them and searches them from first to last.
fun FocusTarget.visitChildrenForward(onFound: FocusPredicate): Boolean {
    // Builds the child list the same way as visitChildrenReverse; only the search order and the
    // per-child search differ.
    val children = MutableVector(arrayOfNulls<FocusTarget>(16), 0)
    if (!node.isAttached) {
        throw IllegalStateException("visitChildren called on an unattached node")
    }
    val branches = MutableVector(arrayOfNulls<ModifierNode>(16), 0)
    val firstChild = node.child
    if (firstChild == null) {
        NodeUtils.addLayoutNodeChildren(branches, node)
    } else {
        branches.add(firstChild)
    }
    while (branches.isNotEmpty()) {
        val popped = branches.removeAt(branches.size - 1)
        if ((popped.aggregateChildKindSet and 0x400) == 0) {
            NodeUtils.addLayoutNodeChildren(branches, popped)
            continue
        }
        var branch: ModifierNode? = popped
        while (branch != null) {
            if ((branch.kindSet and 0x400) != 0) {
                var stack: MutableVector<ModifierNode>? = null
                var current: ModifierNode? = branch
                while (current != null) {
                    if (current is FocusTarget) {
                        children.add(current)
                    } else if ((current.kindSet and 0x400) != 0 && current is DelegatingNode) {
                        var delegate = current.delegate
                        var count = 0
                        while (delegate != null) {
                            if ((delegate.kindSet and 0x400) != 0) {
                                count++
                                if (count == 1) {
                                    current = delegate
                                } else {
                                    if (stack == null) {
                                        stack = MutableVector(arrayOfNulls<ModifierNode>(16), 0)
                                    }
                                    if (current != null) {
                                        stack.add(current)
                                        current = null
                                    }
                                    stack.add(delegate)
                                }
                            }
                            delegate = delegate.child
                        }
                        if (count == 1) {
                            continue
                        }
                    }
                    current = NodeUtils.pop(stack)
                }
                break
            }
            branch = branch.child
        }
    }
    children.sortWith(FocusOrder.instance)
    val size = children.size
    if (size > 0) {
        val content = children.content
        var i = 0
        do {
            val target = content[i] as FocusTarget
            // First to last, each eligible child is searched with searchFocusBackward; the first
            // success returns true.
            if (CommonUtils.isEligibleForFocusSearch(target) && target.searchFocusBackward(onFound)) {
                return true
            }
        } while (++i < size)
    }
    return false
}

/**
 * Resolves focus by searching in the Previous direction: deeper and later targets are tried before
 * earlier ones, and a target offers itself only after its children. Ordinals 0 and 2 go straight
 * to the children; ordinal 1 requires an active child and searches around it; ordinal 3 tries
 * children last to first and then this target if canFocus.
 */
fun FocusTarget.searchFocusInward(onFound: FocusPredicate): Boolean {
    return when (focusState().ordinal) {
        0, 2 -> visitChildrenReverse(onFound)
        1 -> {
            val focused = CommonUtils.activeChild(this)
                ?: throw IllegalStateException("ActiveParent must have a focusedChild")
            when (focused.focusState().ordinal) {
                // The active child is itself a leaf state here, so the search moves to its earlier
                // siblings.
                0, 2 -> searchFocusInDirection(focused, FocusDirection.Previous, onFound)
                // An active child that is itself a parent is searched inside first, then its
                // earlier siblings, and finally it is offered itself if it can take focus.
                1 -> focused.searchFocusInward(onFound) ||
                    searchFocusInDirection(focused, FocusDirection.Previous, onFound) ||
                    (focused.focusProperties().canFocus && onFound.invoke(focused) as Boolean)
                3 -> throw IllegalStateException("ActiveParent must have a focusedChild")
                else -> throw NoWhenBranchMatchedException()
            }
        }
        // Children are preferred; this target is offered to onFound only when no child accepts and
        // canFocus allows it.
        3 -> visitChildrenReverse(onFound) || (focusProperties().canFocus && onFound.invoke(this) as Boolean)
        else -> throw NoWhenBranchMatchedException()
    }
}

/**
 * The event name depends only on the poststitial flag; provider is passed through as is, while
 * type goes through TextFormatter.
 */
fun adsLoadEvent(provider: String?, type: String, poststitial: Boolean): AdEvent {
    val name = if (poststitial) "PoststitialAdsLoad" else "InterstitialAdsLoad"
    val params = arrayOf(
        EventParam("provider", provider),
        EventParam("type", TextFormatter.formatValue(type))
    )
    return AdEvent(name, *params)
}

/**
 * Fills the shared WindowLocation.buffer with the view's window position and reads it back at
 * once; width and height are added to form the right and bottom edges.
 */
val View.boundsInWindow: Rect2
    get() {
        val coordinates = WindowLocation.buffer
        getLocationInWindow(coordinates)
        val x = coordinates[0]
        return Rect2(x.toFloat(), coordinates[1].toFloat(), x.toFloat() + width, coordinates[1].toFloat() + height)
    }

/**
 * Returns whether focus was taken. A null direction means an undirected request; a plain View is
 * asked directly; an already focused group reports true without a request.
 */
fun View.requestFocusWithDirection(direction: Int?, previouslyFocusedRect: Rect?) : Boolean {
    return if (direction == null) {
        requestFocus()
    } else if (this !is ViewGroup) {
        requestFocus(direction, previouslyFocusedRect)
    } else if (isFocused) {
        true
    } else if (!isFocusable || hasFocus()) {
        if (this is BarcodeAnalyzer) {
            requestFocus(direction, previouslyFocusedRect)
        } else if(previouslyFocusedRect != null) {
            // With a previous rectangle, the next target is searched from that rectangle; when
            // FocusFinder finds nothing the group itself is asked.
            val target = FocusFinder.getInstance().findNextFocusFromRect(this, previouslyFocusedRect, direction)
            if (target != null) {
                target.requestFocus(direction, previouslyFocusedRect)
            } else {
                requestFocus(direction, previouslyFocusedRect)
            }
        } else {
            // Without a rectangle, the search starts from the currently focused descendant, or
            // from no view when nothing inside has focus.
            val source = if (hasFocus()) findFocus() else null
            val target = FocusFinder.getInstance().findNextFocus(this, source, direction)
            if (target != null) {
                target.requestFocus(direction)
            } else {
                requestFocus(direction)
            }
        }
    } else {
        // A focusable group with no focus inside takes the request itself.
        requestFocus(direction, previouslyFocusedRect)
    }
}

/**
 * Element index check: 0 up to size minus 1.
 */
fun checkIndex(index: Int, size: Int) {
    if (index < 0 || index >= size) {
        throw IndexOutOfBoundsException(StringUtils.concatInts(index, size, "index: ", ", size: "))
    }
}

/**
 * Records the raw time plus a range bucket chosen by TimeRangeFormatter using RatingTimeRanges.
 */
fun ratingReturnEvent(rating: Int, time: Long): AnalyticsEvent {
    val params = arrayOf(
        EventParam.ofInt(rating, "rating"),
        EventParam("time", time),
        EventParam("timeRange", TimeRangeFormatter.format(time, RatingTimeRanges::class.java))
    )
    return AnalyticsEvent("RatingEmpowerReturnAfterStoreOpen", *params)
}

/**
 * Position check: unlike checkIndex, index equal to size is allowed, which covers an insertion
 * point at the end.
 */
fun checkPositionIndex(index: Int, size: Int) {
    if (index < 0 || index > size) {
        throw IndexOutOfBoundsException(StringUtils.concatInts(index, size, "index: ", ", size: "))
    }
}

/**
 * Moves focus one step from source among this parent's sorted focus children, Next searching later
 * siblings and Previous earlier ones. When no Previous sibling accepts, this parent offers itself,
 * but only if some ancestor focus target exists, so the root never takes focus here. Any direction
 * other than Next or Previous throws.
 */
fun FocusTarget.searchFocusFromChild(
    source: FocusTarget,
    direction: Int,
    onFound: FocusPredicate,
): Boolean {
    if (focusState() != FocusState.ActiveParent) {
        throw IllegalStateException("This function should only be used within a parent that has focus.")
    }
    // Same child collection as the visitChildren pair, repeated inline.
    val children = MutableVector(arrayOfNulls<FocusTarget>(16), 0)
    if (!node.isAttached) {
        throw IllegalStateException("visitChildren called on an unattached node")
    }
    val branches = MutableVector(arrayOfNulls<ModifierNode>(16), 0)
    val firstChild = node.child
    if (firstChild == null) {
        NodeUtils.addLayoutNodeChildren(branches, node)
    } else {
        branches.add(firstChild)
    }
    while (branches.isNotEmpty()) {
        val popped = branches.removeAt(branches.size - 1)
        if ((popped.aggregateChildKindSet and 0x400) == 0) {
            NodeUtils.addLayoutNodeChildren(branches, popped)
            continue
        }
        var branch: ModifierNode? = popped
        while (branch != null) {
            if ((branch.kindSet and 0x400) != 0) {
                var stack: MutableVector<ModifierNode>? = null
                var current: ModifierNode? = branch
                while (current != null) {
                    if (current is FocusTarget) {
                        children.add(current)
                    } else if ((current.kindSet and 0x400) != 0 && current is DelegatingNode) {
                        var delegate = current.delegate
                        var count = 0
                        while (delegate != null) {
                            if ((delegate.kindSet and 0x400) != 0) {
                                count++
                                if (count == 1) {
                                    current = delegate
                                } else {
                                    if (stack == null) {
                                        stack = MutableVector(arrayOfNulls<ModifierNode>(16), 0)
                                    }
                                    if (current != null) {
                                        stack.add(current)
                                        current = null
                                    }
                                    stack.add(delegate)
                                }
                            }
                            delegate = delegate.child
                        }
                        if (count == 1) {
                            continue
                        }
                    }
                    current = NodeUtils.pop(stack)
                }
                break
            }
            branch = branch.child
        }
    }
    children.sortWith(FocusOrder.instance)

    if (FocusDirection.same(direction, FocusDirection.Next)) {
        // Search the siblings after the source.
        val range = IntRange(0, children.size - 1)
        var index = range.first
        val last = range.last
        if (index <= last) {
            // pastSource is set only after the source itself is checked, so the source is never
            // searched. Example: children A, source, B, C with Next searches B and then C.
            var pastSource = false
            while (true) {
                if (pastSource) {
                    val sibling = children.content[index] as FocusTarget
                    if (CommonUtils.isEligibleForFocusSearch(sibling) && sibling.searchFocusBackward(onFound)) {
                        return true
                    }
                }
                if (children.content[index] == source) {
                    pastSource = true
                }
                if (index == last) {
                    break
                }
                index++
            }
        }
    } else {
        if (!FocusDirection.same(direction, FocusDirection.Previous)) {
            throw IllegalStateException("This function should only be used for 1-D focus search")
        }
        // Search the siblings before the source, nearest first.
        val range = IntRange(0, children.size - 1)
        val first = range.first
        var index = range.last
        if (first <= index) {
            // Same flag scheme walking downward: for A, B, source, C with Previous, B is tried
            // first and then A.
            var pastSource = false
            while (true) {
                if (pastSource) {
                    val sibling = children.content[index] as FocusTarget
                    if (CommonUtils.isEligibleForFocusSearch(sibling) && sibling.searchFocusInward(onFound)) {
                        return true
                    }
                }
                if (children.content[index] == source) {
                    pastSource = true
                }
                if (index == first) {
                    break
                }
                index--
            }
        }
    }

    // If none of the children work, this parent takes focus unless it is the root focus target.
    if (!FocusDirection.same(direction, FocusDirection.Next) && focusProperties().canFocus) {
        if (!node.isAttached) {
            throw IllegalStateException("visitAncestors called on an unattached node")
        }
        // The ancestor walk starts from this node's parent within its own layout node, then moves
        // to each parent layout node's tail and walks up its chain.
        var ancestor: ModifierNode? = node.parent
        var layoutNode: LayoutNode? = NodeUtils.requireLayoutNode(this)
        var parentFocusTarget: ModifierNode? = null
        // Layout nodes whose aggregate lacks bit 0x400 are skipped whole; the first FocusTarget
        // met, directly or through a delegate, ends the search.
        search@ while (layoutNode != null) {
            if ((layoutNode.nodes.head.aggregateChildKindSet and 0x400) != 0) {
                while (ancestor != null) {
                    if ((ancestor.kindSet and 0x400) != 0) {
                        var current: ModifierNode? = ancestor
                        var stack: MutableVector<ModifierNode>? = null
                        while (current != null) {
                            if (current is FocusTarget) {
                                parentFocusTarget = current
                                break@search
                            }
                            if ((current.kindSet and 0x400) != 0 && current is DelegatingNode) {
                                var delegate = current.delegate
                                var count = 0
                                while (delegate != null) {
                                    if ((delegate.kindSet and 0x400) != 0) {
                                        count++
                                        if (count == 1) {
                                            current = delegate
                                        } else {
                                            if (stack == null) {
                                                stack = MutableVector(arrayOfNulls<ModifierNode>(16), 0)
                                            }
                                            if (current != null) {
                                                stack.add(current)
                                                current = null
                                            }
                                            stack.add(delegate)
                                        }
                                    }
                                    delegate = delegate.child
                                }
                                if (count == 1) {
                                    continue
                                }
                            }
                            current = NodeUtils.pop(stack)
                        }
                    }
                    ancestor = ancestor.parent
                }
            }
            layoutNode = layoutNode.parent()
            ancestor = layoutNode?.nodes?.tail
        }
        // No ancestor focus target means this is the root focus target, which does not take focus.
        if (parentFocusTarget == null) {
            return false
        }
        return onFound.invoke(this) as Boolean
    }
    return false
}

/**
 * Bounds are checked before order, the reverse of checkRangeIndexes; toIndex equal to size passes
 * as exclusive.
 */
fun checkRange(fromIndex: Int, toIndex: Int, size: Int) {
    if (fromIndex < 0 || toIndex > size) {
        throw IndexOutOfBoundsException(
            StringBuilders.builderWithInts(fromIndex, toIndex, "fromIndex: ", ", toIndex: ", ", size: ").append(size)
                .toString()
        )
    }
    if (fromIndex > toIndex) {
        throw IllegalArgumentException(StringUtils.concatInts(fromIndex, toIndex, "fromIndex: ", " > toIndex: "))
    }
}

/**
 * previousRating is sent under prev_rating alongside the iteration label.
 */
fun ratingShowEvent(previousRating: Int, iteration: String): AnalyticsEvent {
    return AnalyticsEvent(
        "RatingEmpowerShow",
        EventParam("iteration", iteration),
        EventParam.ofInt(previousRating, "prev_rating")
    )
}

/**
 * Both layer helpers call the same graphics-layer builder; they differ only in shape and the final
 * argument.
 */
fun Modifier.withGraphicsLayerColor(shape: LayerShape) : Modifier {
    return androidx.compose.ui.graphics.a_2.b(this, 0.0f, 0.0f, shape, true, 124927)
}

/**
 * subject and body are URI-encoded before being joined into the mailto string; address is inserted
 * without encoding. The intent is handed to CommonUtils.startActivitySafely rather than started
 * directly.
 */
fun sendEmail(context: Context, address: String?, subject: String?, body: String?) {
    val uri = StringUtils.builderWith("mailto:", address, "?subject=").append(Uri.encode(subject)).append("&body=")
        .append(Uri.encode(body)).toString()
    val intent = Intent("android.intent.action.SENDTO")
    intent.data = Uri.parse(uri)
    intent.addFlags(268435456)
    CommonUtils.startActivitySafely(context, intent)
}

fun Modifier.resetGraphicsLayer() : Modifier {
    return androidx.compose.ui.graphics.a_2.b(this, 0.0f, 0.0f, null, true, 126975)
}

/**
 * Maps the four surface rotation codes to quarter turns: 1 gives 90 and 3 gives 270; any other
 * value throws.
 */
fun surfaceRotationToDegrees(rotation: Int): Int {
    return when (rotation) {
        0 -> 0
        1 -> 90
        2 -> 180
        3 -> 270
        else -> throw IllegalArgumentException(StringUtils.concatInt(rotation, "Unsupported surface rotation: "))
    }
}

/**
 * Action 3 is the same code isActionCancel tests; MotionEvent.obtain draws from a pool, so callers
 * recycle the event when done.
 */
fun obtainCancelEvent(): MotionEvent {
    return MotionEvent.obtain(0L, 1L, 3, 0.0f, 0.0f, 0)
}

fun throwIllegalArgument(message: String?) {
    throw IllegalArgumentException(message)
}

/**
 * Spreads the collection into the vararg constructor, keeping the collection's iteration order.
 */
fun initializerFactory(initializers: Collection<ViewModelInitializer>): InitializerFactory {
    return InitializerFactory(*initializers.toTypedArray())
}

/**
 * Inverse of toFocusDirection for the six one- and two-dimensional directions; any other direction
 * returns null.
 */
fun toAndroidFocusDirection(direction: Int): Int? {
    return if (FocusDirection.same(direction, FocusDirection.Up)) {
        33
    } else if (FocusDirection.same(direction, FocusDirection.Down)) {
        130
    } else if (FocusDirection.same(direction, FocusDirection.Left)) {
        17
    } else if (FocusDirection.same(direction, FocusDirection.Right)) {
        66
    } else if (FocusDirection.same(direction, FocusDirection.Next)) {
        2
    } else if (FocusDirection.same(direction, FocusDirection.Previous)) {
        1
    } else {
        null
    }
}

/**
 * Same as createTypeface with the base fixed to Typeface.DEFAULT; weight must lie in 1..1000 or
 * checkArgumentInRange rejects it.
 */
fun weightedDefaultTypeface(context: Context, weight: TypefaceWeight): Typeface {
    val value = weight.value
    if (context == null) {
        throw IllegalArgumentException("Context cannot be null")
    }
    CompatUtils.checkArgumentInRange(value, 1, 1000, "weight")
    val typeface = Typeface.DEFAULT
    return TypefaceCompatHelper.impl.createWeighted(context, typeface, value, false)
}

/**
 * Configs that are not StyledOfferConfig, or carry no style, map to an empty string.
 */
fun layoutName(config: OfferConfig?): String {
    val style = (config as? StyledOfferConfig)?.styleSettings()?.style
    return when (style) {
        null -> ""
        DisplayStyle.LIST -> "list"
        DisplayStyle.CAROUSEL -> "carousel"
    }
}

/**
 * A null typeface falls back to Typeface.DEFAULT before the weight is applied.
 */
fun createTypeface(context: Context, typeface: Typeface?, weight: TypefaceWeight): Typeface {
    val value = weight.value
    if (context == null) {
        throw IllegalArgumentException("Context cannot be null")
    }
    CompatUtils.checkArgumentInRange(value, 1, 1000, "weight")
    val base = typeface ?: Typeface.DEFAULT
    return TypefaceCompatHelper.impl.createWeighted(context, base, value, false)
}

/**
 * Android codes outside the six handled values return null.
 */
fun toFocusDirection(androidDirection: Int): FocusDirection? {
    return when (androidDirection) {
        1 -> FocusDirection(FocusDirection.Previous)
        2 -> FocusDirection(FocusDirection.Next)
        17 -> FocusDirection(FocusDirection.Left)
        33 -> FocusDirection(FocusDirection.Up)
        66 -> FocusDirection(FocusDirection.Right)
        130 -> FocusDirection(FocusDirection.Down)
        else -> null
    }
}

/**
 * The first initializer whose modelClass equals the requested class wins, so later duplicates are
 * ignored. A missing initializer and one that returns null both throw IllegalArgumentException
 * naming the class.
 */
fun createViewModel(
    modelClass: ClassToken,
    extras: ExtrasSnapshot,
    vararg initializers: ViewModelInitializer
): ViewModel {
    var match: ViewModelInitializer? = null
    for (initializer in initializers) {
        if (initializer.modelClass == modelClass) {
            match = initializer
            break
        }
    }
    val viewModel = match?.initializer?.invoke(extras) as ViewModel?
    if (viewModel == null) {
        throw IllegalArgumentException("No initializer set for given class " + ClassNames.canonicalName(modelClass))
    }
    return viewModel
}

/**
 * Layouts that are not PricedLayout, or have no style, map to an empty string.
 */
fun priceLayoutName(config: OfferConfig): String {
    val style = (config.layout() as? PricedLayout)?.style()
    return when (style) {
        DisplayStyle.LIST -> "price_list"
        DisplayStyle.CAROUSEL -> "price_tiles"
        null -> ""
    }
}

/**
 * Draws one graphics layer into the scope's canvas; a released layer draws nothing. On a software
 * canvas the layer's position, transform, alpha and blend are applied by hand, while clipping
 * follows the layer's outline. If the scope is recording into a parent layer, this layer is
 * recorded as that parent's dependency.
 */
fun drawLayer(drawScope: DrawScope, layer: DrawLayer) {
    val canvas = drawScope.drawContext().canvas()
    val parentLayer = drawScope.drawContext().graphicsLayer as DrawLayer?
    if (!layer.isReleased) {
        val impl = layer.impl
        // A layer without a display list is recorded first; a failure while recording is swallowed
        // and drawing continues.
        if (!impl.hasDisplayList()) {
            try {
                layer.record()
            } catch (e: Throwable) {
            }
        }
        layer.configureOutline()
        // Z is enabled only for a positive shadow elevation and disabled again after drawing.
        val drawShadow = impl.shadowElevation() > 0.0f
        if (drawShadow) {
            canvas.enableZ()
        }
        val nativeCanvas = AndroidCanvasUtils.nativeCanvas(canvas)
        val hardwareAccelerated = nativeCanvas.isHardwareAccelerated
        if (!hardwareAccelerated) {
            // Software rendering: position the layer and apply its transform by hand.
            nativeCanvas.save()
            val topLeft = layer.topLeft
            // topLeft and size pack two ints each, x or width in the high 32 bits and y or height
            // in the low 32. Example: topLeft (10, 20) and size (100, 50) give the rectangle 10,
            // 20, 110, 70.
            val left = (topLeft shr 32).toInt().toFloat()
            val top = (topLeft and 0xffffffffL).toInt().toFloat()
            val size = layer.size
            val right = left + (size shr 32).toInt()
            val bottom = top + (size and 0xffffffffL).toInt()
            val alpha = impl.alpha()
            val blendMode = impl.blendMode()
            // An offscreen layer with saveLayer is needed only for alpha below 1, a blend mode
            // other than srcOver, or offscreen compositing; otherwise a plain save suffices.
            if (!(alpha < 1.0f) && BlendModes.isSame(blendMode, BlendModes.srcOver) &&
                !CompositingStrategies.isSame(impl.compositingStrategy(), CompositingStrategies.offscreen)
            ) {
                nativeCanvas.save()
            } else {
                // The paint is created once per layer and reused on later draws.
                var paint = layer.softwarePaint
                if (paint == null) {
                    paint = PaintWrapper()
                    layer.softwarePaint = paint
                }
                paint.setAlpha(alpha)
                paint.setBlendMode(blendMode)
                paint.setColorFilter(null)
                nativeCanvas.saveLayer(left, top, right, bottom, paint.paint)
            }
            nativeCanvas.translate(left, top)
            nativeCanvas.concat(impl.matrix())
        }
        // On a hardware canvas only the layer's own clip flag counts; software also honors the
        // clip reported by the implementation.
        val clip = layer.clip || (!hardwareAccelerated && impl.clip())
        if (clip) {
            canvas.save()
            val outline = layer.outline()
            if (outline is OutlineRect) {
                DrawCanvas.clipRect(canvas, outline.bounds())
            } else if (outline is OutlineRoundRect) {
                // The clip path is kept on the layer and rewound rather than reallocated on each
                // draw.
                var path = layer.clipPath
                if (path != null) {
                    path.path.rewind()
                } else {
                    path = Paths.newPath()
                    layer.clipPath = path
                }
                PathUtils.addRoundRect(path, outline.roundRect)
                DrawCanvas.clipPath(canvas, path)
            } else if (outline is OutlinePath) {
                DrawCanvas.clipPath(canvas, outline.path)
            }
        }
        if (parentLayer != null) {
            // Record this layer as a dependency of the layer being drawn into.
            val dependencies = parentLayer.dependencies
            // Dependencies may be added only while the parent is tracking; otherwise this throws.
            if (!dependencies.trackingInProgress) {
                throw IllegalArgumentException("Only add dependencies during a tracking")
            }
            val dependencySet = dependencies.dependencySet
            if (dependencySet != null) {
                dependencySet.add(layer)
            } else if (dependencies.dependency != null) {
                val set = ObjectSets.create()
                val existing = dependencies.dependency
                set.add(existing!!)
                set.add(layer)
                dependencies.dependencySet = set
                dependencies.dependency = null
            } else {
                dependencies.dependency = layer
            }
            val oldDependencySet = dependencies.oldDependencySet
            // A layer counts as new unless it was a dependency in the previous pass; finding it in
            // the old set or old field removes it there.
            val newlyAdded = if (oldDependencySet != null) {
                !oldDependencySet.remove(layer)
            } else if (dependencies.oldDependency !== layer) {
                true
            } else {
                dependencies.oldDependency = null
                false
            }
            // parentUsages rises only for a newly added layer, so redrawing the same child under
            // the same parent does not count twice.
            if (newlyAdded) {
                layer.parentUsages++
            }
        }
        // Restores run in reverse of setup: clip, then Z, then the software save.
        impl.draw(canvas)
        if (clip) {
            canvas.restore()
        }
        if (drawShadow) {
            canvas.disableZ()
        }
        if (!hardwareAccelerated) {
            nativeCanvas.restore()
        }
    }
}

/**
 * Returns the strings "true" or "false", true only when the layout is a SwitchLayout with a
 * non-null switch.
 */
fun hasTrialSwitch(config: OfferConfig): String {
    val layout = config.layout() as? SwitchLayout
    return if (layout?.trialSwitch() == null) "false" else "true"
}

/**
 * Resolves focus in the Next direction: a target offers itself before its children, and children
 * are tried first to last. Ordinal 1 searches inside the active child and then its later siblings;
 * ordinal 3 offers this target when canFocus and otherwise searches its children.
 */
fun FocusTarget.searchFocusBackward(onFound: FocusPredicate): Boolean {
    return when (focusState().ordinal) {
        0, 2 -> visitChildrenForward(onFound)
        1 -> {
            val focused = CommonUtils.activeChild(this)
                ?: throw IllegalStateException("ActiveParent must have a focusedChild")
            focused.searchFocusBackward(onFound) ||
                searchFocusInDirection(focused, FocusDirection.Next, onFound)
        }
        // Unlike searchFocusInward, a focusable target here is offered before its children are
        // tried, and its children are not searched at all if it can focus.
        3 -> if (focusProperties().canFocus) onFound.invoke(this) as Boolean else visitChildrenForward(onFound)
        else -> throw NoWhenBranchMatchedException()
    }
}

/**
 * Maps the three badge types to analytics labels, null to "no", and throws for any other content.
 */
fun badgeName(content: SlotContent?): String {
    return when (content) {
        is BestOfferBadge -> "best_offer"
        is SaveBadge -> "save%"
        is PopularBadge -> "popular"
        null -> "no"
        else -> throw NoWhenBranchMatchedException()
    }
}

/**
 * Sibling search runs first; only when it fails is the search extended past the visible bounds.
 */
fun FocusTarget.searchFocusInDirection(
    source: FocusTarget,
    direction: Int,
    onFound: FocusPredicate,
): Boolean {
    if (searchFocusFromChild(source, direction, onFound)) {
        return true
    }
    // The callback receives this target, source, direction and onFound; a null result is treated
    // as not found.
    val found = SupportUtils.searchBeyondBounds(
        this, direction, FocusSearchCallback(this, source, direction, onFound, 0)
    ) as Boolean?
    return found ?: false
}

/**
 * Always throws UnsupportedOperationException with a fixed message.
 */
fun throwCreateNotImplemented() {
    throw UnsupportedOperationException("`Factory.create(String, CreationExtras)` is not implemented. You may need to override the method and provide a custom implementation. Note that using `Factory.create(String)` is not supported and considered an error.")
}

/**
 * Owners without default extras get EmptyCreationExtras.instance.
 */
fun defaultCreationExtras(owner: ViewModelStoreOwner): CreationExtras {
    return if (owner is HasDefaultViewModelProviderFactory) {
        owner.defaultViewModelCreationExtras
    } else {
        EmptyCreationExtras.instance
    }
}

/**
 * Wraps the lookup in a composer group so it forms its own group in composition. A non-null key
 * selects a keyed view model; otherwise the registry's default key is used. The composer must be a
 * GroupComposerImpl or the cast throws.
 */
fun viewModel(
    modelClass: ClassToken,
    owner: ViewModelStoreOwner,
    key: String?,
    factory: N0_2,
    extras: CreationExtras,
    composer: GroupComposer
): ViewModel {
    val composerImpl = composer as GroupComposerImpl
    composerImpl.startGroup(1673618944)
    val registry = K0_2.a(owner.viewModelStore, factory, extras).a
    val viewModel = if (key != null) {
        registry.getViewModel(modelClass, key)
    } else {
        ViewModelRegistry.getViewModelDefault(registry, modelClass)
    }
    composerImpl.endGroup(false)
    return viewModel
}

/**
 * Owners that supply no default factory get DefaultViewModelFactory.instance.
 */
fun defaultFactory(owner: ViewModelStoreOwner): L0_2 {
    return if (owner is HasDefaultViewModelProviderFactory) {
        owner.defaultViewModelProviderFactory
    } else {
        DefaultViewModelFactory.instance
    }
}

/**
 * Double-checked lazy creation: the unlocked read returns an existing handler, and the check is
 * repeated under the lock so concurrent first callers create only one.
 */
fun mainThreadHandler(): Handler? {
    if (handler != null) {
        return handler
    }
    synchronized(handlerLock) {
        if (handler == null) {
            handler = CompatUtils.createAsyncHandler(Looper.getMainLooper())
        }
    }
    return handler
}

/**
 * Coordinates are truncated toward zero by toInt.
 */
fun eventPoint(event: MotionEvent): Point {
    return Point(event.x.toInt(), event.y.toInt())
}

/**
 * Ordinals 0..2 select first, second and third; a fourth ProductSlot entry would throw.
 */
fun SlotPrices.priceAt(index: ProductSlot): PriceInfo {
    return when (index.ordinal) {
        0 -> first
        1 -> second
        2 -> third
        else -> throw NoWhenBranchMatchedException()
    }
}

/**
 * Tiered configs map ordinals 0..2 onto their three tiers; any other config returns null for every
 * slot.
 */
fun OfferConfig.contentAt(index: ProductSlot): SlotContent? {
    return if (this is TieredOfferConfig) {
        when (index.ordinal) {
            0 -> tiers().first
            1 -> tiers().second
            2 -> tiers().third
            else -> throw NoWhenBranchMatchedException()
        }
    } else {
        null
    }
}
