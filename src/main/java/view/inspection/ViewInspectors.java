/*
 * Creates one hierarchy inspector and an overlay inspector that delegates to that same instance,
 * so both share its location buffer.
 */
package view.inspection;

public final class ViewInspectors {

    public final ViewHierarchyInspector hierarchyInspector = new ViewHierarchyInspector();
    public final OverlayAwareInspector overlayInspector = new OverlayAwareInspector(hierarchyInspector);
}
