/*
 * Layout policy base whose four intrinsic-size queries each pass the size argument straight to the
 * given measurable and ignore the coordinator node. Because these methods are final, subclasses
 * cannot override them.
 */
package app.transitions;

import measure.IntrinsicMeasurable;
import measure.LayoutPolicy;

import node.CoordinatorNode;

public abstract class IntrinsicMeasureNode implements LayoutPolicy {

    @Override
    public final int maxIntrinsicHeight(CoordinatorNode node, IntrinsicMeasurable measurable, int i) {
        return measurable.maxIntrinsicHeight(i);
    }

    @Override
    public final int minIntrinsicWidth(CoordinatorNode node, IntrinsicMeasurable measurable, int i) {
        return measurable.minIntrinsicWidth(i);
    }

    @Override
    public final int maxIntrinsicWidth(CoordinatorNode node, IntrinsicMeasurable measurable, int i) {
        return measurable.maxIntrinsicWidth(i);
    }

    @Override
    public final int minIntrinsicHeight(CoordinatorNode node, IntrinsicMeasurable measurable, int i) {
        return measurable.minIntrinsicHeight(i);
    }
}
