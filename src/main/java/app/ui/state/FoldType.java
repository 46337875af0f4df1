/*
 * Named fold kinds FOLD and HINGE whose toString returns the name; with no equals override, a
 * separately built FoldType("FOLD") is not equal to FOLD.
 */
package app.ui.state;

public final class FoldType {
    public static final FoldTypeCompanion Companion = new FoldTypeCompanion(null);
    public static final FoldType FOLD = new FoldType("FOLD");
    public static final FoldType HINGE = new FoldType("HINGE");
    public final String name;

    public FoldType(String str) {
        this.name = str;
    }

    @Override
    public final String toString() {
        return this.name;
    }
}
