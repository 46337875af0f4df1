/*
 * Visits DragAndDropTargetNode instances when a drag session starts. Each attached node gets its
 * target from targetFactory, and nodes that accept are registered with the owner's drag manager
 * for later location routing. enteredFlag becomes true once any node accepts.
 */
package app.dragdrop

import androidx.compose.ui.platform.DragAndDropModifierOnDragListener
import app.node.NodeUtils
import app.node.TraversalResult
import app.ui2.BarcodeAnalyzer
import kotlin.jvm.internal.Ref

class DragEnterTraversal(
    private val dragEvent: DragEventWrapper,
    private val targetNode: DragAndDropTargetNode,
    private val enteredFlag: Ref.BooleanRef
) : Function1<DragAndDropTargetNode, TraversalResult> {
    override fun invoke(node: DragAndDropTargetNode): TraversalResult {
        if (!node.isAttached) {
            // A detached node is skipped along with its whole subtree.
            return TraversalResult.SkipSubtreeAndContinueTraversal
        }

        // Fails fast if an earlier session left a target behind. dispatchDragEnded and onDetach
        // reset it.
        check(node.dragTarget == null) {
            "DragAndDropTarget self reference must be null at the start of a drag and drop session"
        }

        val target = node.targetFactory(dragEvent)
        node.dragTarget = target
        if (target != null) {
            val dragAndDropManager = (NodeUtils.requireOwner(targetNode) as BarcodeAnalyzer)
                .dragAndDropManager as DragAndDropModifierOnDragListener
            dragAndDropManager.b.add(node)
        }

        enteredFlag.element = enteredFlag.element || (target != null)
        return TraversalResult.ContinueTraversal
    }
}
