/*
 * Routes drag-and-drop events through a tree of target nodes. Each node holds its own dragTarget,
 * made per session by targetFactory, and a focusedChild, the descendant that last lay under the
 * drag point. dispatchDragLocation finds the child under the pointer, sends enter and exit events
 * as focus moves between children and this node's own target, then stores the new focus. Started,
 * entered and ended events go either to the focused child or to the own target. Ended and exited
 * events clear the state so the next session starts fresh.
 */
package app.dragdrop

import androidx.compose.ui.platform.DragAndDropModifierOnDragListener
import androidx.fragment.app.T_2
import app.modifier.ModifierNode
import app.node.NodeUtils
import app.node.TraversableNode
import app.node.TraversalResult
import app.offset.offsetOf
import app.ui2.BarcodeAnalyzer

class DragAndDropTargetNode(
    val targetFactory: (DragEventWrapper) -> DragTarget?,
) : ModifierNode(), TraversableNode, DragTarget {

    override val traverseKey: Any = DragAndDropTraverseKey

    /**
     * Set at session start by DragEnterTraversal from targetFactory. It stays null when this node
     * declined the drag or no session is active.
     */
    var dragTarget: DragTarget? = null

    // child target that last received a drag location event
    var focusedChild: DragTarget? = null

    /**
     * Dropping both references on detach keeps a stale target from reaching a later session.
     */
    override fun onDetach() {
        dragTarget = null
        focusedChild = null
    }

    fun dispatchDragStarted(event: DragEventWrapper): Boolean {
        // The focused child comes first and the own target is the fallback. The result is false
        // when neither exists.
        return if (focusedChild == null) {
            (dragTarget as DragAndDropTargetNode?)?.dispatchDragStarted(event) == true
        } else {
            (focusedChild as DragAndDropTargetNode?)?.dispatchDragStarted(event) == true
        }
    }

    fun dispatchDragEntered(event: DragEventWrapper) {
        // Unlike dispatchDragStarted, the own target takes priority here. The focused child is
        // used only when dragTarget is null.
        if (dragTarget == null) {
            (focusedChild as DragAndDropTargetNode?)?.dispatchDragEntered(event)
        } else {
            (dragTarget as DragAndDropTargetNode?)?.dispatchDragEntered(event)
        }
    }

    /**
     * Exit goes to both the own target and the focused child. Focus is then cleared, so the next
     * location event must search for a child again.
     */
    fun dispatchDragExited(event: DragEventWrapper) {
        (dragTarget as DragAndDropTargetNode?)?.dispatchDragExited(event)
        (focusedChild as DragAndDropTargetNode?)?.dispatchDragExited(event)
        focusedChild = null
    }

    fun dispatchDragLocation(event: DragEventWrapper) {
        val currentChild = focusedChild
        // fastpath in case child is still under pointer location
        val newlyFocussedChild: DragTarget? = if (currentChild != null &&
            currentChild.contains(offsetOf(event.dragEvent.x, event.dragEvent.y))
        ) {
            currentChild
        } else if (!node.isAttached) {
            null
        } else {
            // The visitor stops at the first descendant that both sits in the drag manager's set
            // and contains the point. Nodes enter that set only when their targetFactory returned
            // a target. Other nodes are passed over while the walk continues.
            var match: TraversableNode? = null
            T_2.S(this) { visited ->
                val child = visited as DragAndDropTargetNode
                val dragAndDropManager = (NodeUtils.requireOwner(this) as BarcodeAnalyzer)
                    .dragAndDropManager as DragAndDropModifierOnDragListener
                if (dragAndDropManager.b.contains(child) &&
                    child.contains(offsetOf(event.dragEvent.x, event.dragEvent.y))
                ) {
                    match = child
                    TraversalResult.CancelTraversal
                } else {
                    TraversalResult.ContinueTraversal
                }
            }
            match as DragTarget?
        }

        when {
            // Focus moves from the own target down into a child. The child enters and gets the
            // location, then the own target exits.
            newlyFocussedChild != null && currentChild == null -> {
                (newlyFocussedChild as DragAndDropTargetNode).dispatchDragEntered(event)
                newlyFocussedChild.dispatchDragLocation(event)
                (dragTarget as DragAndDropTargetNode?)?.dispatchDragExited(event)
            }

            // Focus leaves all children. The own target re-enters and gets the location before the
            // old child exits.
            newlyFocussedChild == null && currentChild != null -> {
                val target = dragTarget
                if (target != null) {
                    (target as DragAndDropTargetNode).dispatchDragEntered(event)
                    target.dispatchDragLocation(event)
                }

                (currentChild as DragAndDropTargetNode).dispatchDragExited(event)
            }

            // Focus jumps between two different children, for example from A to B when A no longer
            // contains the point. B enters and gets the location first, then A exits.
            newlyFocussedChild != currentChild -> {
                if (newlyFocussedChild != null) {
                    (newlyFocussedChild as DragAndDropTargetNode).dispatchDragEntered(event)
                    newlyFocussedChild.dispatchDragLocation(event)
                }

                (currentChild as DragAndDropTargetNode?)?.dispatchDragExited(event)
            }

            // The same child is still focused, so it only gets the location update.
            newlyFocussedChild != null -> {
                (newlyFocussedChild as DragAndDropTargetNode).dispatchDragLocation(event)
            }

            else -> (dragTarget as DragAndDropTargetNode?)?.dispatchDragLocation(event)
        }

        // Stored last so the comparisons above see the previous focus.
        focusedChild = newlyFocussedChild
    }

    /**
     * After forwarding, both fields are cleared. The check in DragEnterTraversal needs dragTarget
     * to be null when the next session starts.
     */
    fun dispatchDragEnded(event: DragEventWrapper) {
        if (dragTarget == null) {
            (focusedChild as DragAndDropTargetNode?)?.dispatchDragEnded(event)
        } else {
            (dragTarget as DragAndDropTargetNode?)?.dispatchDragEnded(event)
        }
        dragTarget = null
        focusedChild = null
    }

    companion object
}
