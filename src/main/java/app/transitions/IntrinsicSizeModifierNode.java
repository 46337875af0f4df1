/*
 * Modifier node base whose four intrinsic-size queries each pass the size argument straight to the
 * measurable and ignore the scope. Because AnimatedSizeNode extends it, that node reports its
 * child's intrinsic sizes, not its animated size.
 */
package app.transitions;

import measure.IntrinsicMeasurable;
import measure.IntrinsicScope;

import node.MeasureModifierNode;

import ui.ModifierNode;

public abstract class IntrinsicSizeModifierNode extends ModifierNode implements MeasureModifierNode
{
    @Override
    public final int maxIntrinsicHeight(IntrinsicScope scope, IntrinsicMeasurable measurable, int i) {
        return measurable.maxIntrinsicHeight(i);
    }

    @Override
    public final int maxIntrinsicWidth(IntrinsicScope scope, IntrinsicMeasurable measurable, int i) {
        return measurable.maxIntrinsicWidth(i);
    }

    @Override
    public final int minIntrinsicHeight(IntrinsicScope scope, IntrinsicMeasurable measurable, int i) {
        return measurable.minIntrinsicHeight(i);
    }

    @Override
    public final int minIntrinsicWidth(IntrinsicScope scope, IntrinsicMeasurable measurable, int i) {
        return measurable.minIntrinsicWidth(i);
    }
}
