/*
 * A base TreeVisitor. It gives no-op text, accept and reset handling, reports container status
 * from whether the subclass also implements ContainerVisitor, and appends children to the node
 * returned by getState.
 */
package app.visitor;

import app.parse.ContainerVisitor;
import app.parse.Visitor;

import app.tree.Node;
import app.tree.StateNode;
import app.tree.TreeItem;

import app.text.model.TextSegment;

import java.util.ArrayList;

public abstract class AbstractVisitor implements TreeVisitor {
    @Override
    public void onEvent(TextSegment text) {
    }


    @Override
    public void accept(Visitor visitor) {
    }

    @Override
    public void reset() {
    }

    @Override
    public boolean isContainer() {
        return this instanceof ContainerVisitor;
    }

    @Override
    public void addChild(TreeItem treeVisitor) {
        Node node = this.getState();

        // The list is created on the first child only, so a node that never receives a child keeps
        // items null. getState must not return null here.
        if (node.items == null) {
            node.items = new ArrayList<TreeItem>();
        }

        node.items.add(treeVisitor);
    }

    @Override
    public boolean matches(StateNode element) {
        // element is ignored; the answer depends only on this visitor's own type, exactly as in
        // isContainer.
        return this instanceof ContainerVisitor;
    }
}
