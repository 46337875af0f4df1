/*
 * Depth-first topological sort. visit appends a node only after every node that graph maps it to,
 * so those nodes come earlier in the output list.
 */
package app.ui.coordinator;

import app.collection.CompactMap;
import app.pool.ObjectPool;

import java.util.ArrayList;
import java.util.HashSet;

public final class DependencyGraph {
    public final HashSet visited = new HashSet();
    public final ObjectPool listPool = new ObjectPool(10);
    public final CompactMap graph = new CompactMap();
    public final ArrayList sorted = new ArrayList();

    public final void visit(Object obj, ArrayList arrayList, HashSet hashSet) {
        // Nodes already in the output are skipped. A node still on the current path in hashSet
        // means a cycle; for example, A to B to A throws.
        if (arrayList.contains(obj)) {
            return;
        }
        if (hashSet.contains(obj)) {
            throw new RuntimeException("This graph contains cyclic dependencies");
        }
        hashSet.add(obj);
        ArrayList arrayList2 = (ArrayList) this.graph.get(obj);
        if (arrayList2 != null) {
            int size = arrayList2.size();
            for (int i = 0; i < size; i++) {
                visit(arrayList2.get(i), arrayList, hashSet);
            }
        }
        // Removing the node from the path before appending lets another branch reach it again
        // without a false cycle.
        hashSet.remove(obj);
        arrayList.add(obj);
    }
}
