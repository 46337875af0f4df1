/*
 * Describes one view as its on-screen bounds and walks the direct children of a ViewGroup. It
 * passes itself to the visitor so the visitor can recurse with the same inspector. Children are
 * visited either in index order or grouped by z in ascending order. Every describe call writes
 * into one shared location buffer, so concurrent calls on one instance overwrite each other's
 * coordinates.
 */
package view.inspection;

import android.view.View;
import android.view.ViewGroup;

import traversal.ViewVisitor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import viewjson.BoundsJsonFactory;

/**
 * Standard view inspector for regular application views.
 */
public final class ViewHierarchyInspector implements ViewInspector {
    /**
     * Reused by each describe call, and getLocationOnScreen overwrites both entries every time.
     */
    public final int[] locationBuffer = new int[2];

    @Override
    public JSONObject describe(View view) {
        // A null view yields zero bounds instead of an exception.
        if (view == null) {
            return BoundsJsonFactory.create(0, 0, 0, 0);
        }

        // Generate bounds
        int width = view.getWidth();
        int height = view.getHeight();
        int[] location = locationBuffer;
        view.getLocationOnScreen(location);

        // Screen x and y plus the laid-out size: a 100x50 view at screen (10, 200) gives
        // create(10, 200, 100, 50).
        return BoundsJsonFactory.create(
                location[0], location[1],
                width, height);
    }

    @Override
    public void collectChildren(View parent, JSONObject parentJson,
                                ViewVisitor visitor, boolean orderByZ, boolean viewGroupsOnly) {
        // A view that is not a ViewGroup has no children, so nothing is visited.
        if (!(parent instanceof ViewGroup)) {
            return;
        }


        ViewGroup group = (ViewGroup) parent;
        if (orderByZ) {
            // Keys are boxed Float z values, and each list keeps children in index order, so equal
            // z values keep drawing order. Float.equals compares bits, so 0.0 and -0.0 land in
            // separate groups.
            Map<Float, ArrayList<View>> zChildrenMap = new HashMap<>();

            // Рассортировываем дочерние вьюхи в контейнера по z
            for (int i = 0; i < group.getChildCount(); i++) {
                View child = group.getChildAt(i);
                ArrayList<View> currentList = zChildrenMap.get(child.getZ());

                if (currentList == null) {
                    currentList = new ArrayList<View>();
                    zChildrenMap.put(child.getZ(), currentList);
                }

                currentList.add(child);
            }

            // сортируем в порядке возрастания z
            ArrayList<Float> keys = new ArrayList<>(zChildrenMap.keySet());
            // Ascending order: children with z [2, 0, 2, 1] are visited as 0, then 1, then both 2s
            // in index order.
            Collections.sort(keys);

            for (Float zIndex : keys) {
                for (View view : zChildrenMap.get(zIndex)) {
                    visitor.visit(view, this, parentJson, viewGroupsOnly);
                }
            }
        } else {
            // Without z ordering, children are visited in plain index order.
            for (int i = 0; i < group.getChildCount(); i++) {
                visitor.visit(
                        group.getChildAt(i),
                        this, parentJson, viewGroupsOnly);
            }
        }
    }
}
