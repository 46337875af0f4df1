/*
 * Holds a mutable, unsynchronized raw ArrayList of items that callers add to and read directly.
 */
package app.network;

import java.util.ArrayList;

public final class InterceptorList {

    public final ArrayList items = new ArrayList();
}
