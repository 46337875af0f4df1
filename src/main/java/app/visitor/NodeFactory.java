/*
 * An abstract hook that builds a CreatedNode from a parse event and its context.
 */
package app.visitor;

import app.parse.CreatedNode;
import app.parse.Event;
import app.parse.EventContext;

public abstract class NodeFactory {
    public abstract CreatedNode create(Event event, EventContext context);
}
