package view.inspection;

import android.view.View;

import traversal.ViewVisitor;

import org.json.JSONObject;

/**
 * Interface for inspecting Android Views to extract metadata.
 */
public interface ViewInspector {

    /**
     * Extracts metadata from a View.
     *
     * @param view The View to inspect
     * @return JSONObject containing view metadata
     */
    JSONObject describe(View view);

    /**
     * Collects child views for hierarchical traversal.
     *
     * @param parent         The parent view to collect children from
     * @param parentJson     The JSON object passed on to the visitor
     * @param visitor        Visitor for processing child views
     * @param orderByZ       Whether children are visited in ascending z order
     * @param viewGroupsOnly Flag passed on to the visitor
     */
    void collectChildren(View parent, JSONObject parentJson, ViewVisitor visitor,
                         boolean orderByZ, boolean viewGroupsOnly);
}
