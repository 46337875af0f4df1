/*
 * Layout modifier node that animates a child's size, offset and layer values for an enter/exit
 * transition. measure first refreshes a cached alignment, which is kept while the transition's
 * current and target states differ and dropped once they match. In a lookahead pass it measures
 * the child, records that size in lastSize and places the child unchanged. In the main pass, if
 * isEnabled returns true, it drives the size, offset and alpha, scale and origin animations, then
 * places the child at the aligned, slid offset with a layer block; otherwise it places the child
 * as measured. onAttach resets lastSize so a size from an earlier attachment is not reused.
 */
package app.transitions;

import animation.AnimatedValue;
import animation.DeferredAnimation;
import animation.TransitionState;

import app.layout.IntSize;
import app.layout.LayoutDirection;
import app.layout.Offset;

import geo.GeoFormatter;

import graphics.brush.TransformOrigin;

import kotlin.jvm.functions.Function0;

import lambdas.TripleLambda;

import measure.LayoutChild;
import measure.LayoutPlaceable;
import measure.LayoutResult;
import measure.LayoutScope;

import org.jetbrains.annotations.NotNull;

import placement.PlaceableLambda;

import runtime.DateUtils;

import ui.AlignmentImpl;
import ui.AlignmentRule;
import ui.Alignments;

public final class AnimatedSizeNode extends IntrinsicSizeModifierNode {

    public TransitionState visibilityState;
    public DeferredAnimation enterTransition;
    public DeferredAnimation scaleTransition;
    public DeferredAnimation slideTransition;
    public EnterSpec slideSpec;
    public ExitSpec sizeSpec;
    public LayerBlock sizeState;
    public Function0 isEnabled;
    /**
     * Packed width and height from the last lookahead measure, or UnsetOffset when none has been
     * recorded since attach.
     */
    public long lastSize;
    /**
     * Alignment for the running transition; null while the states are settled, and fixed once
     * chosen until they settle.
     */
    public AlignmentRule cachedAlignment;
    /**
     * Spec lambdas bound to this node, passed as the first argument to the size animation (index
     * 0) and the slide animation (index 1).
     */
    public final NodeSpecLambda enterKey;
    public final NodeSpecLambda exitKey;

    public AnimatedSizeNode(
            @NotNull TransitionState visibilityState,
            DeferredAnimation enterTransition,
            DeferredAnimation scaleTransition,
            DeferredAnimation slideTransition,
            @NotNull EnterSpec slideSpec,
            @NotNull ExitSpec sizeSpec,
            @NotNull Function0<Boolean> isEnabled,
            @NotNull LayerBlock sizeState) {
        this.visibilityState = visibilityState;
        this.enterTransition = enterTransition;
        this.scaleTransition = scaleTransition;
        this.slideTransition = slideTransition;
        this.slideSpec = slideSpec;
        this.sizeSpec = sizeSpec;
        this.isEnabled = isEnabled;
        this.sizeState = sizeState;

        // Starts unset, so the first main pass before any lookahead falls back to the measured
        // size.
        lastSize = UnsetOffsetHolder.UnsetOffset;
        DateUtils.makeConstraints(0, 0, 15);
        enterKey = new NodeSpecLambda(this, 0);
        exitKey = new NodeSpecLambda(this, 1);
    }

    @Override
    public final LayoutResult measure_3p2s80s(LayoutScope scope, LayoutChild child, long constraints) {
        // Equal current and target states mean nothing is moving, so the alignment is dropped.
        // Otherwise it is resolved only once, so it cannot switch partway through a transition.
        if (visibilityState.transitionState.getCurrentState() == visibilityState.targetState.getValue()) {
            cachedAlignment = null;
        } else if (cachedAlignment == null) {
            AlignmentRule align = findAlignment();
            if (align == null) {
                // Used when neither spec's size change supplies an alignment.
                align = Alignments.DEFAULT;
            }
            cachedAlignment = align;
        }
        if (scope.isLookahead()) {
            LayoutPlaceable placeable = child.measure(constraints);
            // Width goes in the high 32 bits and height in the low 32 bits, as the unpacking below
            // shows. For example, 200 by 100 packs to (200 << 32) | 100.
            long measuredSize = GeoFormatter.packInts(placeable.width, placeable.height);
            lastSize = measuredSize;
            return LayoutScope.layout(scope, (int) (measuredSize >> 32), (int) (measuredSize & 4294967295L), new PlaceableLambda(placeable, 4));
        }
        // The enter/exit animations apply only when this returns true; otherwise the branch after
        // this block lays the child out as measured.
        if (((Boolean) isEnabled.invoke()).booleanValue()) {
            // The cast requires the layer state to be an EnterExitLayerBlock; any other LayerBlock
            // throws ClassCastException here.
            EnterExitLayerBlock block = (EnterExitLayerBlock) sizeState;
            DeferredAnimation alphaAnimation = block.alphaAnimation;
            EnterSpec enter = block.enter;
            ExitSpec exit = block.exit;
            // Alpha and scale each animate from two spec lambdas over enter and exit, told apart
            // by the indices 0 to 3; a missing animation leaves its value null.
            AnimatedValue alphaValue = alphaAnimation != null ? alphaAnimation.animate(new SpecLambda(enter, exit, 0), new SpecLambda(enter, exit, 1)) : null;
            DeferredAnimation scaleAnimation = block.scaleAnimation;
            AnimatedValue scaleValue = scaleAnimation != null ? scaleAnimation.animate(new SpecLambda(enter, exit, 2), new SpecLambda(enter, exit, 3)) : null;
            TransformOrigin origin;
            // While entering the enter scale origin wins, otherwise the exit one.
            if (block.transition.transitionState.getCurrentState() == EnterExitState.PreEnter) {
                ScaleChange enterScale = enter.getData().scale;
                if (enterScale != null) {
                    origin = new TransformOrigin(enterScale.transformOrigin);
                } else {
                    ScaleChange exitScale = exit.getData().scale;
                    if (exitScale != null) {
                        origin = new TransformOrigin(exitScale.transformOrigin);
                    } else {
                        origin = null;
                    }
                }
            } else {
                ScaleChange exitScale = exit.getData().scale;
                if (exitScale != null) {
                    origin = new TransformOrigin(exitScale.transformOrigin);
                } else {
                    ScaleChange enterScale = enter.getData().scale;
                    if (enterScale != null) {
                        origin = new TransformOrigin(enterScale.transformOrigin);
                    } else {
                        origin = null;
                    }
                }
            }
            // The origin animation uses the shared origin spec, with a target built from the
            // chosen origin and both specs.
            DeferredAnimation originAnimation = block.originAnimation;
            AnimatedValue originValue;
            if (originAnimation != null) {
                TripleLambda originLambda = new TripleLambda(origin, enter, exit, 7);
                originValue = originAnimation.animate(SpecLambdas.ORIGIN_SPEC, originLambda);
            } else {
                originValue = null;
            }
            // Bundles the three animated layer values, any of which may be null, for the layer
            // block applied at placement.
            TripleLambda layerLambda = new TripleLambda(alphaValue, scaleValue, originValue, 6);
            LayoutPlaceable placeable = child.measure(constraints);
            long measuredSize = GeoFormatter.packInts(placeable.width, placeable.height);
            long currentSize;
            // Prefers the lookahead size; if no lookahead has run since attach, it falls back to
            // this pass's measured size.
            if (!IntSize.isEqual(lastSize, UnsetOffsetHolder.UnsetOffset)) {
                currentSize = lastSize;
            } else {
                currentSize = measuredSize;
            }
            DeferredAnimation sizeAnimation = enterTransition;
            AnimatedValue animatedSize;
            if (sizeAnimation != null) {
                TargetValueLambda sizeTarget = new TargetValueLambda(this, currentSize, 0);
                animatedSize = sizeAnimation.animate(enterKey, sizeTarget);
            } else {
                animatedSize = null;
            }
            // Takes the size animation's current value, or the measured size if there is none, and
            // clamps it into the incoming constraints.
            long targetSize = DateUtils.constrainSize(constraints, animatedSize != null ? ((IntSize) animatedSize.getValue()).packedValue : measuredSize);
            DeferredAnimation scaleOffsetAnimation = scaleTransition;
            long scaleOffset;
            if (scaleOffsetAnimation != null) {
                TargetValueLambda scaleTarget = new TargetValueLambda(this, currentSize, 1);
                // With no scale animation the offset is zero, which moves nothing.
                scaleOffset = ((Offset) scaleOffsetAnimation.animate(SpecLambdas.OFFSET_SPEC, scaleTarget).getValue()).packedValue;
            } else {
                scaleOffset = 0L;
            }
            DeferredAnimation slideAnimation = slideTransition;
            long slideOffset;
            if (slideAnimation != null) {
                TargetValueLambda slideTarget = new TargetValueLambda(this, currentSize, 2);
                slideOffset = ((Offset) slideAnimation.animate(exitKey, slideTarget).getValue()).packedValue;
            } else {
                slideOffset = 0L;
            }
            AlignmentRule alignment = cachedAlignment;
            long alignOffset;
            if (alignment != null) {
                // Aligns the lookahead size within the target size, always using Ltr.
                alignOffset = ((AlignmentImpl) alignment).align(currentSize, targetSize, LayoutDirection.Ltr);
            } else {
                alignOffset = 0L;
            }
            // The final placement offset is the alignment offset combined with the slide offset.
            long placeOffset = Offset.combine(alignOffset, slideOffset);
            return LayoutScope.layout(scope, (int) (targetSize >> 32), (int) (targetSize & 4294967295L), new PlaceWithOffsetLambda(
                    placeable,
                    placeOffset,
                    scaleOffset,
                    layerLambda,
                    0
            ));
        }
        // Disabled path: no animations run, and the child's measured size is reported as is.
        LayoutPlaceable placeable = child.measure(constraints);
        return LayoutScope.layout(scope, placeable.width, placeable.height, new PlaceableLambda(placeable, 5));
    }

    /**
     * Chooses the alignment from the size change of the spec for the current direction:
     * slideSpec's when moving from PreEnter to Visible, otherwise sizeSpec's. If that spec has no
     * alignment it falls back to the other spec's alignment, and returns null if neither has one.
     */
    public final AlignmentRule findAlignment() {
        boolean entering = visibilityState.getSegment().isTransitioningTo(EnterExitState.PreEnter, EnterExitState.Visible);
        AlignmentRule result = null;
        AlignmentRule alignment;
        if (entering) {
            ChangeSize change = slideSpec.getData().changeSize;
            if (change == null || (alignment = change.alignment) == null) {
                ChangeSize fallback = sizeSpec.getData().changeSize;
                if (fallback != null) {
                    result = fallback.alignment;
                }
                return result;
            }
        } else {
            ChangeSize change = sizeSpec.getData().changeSize;
            if (change == null || (alignment = change.alignment) == null) {
                ChangeSize fallback = slideSpec.getData().changeSize;
                if (fallback != null) {
                    result = fallback.alignment;
                }
                return result;
            }
        }
        result = alignment;
        return result;
    }

    @Override
    public final void onAttach() {
        super.onAttach();
        // Clears any size kept from a previous attachment, so the next main pass uses a fresh
        // measure until a lookahead records a new size.
        lastSize = UnsetOffsetHolder.UnsetOffset;
    }
}
