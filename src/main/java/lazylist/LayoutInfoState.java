/*
 * Fixed, empty MeasureResult chosen by an integer variant. Every variant yields the same values:
 * an empty alignment-line map, width and height of 0, and a placeChildren that places nothing.
 * LazyListDefaults builds variant 0 as the layout result inside its shared empty list result.
 */
package lazylist;

import java.util.Map;

import kotlin.collections.MapsKt;

import layout.MeasureResult;

public final class LayoutInfoState implements MeasureResult {
    public final int variant;
    public final Map alignmentLines;

    public LayoutInfoState(int variant) {
        this.variant = variant;
        // Every branch assigns the same empty map, so construction succeeds for any variant value,
        // including ones other than 1 and 2.
        switch (variant) {
            case 1:
                this.alignmentLines = MapsKt.emptyMap();
                return;
            case 2:
                this.alignmentLines = MapsKt.emptyMap();
                return;
            default:
                this.alignmentLines = MapsKt.emptyMap();
                return;
        }
    }

    private final void emptyPlacement() {
    }

    private final void emptyPlacementAlt() {
    }

    private final void emptyPlacementDefault() {
    }

    @Override // layout.MeasureResult
    public final Map getAlignmentLines() {
        switch (this.variant) {
            case 0:
                return this.alignmentLines;
            case 1:
                return this.alignmentLines;
            default:
                return this.alignmentLines;
        }
    }

    @Override // layout.MeasureResult
    public final void placeChildren() {
        int variant = this.variant;
    }

    @Override // layout.MeasureResult
    public final int getHeight() {
        // Returns 0 for every variant, so the result always has zero height, as getWidth gives
        // zero width.
        switch (this.variant) {
            case 0:
                return 0;
            case 1:
                return 0;
            default:
                return 0;
        }
    }

    @Override // layout.MeasureResult
    public final int getWidth() {
        switch (this.variant) {
            case 0:
                return 0;
            case 1:
                return 0;
            default:
                return 0;
        }
    }
}
