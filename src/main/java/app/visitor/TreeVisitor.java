/*
 * Contract for visitors that take parse events and text, collect child items into a state node,
 * and turn events into node updates.
 */
package app.visitor;

import app.parse.Event;
import app.parse.NodeUpdate;
import app.parse.Visitor;

import app.tree.StateNode;
import app.tree.TreeItem;

import app.text.model.TextSegment;

public interface TreeVisitor {
    void onEvent(TextSegment text);

    void accept(Visitor visitor);

    void addChild(TreeItem child);

    StateNode getState();

    NodeUpdate createNode(Event event);

    void reset();

    boolean matches(StateNode element);

    boolean isContainer();
}
