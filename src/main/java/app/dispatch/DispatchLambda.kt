/*
 * Runs many small callbacks through one callable object. The constructor fixes kind, receiver and
 * state, and each invoke call casts receiver, state and its argument to the types that kind
 * expects, so a mismatched pairing fails with a ClassCastException only when invoked. The bodies
 * fall into groups: placement blocks that place a Placeable at a z-index or with a layer, draw
 * blocks that draw content and then a path, effects that register an entry and return a disposable
 * built from the same objects, drag and scroll handlers, and steps that remove a frame callback.
 * Effect bodies return their disposable, kind 7 returns an animation spec, and every other body
 * returns Unit.
 */
package app.dispatch

import android.content.Context
import android.view.MotionEvent
import android.view.View
import androidx.concurrent.futures.i_2
import androidx.fragment.app.B_2
import androidx.fragment.app.M_2
import androidx.fragment.app.O_2
import androidx.lifecycle.Lifecycle
import animation.AnimationDisposable
import animation.AnimationRegistry
import animation.AnimationScope
import animation.ChildTransitionDisposable
import animation.DeferredAnimation
import animation.DeferredAnimationDisposable
import animation.FiniteSpec
import animation.LaunchTransition
import animation.NoOpDisposable
import animation.RegistryDisposable
import animation.RegistryEntry
import animation.Segment
import animation.Transition
import animation.TransitionAnimation
import animation.VectorConverter
import app.ui2.ConfigurationCallbacks
import app.ui2.ConfigurationCallbacksDisposable
import app.ui2.ContentWrapper
import app.ui2.FrameAwaiter
import app.ui2.FrameClock
import app.ui2.Locals
import app.ui2.ResourceCallbacks
import app.ui2.ResourceCallbacksDisposable
import app.ui2.UiDispatcher
import app.ui2.ViewConfiguration
import app.ui2.ViewTreeOwners
import app.ui2.WrappedComposition
import channel.BlockingSend
import channel.FailedResult
import channel.ScopedChannel
import channel.SendScope
import compat.InsetsAnimationCompat
import compat.ViewInsetsCompat
import composable.ComposableLambda
import content.SizeAnimationScope
import content.SizeTransform
import content.SizeTransformImpl
import content.SizeTransformState
import content.ZIndexNode
import coroutine.Builders
import drawing.DrawScopes
import gesture.BringIntoViewNode
import gesture.BringIntoViewRequest
import gesture.DeltaAccumulator
import gesture.DragDelta
import gesture.DragGestureNode
import gesture.DragScopeHolder
import gesture.DragStopped
import gesture.DraggableNode
import gesture.Orientation
import gesture.ScrollDragScope
import gesture.ScrollingLogic
import graphics.BlockLayerModifier
import graphics.brush.Brush
import graphics.GenericOutline
import graphics.Path
import graphics.SimpleLayerModifier
import input.NestedScrollSource
import insets.InsetsDisposable
import insets.InsetsHolder
import interaction.Interaction
import interaction.InteractionSourceImpl
import java.io.File
import java.util.concurrent.CancellationException
import job.DeferredResult
import job.JobScope
import job.StartMode
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.jvm.internal.Lambda
import layout.Placeable
import layout.PlacementScope
import lists.ItemRegistry
import lists.ItemRegistryDisposable
import modifier.Modifier
import modifier.ZIndexModifier
import node.LayoutNode
import node.NodeDrawScope
import offset.Offsets
import pack.Packing
import pointer.MotionEventFilter
import pointer.PointerChange
import pointer.TouchDispatcher
import runtime.State
import unit.IntOffsets
import unit.PackedSize
import unit.Velocity
import velocity.VelocityTracker
import velocity.VelocityTracking

/**
 * Several single-argument lambdas merged into one class: [kind] selects the body,
 * [receiver] and [state] are the values it captured.
 */
class DispatchLambda(@JvmField val kind: Int, @JvmField val receiver: Any?, @JvmField val state: Any?) : Lambda<Any?>(1), Function1<Any?, Any?> {

    /**
     * Always selects kind 9, with the two-argument function as receiver and the converter as
     * state; the cast to Lambda means the function passed must be a Lambda subclass, or
     * construction throws.
     */
    constructor(function: Function2<*, *, *>, converter: VectorConverter) : this(9, function as Lambda<*>, converter)

    /**
     * Kinds 8, 10 to 13, 17, 18, 22 to 27 and the fallback ignore p0 and act only on receiver and
     * state; any kind not listed, including negative values, lands in the fallback branch, which
     * treats receiver as an ItemRegistry.
     */
    override fun invoke(p0: Any?): Any? = when (kind) {
        0 -> {
            // Reacts only when the incoming name equals the captured file's name by exact,
            // case-sensitive String equality; any other name is ignored and Unit is still
            // returned.
            if ((p0 as String) == (receiver as File).name) {
                val scope = state as SendScope
                // trySend is tried first so that the common case does not block the calling
                // thread.
                val sendResult = (scope as ScopedChannel).channel.trySend(Unit)
                if (sendResult is FailedResult) {
                    // the channel did not take the element right away: block until it does
                    Builders.runBlocking(EmptyCoroutineContext, BlockingSend(scope, Unit, null))
                }
            }
            Unit
        }
        1 -> {
            // The argument modifier comes first in the chain and the captured modifier is appended
            // after it, and the combined chain replaces the node's modifier.
            val combined = (p0 as Modifier).then(state as Modifier)
            (receiver as LayoutNode).updateModifier(combined)
            Unit
        }
        2 -> {
            val scope = p0 as PlacementScope
            val zIndex = (state as ZIndexModifier).zIndex
            val placeable = receiver as Placeable
            // The offset added is built from packed zeros, so the final position comes only from
            // placeable.apparentOffset.
            val position = Packing.packInts(0, 0)
            PlacementScope.handlePlacement(scope, placeable)
            // The z-index is read from the modifier at placement time, and no layer block is
            // passed.
            placeable.placeAt(IntOffsets.plus(position, placeable.apparentOffset), zIndex, null)
            Unit
        }
        3 -> {
            val scope = p0 as PlacementScope
            val layerBlock = (state as BlockLayerModifier).layerBlock
            // Unlike kinds 2 and 6, placement goes through placeWithLayer with the modifier's
            // layer block and no explicit offset; kind 4 does the same with a different modifier
            // type.
            PlacementScope.placeWithLayer(scope, receiver as Placeable, layerBlock)
            Unit
        }
        4 -> {
            val scope = p0 as PlacementScope
            val layerBlock = (state as SimpleLayerModifier).layerBlock
            PlacementScope.placeWithLayer(scope, receiver as Placeable, layerBlock)
            Unit
        }
        5 -> {
            // A null cause means the awaited work completed normally.
            val cause = p0 as Throwable?
            @Suppress("UNCHECKED_CAST")
            val completer = receiver as i_2<Any?>
            if (cause != null) {
                if (cause is CancellationException) {
                    // cancel the future without notifying listeners, then release the references
                    completer.d = true
                    val future = completer.b
                    // The three reference fields are nulled only when cancel(true) reports
                    // success; if there is no future or cancel returns false, they stay as they
                    // were.
                    if (future != null && future.e.cancel(true)) {
                        completer.a = null
                        completer.b = null
                        completer.c = null
                    }
                } else {
                    completer.b(cause)
                }
            } else {
                // On success the value is read from the captured deferred result, not from p0.
                completer.a((state as DeferredResult).completedValue())
            }
            Unit
        }
        6 -> {
            val scope = p0 as PlacementScope
            // Unlike kind 2, the z-index comes from the node's state holder and is read on every
            // invocation, so a changed state value takes effect at the next placement.
            val zIndex = (state as ZIndexNode).zIndexState.currentFloat()
            val placeable = receiver as Placeable
            val position = Packing.packInts(0, 0)
            PlacementScope.handlePlacement(scope, placeable)
            placeable.placeAt(IntOffsets.plus(position, placeable.apparentOffset), zIndex, null)
            Unit
        }
        7 -> {
            val segment = p0 as Segment
            val sizeScope = receiver as SizeAnimationScope
            // A state missing from sizeStates gives a packed size of 0L, so a segment with no
            // recorded initial size animates from zero.
            val initialState = sizeScope.sizeStates.get(segment.initialState()) as State<*>?
            val initialSize = if (initialState != null) (initialState.value as PackedSize).packed else 0L
            val targetState = sizeScope.sizeStates.get(segment.targetState()) as State<*>?
            val targetSize = if (targetState != null) (targetState.value as PackedSize).packed else 0L
            // The spec callback gets the initial size first and the target size second; if it
            // returns null, the default below applies too.
            val sizeTransform = (state as SizeTransformState).current.value as SizeTransform?
            val spec = sizeTransform?.let { transform ->
                (transform as SizeTransformImpl).sizeAnimationSpec.invoke(PackedSize(initialSize), PackedSize(targetSize)) as FiniteSpec?
            }
            // without a size transform or spec, fall back to the default spec
            spec ?: B_2.O(0.0f, null, 7)
        }
        8 -> {
            val registry = receiver as AnimationRegistry
            val entry = state as RegistryEntry
            // The entry is added before refreshPending is set, so anything reacting to the flag
            // finds the entry already in the list.
            registry.entries.add(entry)
            registry.refreshPending.value = true
            RegistryDisposable(registry, entry)
        }
        9 -> {
            val animationScope = p0 as AnimationScope
            val value = animationScope.valueState.value
            // The velocity is converted back from vector form with the captured converter, and the
            // callback then gets the current value and that velocity, in that order.
            val velocity = (state as VectorConverter).fromVector.invoke(animationScope.velocityVector)
            @Suppress("UNCHECKED_CAST")
            (receiver as Function2<Any?, Any?, Any?>).invoke(value, velocity)
            Unit
        }
        10 -> {
            // The transition runs in a coroutine started UNDISPATCHED, so it begins on the current
            // thread before launch returns; the returned disposable is a no-op.
            Builders.launch(receiver as JobScope, null, StartMode.UNDISPATCHED, LaunchTransition(state as Transition, null), 1)
            NoOpDisposable()
        }
        11 -> {
            val transition = receiver as Transition
            val child = state as Transition
            // The child is added here, and the returned disposable receives the same transition
            // and child.
            transition.childTransitions.add(child)
            ChildTransitionDisposable(transition, child)
        }
        12 -> {
            // Nothing is added to the transition at this point; only the disposable is built.
            DeferredAnimationDisposable(receiver as Transition, state as DeferredAnimation)
        }
        13 -> {
            val transition = receiver as Transition
            val animation = state as TransitionAnimation
            // The animation is added here, and the returned disposable receives the same
            // transition and animation.
            transition.animations.add(animation)
            AnimationDisposable(transition, animation)
        }
        14 -> {
            val event = p0 as MotionEvent
            val actionMasked = event.actionMasked
            val filter = state as MotionEventFilter
            // For ACTION_DOWN the filter's result sets the dispatcher state: true gives 2 and
            // false gives 3, and the cast throws if onTouchEvent returns something other than a
            // Boolean.
            if (actionMasked == MotionEvent.ACTION_DOWN) {
                // the down event decides whether the rest of the gesture is dispatched
                val dispatchState = if (!(filter.onTouchEvent.invoke(event) as Boolean)) 3 else 2
                (receiver as TouchDispatcher).dispatchState = dispatchState
            } else {
                // Every later event still goes to the filter, but its result is ignored, so only
                // the down event changes dispatchState.
                filter.onTouchEvent.invoke(event)
            }
            Unit
        }
        15 -> {
            val drawScope = p0 as NodeDrawScope
            // Content is drawn first, so the outline path is painted over it with the captured
            // brush.
            drawScope.drawContent()
            DrawScopes.drawPath(drawScope, (receiver as GenericOutline).path, state as Brush, 0.0f, null, 60)
            Unit
        }
        16 -> {
            val drawScope = p0 as NodeDrawScope
            drawScope.drawContent()
            // Works like kind 15, except the path is captured directly instead of being read from
            // an outline.
            DrawScopes.drawPath(drawScope, receiver as Path, state as Brush, 0.0f, null, 60)
            Unit
        }
        // The result of tryEmit is not checked.
        17 -> {
            (receiver as InteractionSourceImpl).tryEmit(state as Interaction)
            Unit
        }
        // Removes the captured request from the node's requests, and p0 is unused.
        18 -> {
            (receiver as BringIntoViewNode).requests.removeRequest(state as BringIntoViewRequest)
            Unit
        }
        19 -> {
            val change = p0 as PointerChange
            val tracker = receiver as VelocityTracker
            // The final pointer change is added to the tracker before the velocity is computed, so
            // the lift-off sample counts.
            VelocityTracking.addChange(tracker, change)
            val node = state as DragGestureNode
            val maximumVelocity = (M_2.q(node, Locals.viewConfiguration) as ViewConfiguration).maximumFlingVelocity()
            // The same maximum fling velocity caps both axes, and the check below requires both
            // components to be positive.
            val velocityLimit = Packing.packFloats(maximumVelocity, maximumVelocity)
            if (!(Velocity.x(velocityLimit) > 0.0f) || !(Velocity.y(velocityLimit) > 0.0f)) {
                O_2.N("maximumVelocity should be a positive value. You specified=" + Velocity.format(velocityLimit))
                throw NullPointerException()
            }
            val xAxis = tracker.xAxis
            val velocityX = xAxis.calculateVelocity(Velocity.x(velocityLimit))
            val yAxis = tracker.yAxis
            val velocity = Packing.packFloats(velocityX, yAxis.calculateVelocity(Velocity.y(velocityLimit)))
            // reset the tracker for the next gesture
            xAxis.samples.fill(null)
            xAxis.index = 0
            yAxis.samples.fill(null)
            yAxis.index = 0
            // All sample slots, both indices and lastEventTime are cleared after the velocity is
            // read, so the next gesture starts from an empty history.
            tracker.lastEventTime = 0L
            val events = node.dragEvents
            // Nothing is sent when the node has no event channel, but the tracker has already been
            // reset either way.
            if (events != null) {
                // NaN components become 0, e.g. a computed velocity of (NaN, 120) is sent as (0,
                // 120).
                val x = if (Velocity.x(velocity).isNaN()) 0.0f else Velocity.x(velocity)
                val y = if (!Velocity.y(velocity).isNaN()) Velocity.y(velocity) else 0.0f
                events.trySend(DragStopped(Packing.packFloats(x, y), null))
            }
            Unit
        }
        20 -> {
            val delta = (p0 as DragDelta).packed
            val node = state as DraggableNode
            // reverseDirection negates both axes before one is picked, e.g. delta (3, -5) on a
            // reversed vertical node gives 5, and on a non-reversed one gives -5.
            val adjusted = Offsets.times(if (node.reverseDirection) -1.0f else 1.0f, delta)
            val amount = if (node.orientation == Orientation.Vertical) Offsets.y(adjusted) else Offsets.x(adjusted)
            (receiver as DragScopeHolder).dragScope.onDelta.invoke(amount)
            Unit
        }
        21 -> {
            val delta = (p0 as DragDelta).packed
            // One of two keepAxis selectors is chosen by whether the orientation is Horizontal,
            // and only the result is passed on as the scroll delta.
            val scrollDelta = if ((state as ScrollingLogic).orientation == Orientation.Horizontal) {
                Offsets.keepAxis(1, delta)
            } else {
                Offsets.keepAxis(2, delta)
            }
            val source = NestedScrollSource.userInput
            val logic = (receiver as ScrollDragScope).logic
            // latestSource is set before either path runs, so the overscroll call reads user input
            // back from the logic.
            logic.latestSource = source
            val overscroll = logic.overscroll
            // Overscroll is used only when it exists and the state can scroll in at least one
            // direction; otherwise the delta goes straight to nested scroll dispatch.
            if (overscroll != null && (logic.scrollableState.canScrollForward() || logic.scrollableState.canScrollBackward())) {
                overscroll.applyToScroll(scrollDelta, logic.latestSource, logic.performScroll)
            } else {
                ScrollingLogic.dispatchScroll(logic, logic.nestedScope, scrollDelta, source)
            }
            Unit
        }
        22 -> {
            val accumulator = receiver as DeltaAccumulator
            // The pending delta is read and zeroed before the callback runs, so a delta added
            // during the callback is kept for the next call.
            val delta = accumulator.pendingDelta
            accumulator.pendingDelta = 0.0f
            @Suppress("UNCHECKED_CAST")
            (state as Function1<Float, Any?>).invoke(delta)
            Unit
        }
        23 -> {
            val holder = receiver as InsetsHolder
            val view = state as View
            // only the first user installs the listeners
            if (holder.accessCount == 0) {
                // Listeners are installed only while accessCount is 0, and the counter rises on
                // every call, the first included.
                val listener = holder.insetsListener
                ViewInsetsCompat.setOnApplyWindowInsetsListener(view, listener)
                // requestApplyInsets is called only on a view that is already attached to a
                // window.
                if (view.isAttachedToWindow) {
                    view.requestApplyInsets()
                }
                view.addOnAttachStateChangeListener(listener)
                InsetsAnimationCompat.setWindowInsetsAnimationCallback(view, listener)
            }
            holder.accessCount++
            InsetsDisposable(holder, view)
        }
        24 -> {
            val context = receiver as Context
            val applicationContext = context.applicationContext
            val callbacks = state as ConfigurationCallbacks
            // Callbacks are registered on the application context, while the disposable is given
            // the original context.
            applicationContext.registerComponentCallbacks(callbacks)
            ConfigurationCallbacksDisposable(context, callbacks)
        }
        25 -> {
            val context = receiver as Context
            val applicationContext = context.applicationContext
            val callbacks = state as ResourceCallbacks
            // Same as kind 24, but with resource callbacks.
            applicationContext.registerComponentCallbacks(callbacks)
            ResourceCallbacksDisposable(context, callbacks)
        }
        26 -> {
            val dispatcher = receiver as UiDispatcher
            val callback = state as FrameAwaiter
            // The callback is removed under the dispatcher's lock, the same object that guards
            // pendingFrameCallbacks here.
            synchronized(dispatcher.lock) {
                dispatcher.pendingFrameCallbacks.remove(callback)
            }
            Unit
        }
        27 -> {
            (receiver as FrameClock).choreographer.removeFrameCallback(state as FrameAwaiter)
            Unit
        }
        28 -> {
            val owners = p0 as ViewTreeOwners
            val composition = receiver as WrappedComposition
            // A disposed composition ignores new owners and content entirely.
            if (!composition.disposed) {
                val lifecycle = owners.lifecycleOwner.lifecycle
                val content = state as ComposableLambda
                composition.lastContent = content
                // The first call stores the lifecycle and adds the composition as an observer
                // without setting content here; later calls set the wrapped content only when the
                // lifecycle is at least CREATED, and otherwise just record lastContent.
                if (composition.addedToLifecycle == null) {
                    composition.addedToLifecycle = lifecycle
                    lifecycle.addObserver(composition)
                } else if (lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED)) {
                    composition.original.setContent(ComposableLambda(-2000640158, true, ContentWrapper(composition, content, 1)))
                }
            }
            Unit
        }
        else -> {
            val registry = receiver as ItemRegistry
            val item = state
            // This runs for every kind not matched above; state is added as it is, and may be
            // null.
            registry.items.add(item)
            ItemRegistryDisposable(registry, item)
        }
    }
}
