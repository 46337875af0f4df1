/*
 * A single two-argument function class serves as several composable callbacks and as the
 * scaffold's measure policy, with the integer index choosing which role an instance plays.
 * Branches 0 to 2 pass the stored arguments on, together with a composer and recomputed change
 * flags. Branch 3 calls ScaffoldSlots.TopBarSlot with the stored slots. Branch 4 works out the
 * main content padding and calls the content. Any other index measures and lays out the scaffold:
 * it subcomposes the top bar, snackbar, floating action button, bottom bar and main content in
 * that order, builds a branch-4 instance carrying the bar results so the body padding matches
 * them, and hands everything to ScaffoldPlacer.
 */
package scaffold

import androidx.fragment.app.T_2
import app.animation.TransitionModel
import app.constraints.ConstraintsMath
import app.content.VisibilityContent
import app.insets.ContentInsets
import app.layout.Constraints
import app.layout.LayoutDirection
import app.measure.Layout
import app.measure.MeasureScope
import app.measure.Placeable
import app.motion.EnterTransition
import app.motion.ExitTransition
import app.runtime.Composer
import app.runtime.ComposerFlags
import app.runtime.ComposerImpl
import app.transitions.InsetsPadding
import app.transitions.TransitionState
import app.ui.Alignment
import app.ui.Modifier
import app.ui3.ScaffoldContentLambda
import app.ui3.ScaffoldPlacer
import app.ui3.ScaffoldPositions
import app.ui3.ScaffoldSlots
import app.ui3.SlotId
import app.ui3.SnackbarPlacement
import kotlin.jvm.internal.Lambda
import java.util.ArrayList

/**
 * Arguments are held in untyped fields whose meaning depends on index. Each constructor's
 * assignment order must therefore agree with the casts in the matching branch of invoke, because a
 * mismatch only shows up as a ClassCastException when the function is called. super(2) records an
 * arity of two.
 */
class ScaffoldLambda : Lambda<Any?>, Function2<Any?, Any?, Any?> {
    /**
     * Selects the branch of invoke. The first four constructors fix it at 3, 0, 1 and 2. Only the
     * last constructor takes it as a parameter, and that is the only way to reach branch 4 and the
     * measure branch.
     */
    @JvmField val index: Int
    /**
     * Carries change flags in branches 0 to 2 and is passed first to TopBarSlot in branch 3. In
     * branch 4 it holds the top bar height in pixels, and in the measure branch it selects the
     * floating action button position.
     */
    @JvmField val intArg: Int
    /**
     * arg0 to arg5 are reused slots. In the measure branch, arg0, arg1, arg2 and arg4 are the top
     * bar, snackbar, floating action button and bottom bar content, arg3 is the insets and arg5 is
     * the main content.
     */
    @JvmField val arg0: Any?
    @JvmField val arg5: Any?
    @JvmField val arg1: Any?
    @JvmField val arg2: Any?
    @JvmField val arg3: Any?
    @JvmField val arg4: Any?

    constructor(
        intArg: Int,
        topBar: Function2<*, *, *>,
        content: ScaffoldContentFn,
        snackbar: Function2<*, *, *>,
        fab: Function2<*, *, *>,
        contentInsets: ContentInsets,
        bottomBar: Function2<*, *, *>,
    ) : super(2) {
        // Setup for branch 3: topBar goes to arg0 and content to arg5, and invoke hands them to
        // TopBarSlot in this constructor's parameter order.
        index = 3
        this.intArg = intArg
        arg0 = topBar
        arg5 = content
        arg1 = snackbar
        arg2 = fab
        arg3 = contentInsets
        arg4 = bottomBar
    }

    /**
     * Branch 0 keeps the content in arg5 and later invokes it with arg0 to arg4, in the order they
     * arrive here.
     */
    constructor(content: ScaffoldContentFn, arg0: Any?, arg1: Any?, arg2: Any?, arg3: Any?, arg4: Any?, intArg: Int) : super(2) {
        index = 0
        arg5 = content
        this.arg0 = arg0
        this.arg1 = arg1
        this.arg2 = arg2
        this.arg3 = arg3
        this.arg4 = arg4
        this.intArg = intArg
    }

    constructor(
        transition: TransitionModel,
        modifier: Modifier,
        function: Function1<*, *>,
        alignment: Alignment,
        function1: Function1<*, *>,
        content: ScaffoldContentFn,
        intArg: Int,
    ) : super(2) {
        // Branch 1 stores the six values in parameter order as arg0 to arg5, and invoke passes
        // them on to T_2.a in that same order.
        index = 1
        arg0 = transition
        arg1 = modifier
        arg2 = function
        arg3 = alignment
        arg4 = function1
        arg5 = content
        this.intArg = intArg
    }

    constructor(
        transition: TransitionModel,
        visible: Function1<*, *>,
        modifier: Modifier,
        enter: EnterTransition,
        exit: ExitTransition,
        content: VisibilityContent,
        intArg: Int,
    ) : super(2) {
        // Branch 2 stores the transition in arg5 rather than arg0, which shifts every other
        // parameter down one slot. Invoke undoes this by passing arg5 first.
        index = 2
        arg5 = transition
        arg0 = visible
        arg1 = modifier
        arg2 = enter
        arg3 = exit
        arg4 = content
        this.intArg = intArg
    }

    /**
     * The measure branch uses this constructor with index 4 to build the padded body content. The
     * measure policy itself must also come from here, with an index outside 0 to 4.
     */
    constructor(arg0: Any?, arg1: Any?, arg2: Any?, intArg: Int, arg3: Any?, arg4: Any?, content: ScaffoldContentFn, index: Int) : super(2) {
        this.index = index
        this.arg0 = arg0
        this.arg1 = arg1
        this.arg2 = arg2
        this.intArg = intArg
        this.arg3 = arg3
        this.arg4 = arg4
        arg5 = content
    }

    /**
     * p1 is the composer in branches 0 to 4 and the measure scope otherwise. p2 is the integer
     * change flags or the packed Constraints value. Every branch returns Unit except the measure
     * branch, which returns the layout result.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (index) {
            0 -> {
                val composer = p1 as Composer
                (p2 as Number).toInt()
                // p2 is cast only as a type check and its value is dropped. The flags come from
                // intArg alone, with 1 ORed in after updateChangedFlags.
                val changed = ComposerFlags.updateChangedFlags(intArg) or 1
                (arg5 as ScaffoldContentFn).invoke(arg0, arg1, arg2, arg3, arg4, composer, changed)
                return Unit
            }
            1 -> {
                val composer = p1 as Composer
                (p2 as Number).toInt()
                // Here 1 is ORed into intArg before updateChangedFlags runs, the reverse of the
                // order used in branch 0.
                val changed = ComposerFlags.updateChangedFlags(1 or intArg)
                T_2.a(
                    arg0 as TransitionModel,
                    arg1 as Modifier,
                    arg2 as Function1<Any?, Any?>,
                    arg3 as Alignment,
                    arg4 as Function1<Any?, Any?>,
                    arg5 as ScaffoldContentFn,
                    composer,
                    changed,
                )
                return Unit
            }
            2 -> {
                val composer = p1 as Composer
                (p2 as Number).toInt()
                val changed = ComposerFlags.updateChangedFlags(1 or intArg)
                // Same flag computation as branch 1. arg5 is passed first so that the order taken
                // by the fourth constructor is restored.
                androidx.compose.animation.a_2.d(
                    arg5 as TransitionModel,
                    arg0 as Function1<Any?, Any?>,
                    arg1 as Modifier,
                    arg2 as EnterTransition,
                    arg3 as ExitTransition,
                    arg4 as VisibilityContent,
                    composer,
                    changed,
                )
                return Unit
            }
            3 -> {
                val composer = p1 as Composer
                // The call skips to the group end only when the low two bits of p2 equal 2 and the
                // composer reports skipping. For example, p2 = 2 skips but p2 = 3 recomposes. The
                // ComposerImpl cast is evaluated only after the bit test passes.
                if (((p2 as Number).toInt() and 3) == 2 && (composer as ComposerImpl).skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // TopBarSlot receives the position value first and a literal 0 as its change
                    // flags, whatever p2 was.
                    ScaffoldSlots.TopBarSlot(
                        intArg,
                        arg0 as Function2<Any?, Any?, Any?>,
                        arg5 as ScaffoldContentFn,
                        arg1 as Function2<Any?, Any?, Any?>,
                        arg2 as Function2<Any?, Any?, Any?>,
                        arg3 as ContentInsets,
                        arg4 as Function2<Any?, Any?, Any?>,
                        composer,
                        0,
                    )
                }
                return Unit
            }
            4 -> {
                val composer = p1 as Composer
                // Same skip test as branch 3, so a skipping composer with p2 and 3 equal to 2
                // leaves the previous body content in place.
                if (((p2 as Number).toInt() and 3) == 2 && (composer as ComposerImpl).skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val measureScope = arg1 as MeasureScope
                    val insetsPadding = InsetsPadding(arg0 as TransitionState, measureScope)
                    // Without a top bar the inset padding applies, otherwise the top bar height
                    val top = if ((arg2 as ArrayList<*>).isEmpty()) insetsPadding.calculateTopPadding() else measureScope.toDp(intArg)
                    // The bottom bar height counts only when the bottom bar list is non-empty and
                    // the stored height is non-null. A 200 px bottom bar gives toDp(200); anything
                    // else falls back to the inset's bottom padding.
                    val bottomBarHeight: Int?
                    val bottom = if (!(arg3 as ArrayList<*>).isEmpty() && (arg4 as Int?).also { bottomBarHeight = it } != null) {
                        measureScope.toDp(bottomBarHeight!!)
                    } else {
                        insetsPadding.calculateBottomPadding()
                    }
                    // The computed top and bottom are the second and fourth arguments. Each sits
                    // beside a value derived from the insets and the current layout direction, and
                    // the result goes to the main content with change flags 0.
                    val padding = androidx.compose.foundation.layout.a_2.c(
                        androidx.compose.foundation.layout.a_2.g(insetsPadding, measureScope.layoutDirection),
                        top,
                        androidx.compose.foundation.layout.a_2.f(insetsPadding, measureScope.layoutDirection),
                        bottom,
                    )
                    (arg5 as ScaffoldContentFn).invoke(padding, composer, 0)
                }
                return Unit
            }
            else -> {
                // Any index other than 0 to 4 lands here, so p1 must be a MeasureScope and p2 a
                // Constraints holder, or the casts throw.
                val measureScope = p1 as MeasureScope
                val constraints = (p2 as Constraints).value
                // The scaffold reports the maximum width and height of the incoming constraints as
                // its own size. Every horizontal position below is computed against layoutWidth.
                val layoutWidth = Constraints.getMaxWidth(constraints)
                val layoutHeight = Constraints.getMaxHeight(constraints)
                // Same maximums, minimum width and height reset to 0
                val looseConstraints = Constraints.copyDefault(constraints, 0, 0, 0, 0, 10)

                // Each slot is subcomposed under its own SlotId, and every measurable in it is
                // measured exactly once, in list order.
                val topBarMeasurables = measureScope.subcompose(SlotId.TopBar, arg0 as Function2<Any?, Any?, Any?>)
                val topBarPlaceables = ArrayList<Placeable>(topBarMeasurables.size)
                val topBarCount = topBarMeasurables.size
                var position = 0
                while (position < topBarCount) {
                    topBarPlaceables.add(topBarMeasurables[position].measure(looseConstraints))
                    position++
                }
                // The strict comparison keeps the first placeable with the greatest height: for
                // heights 40, 56 and 56 the second one wins. With a single placeable the loop is
                // never entered and that placeable is returned.
                val tallestTopBar = if (topBarPlaceables.isEmpty()) {
                    null
                } else {
                    var tallest = topBarPlaceables[0]
                    var maxHeight = tallest.height
                    val lastIndex = topBarPlaceables.lastIndex
                    var current = 1
                    if (1 <= lastIndex) {
                        while (true) {
                            val candidate = topBarPlaceables[current]
                            val candidateHeight = candidate.height
                            if (maxHeight < candidateHeight) {
                                maxHeight = candidateHeight
                                tallest = candidate
                            }
                            if (current == lastIndex) break
                            current++
                        }
                    }
                    tallest
                }
                // A missing top bar gives 0. Branch 4 then uses the inset padding, because it
                // tests the placeable list rather than this height.
                val topBarHeight = tallestTopBar?.height ?: 0

                val snackbarMeasurables = measureScope.subcompose(SlotId.Snackbar, arg1 as Function2<Any?, Any?, Any?>)
                val snackbarPlaceables = ArrayList<Placeable>(snackbarMeasurables.size)
                val snackbarCount = snackbarMeasurables.size
                val insets = arg3 as TransitionState
                position = 0
                // The insets are read again for every snackbar measurable, using the current
                // layout direction for the left and right values.
                while (position < snackbarCount) {
                    // Measured inside the horizontal and bottom insets
                    snackbarPlaceables.add(
                        snackbarMeasurables[position].measure(
                            ConstraintsMath.offset(
                                -insets.getLeft(measureScope, measureScope.layoutDirection) - insets.getRight(measureScope, measureScope.layoutDirection),
                                -insets.getBottom(measureScope),
                                looseConstraints,
                            )
                        )
                    )
                    position++
                }
                val tallestSnackbar = if (snackbarPlaceables.isEmpty()) {
                    null
                } else {
                    var tallest = snackbarPlaceables[0]
                    var maxHeight = tallest.height
                    val lastIndex = snackbarPlaceables.lastIndex
                    if (1 <= lastIndex) {
                        var current = 1
                        while (true) {
                            val candidate = snackbarPlaceables[current]
                            val candidateHeight = candidate.height
                            if (maxHeight < candidateHeight) {
                                maxHeight = candidateHeight
                                tallest = candidate
                            }
                            if (current == lastIndex) break
                            current++
                        }
                    }
                    tallest
                }
                // Height and width are chosen separately, so they can come from different snackbar
                // placeables. Both are 0 when there is no snackbar.
                val snackbarHeight = if (tallestSnackbar != null) tallestSnackbar.height else 0
                val widestSnackbar = if (snackbarPlaceables.isEmpty()) {
                    null
                } else {
                    var widest = snackbarPlaceables[0]
                    var maxWidth = widest.width
                    val lastIndex = snackbarPlaceables.lastIndex
                    var current = 1
                    if (1 <= lastIndex) {
                        while (true) {
                            val candidate = snackbarPlaceables[current]
                            val candidateWidth = candidate.width
                            if (maxWidth < candidateWidth) {
                                maxWidth = candidateWidth
                                widest = candidate
                            }
                            if (current == lastIndex) break
                            current++
                        }
                    }
                    widest
                }
                val snackbarWidth = if (widestSnackbar != null) widestSnackbar.width else 0

                val fabMeasurables = measureScope.subcompose(SlotId.Fab, arg2 as Function2<Any?, Any?, Any?>)
                val fabPlaceables = ArrayList<Placeable>(fabMeasurables.size)
                val fabCount = fabMeasurables.size
                position = 0
                while (position < fabCount) {
                    // Floating action buttons are measured against the same inset-reduced
                    // constraints as the snackbar.
                    var placeable: Placeable? = fabMeasurables[position].measure(
                        ConstraintsMath.offset(
                            -insets.getLeft(measureScope, measureScope.layoutDirection) - insets.getRight(measureScope, measureScope.layoutDirection),
                            -insets.getBottom(measureScope),
                            looseConstraints,
                        )
                    )
                    // Empty floating action buttons are left out
                    if (placeable!!.height == 0 || placeable.width == 0) {
                        placeable = null
                    }
                    if (placeable != null) {
                        fabPlaceables.add(placeable)
                    }
                    position++
                }
                // fabPlacement stays null unless at least one button has non-zero width and
                // height. That guard is what makes the later !! on widestFab and tallestFab hold.
                val fabPlacement: SnackbarPlacement?
                if (!fabPlaceables.isEmpty()) {
                    val widestFab = if (fabPlaceables.isEmpty()) {
                        null
                    } else {
                        var widest = fabPlaceables[0]
                        var maxWidth = widest.width
                        val lastIndex = fabPlaceables.lastIndex
                        if (1 <= lastIndex) {
                            var current = 1
                            while (true) {
                                val candidate = fabPlaceables[current]
                                val candidateWidth = candidate.width
                                if (maxWidth < candidateWidth) {
                                    maxWidth = candidateWidth
                                    widest = candidate
                                }
                                if (current == lastIndex) break
                                current++
                            }
                        }
                        widest
                    }
                    val fabWidth = widestFab!!.width
                    val tallestFab = if (fabPlaceables.isEmpty()) {
                        null
                    } else {
                        var tallest = fabPlaceables[0]
                        var maxHeight = tallest.height
                        val lastIndex = fabPlaceables.lastIndex
                        var current = 1
                        if (1 <= lastIndex) {
                            while (true) {
                                val candidate = fabPlaceables[current]
                                val candidateHeight = candidate.height
                                if (maxHeight < candidateHeight) {
                                    maxHeight = candidateHeight
                                    tallest = candidate
                                }
                                if (current == lastIndex) break
                                current++
                            }
                        }
                        tallest
                    }
                    val fabHeight = tallestFab!!.height
                    // In the isStart branch, the button sits spacing from the left edge in
                    // left-to-right and spacing from the right edge otherwise. Positions other
                    // than End and EndOverlay are centred, and End or EndOverlay mirror the start
                    // case. With layoutWidth 1080, fabWidth 168 and spacing rounding to 48 px,
                    // centred gives (1080 - 168) / 2 = 456 and end in left-to-right gives 1080 -
                    // 48 - 168 = 864.
                    val isStart = intArg == 0
                    val ltr = LayoutDirection.Ltr
                    val fabLeft = if (isStart) {
                        if (measureScope.layoutDirection == ltr) {
                            measureScope.roundToPx(ScaffoldSlots.fabSpacing)
                        } else {
                            layoutWidth - measureScope.roundToPx(ScaffoldSlots.fabSpacing) - fabWidth
                        }
                    } else if (intArg != ScaffoldPositions.End && intArg != ScaffoldPositions.EndOverlay) {
                        (layoutWidth - fabWidth) / 2
                    } else if (measureScope.layoutDirection != ltr) {
                        measureScope.roundToPx(ScaffoldSlots.fabSpacing)
                    } else {
                        layoutWidth - measureScope.roundToPx(ScaffoldSlots.fabSpacing) - fabWidth
                    }
                    // The placement records the button's left edge together with the widest width
                    // and the tallest height found above.
                    fabPlacement = SnackbarPlacement(fabLeft, fabWidth, fabHeight)
                } else {
                    fabPlacement = null
                }

                // Unlike the other slots, the bottom bar content is wrapped before it is
                // subcomposed.
                val bottomBarMeasurables = measureScope.subcompose(
                    SlotId.BottomBar,
                    ScaffoldContentFn(-2146438447, true, ScaffoldContentLambda(arg4 as Function2<Any?, Any?, Any?>, 2)),
                )
                val bottomBarPlaceables = ArrayList<Placeable>(bottomBarMeasurables.size)
                val bottomBarCount = bottomBarMeasurables.size
                position = 0
                while (position < bottomBarCount) {
                    bottomBarPlaceables.add(bottomBarMeasurables[position].measure(looseConstraints))
                    position++
                }
                val tallestBottomBar = if (bottomBarPlaceables.isEmpty()) {
                    null
                } else {
                    var tallest = bottomBarPlaceables[0]
                    var maxHeight = tallest.height
                    val lastIndex = bottomBarPlaceables.lastIndex
                    var current = 1
                    if (1 <= lastIndex) {
                        while (true) {
                            val candidate = bottomBarPlaceables[current]
                            val candidateHeight = candidate.height
                            if (maxHeight < candidateHeight) {
                                maxHeight = candidateHeight
                                tallest = candidate
                            }
                            if (current == lastIndex) break
                            current++
                        }
                    }
                    tallest
                }
                // Null rather than 0 marks a missing bottom bar. Both the offsets below and branch
                // 4 rely on that distinction.
                val bottomBarHeight: Int? = if (tallestBottomBar != null) tallestBottomBar.height else null

                // Gives the distance from the layout bottom to the top of the button. With a
                // bottom bar and a position other than EndOverlay, it is bottom bar height plus
                // button height plus spacing, e.g. 200 + 168 + 48 = 416. Otherwise it is spacing
                // plus button height plus the bottom inset, e.g. 48 + 168 + 60 = 276.
                val fabOffsetFromBottom: Int? = if (fabPlacement != null) {
                    val fabHeight = fabPlacement.height
                    val first: Int
                    val second: Int
                    if (bottomBarHeight != null) {
                        if (intArg != ScaffoldPositions.EndOverlay) {
                            first = bottomBarHeight + fabHeight
                            second = measureScope.roundToPx(ScaffoldSlots.fabSpacing)
                        } else {
                            first = measureScope.roundToPx(ScaffoldSlots.fabSpacing) + fabHeight
                            second = insets.getBottom(measureScope)
                        }
                    } else {
                        first = measureScope.roundToPx(ScaffoldSlots.fabSpacing) + fabHeight
                        second = insets.getBottom(measureScope)
                    }
                    second + first
                } else {
                    null
                }
                // The snackbar is stacked on the first of these that exists: the button offset,
                // the bottom bar height or the bottom inset. A 120 px snackbar over a button
                // offset of 416 gives 536. With no snackbar, or one of zero height, the offset is
                // 0.
                val snackbarOffsetFromBottom = if (snackbarHeight != 0) {
                    snackbarHeight + (fabOffsetFromBottom ?: bottomBarHeight ?: insets.getBottom(measureScope))
                } else {
                    0
                }

                // The main content is measured last because its padding depends on the top and
                // bottom bar results. This instance takes the branch 4 path, with the top bar
                // height as intArg and the bottom bar height as arg4.
                val bodyContent = ScaffoldLambda(arg3 as TransitionState, measureScope, topBarPlaceables, topBarHeight, bottomBarPlaceables, bottomBarHeight, arg5 as ScaffoldContentFn, 4)
                val bodyMeasurables = measureScope.subcompose(SlotId.MainContent, ScaffoldContentFn(-1213360416, true, bodyContent))
                val bodyPlaceables = ArrayList<Placeable>(bodyMeasurables.size)
                val bodyCount = bodyMeasurables.size
                position = 0
                while (position < bodyCount) {
                    // The body gets the loose constraints for the full layout size. Bar and inset
                    // space reach it only as padding, never as smaller constraints.
                    bodyPlaceables.add(bodyMeasurables[position].measure(looseConstraints))
                    position++
                }
                // The layout's size is the constraint maximum, and ScaffoldPlacer receives every
                // placeable list, the button placement, the snackbar width and both bottom offsets
                // computed above.
                return Layout.layout(
                    measureScope,
                    layoutWidth,
                    layoutHeight,
                    ScaffoldPlacer(
                        bodyPlaceables,
                        topBarPlaceables,
                        snackbarPlaceables,
                        bottomBarPlaceables,
                        fabPlacement,
                        layoutWidth,
                        snackbarWidth,
                        arg3 as TransitionState,
                        measureScope,
                        layoutHeight,
                        snackbarOffsetFromBottom,
                        bottomBarHeight,
                        fabPlaceables,
                        fabOffsetFromBottom,
                    ),
                )
            }
        }
    }
}
