/*
 * Builds the matrix that maps a descendant's coordinates into the given layout's coordinates. It
 * walks up the parents recursively and applies each level's scroll, position and own transform.
 */
package app.ui.coordinator;

import android.graphics.Matrix;
import android.view.View;
import android.view.ViewParent;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public abstract class DescendantOffsetUtils {
    public static final ThreadLocal matrixCache = new ThreadLocal();
    public static final ThreadLocal rectCache = new ThreadLocal();

    public static void getDescendantMatrix(CoordinatorLayout layout, View child, Matrix matrix) {
        ViewParent parent;
        parent = child.getParent();
        // Recursion stops at the layout or at a non-View parent, and ancestors are applied first.
        // The caller's matrix should start as identity, since it is only pre-multiplied.
        if ((parent instanceof View) && parent != layout) {
            View view = (View) parent;
            getDescendantMatrix(layout, view, matrix);
            matrix.preTranslate(-view.getScrollX(), -view.getScrollY());
        }
        matrix.preTranslate(child.getLeft(), child.getTop());
        Matrix matrix2 = child.getMatrix();
        if (!matrix2.isIdentity()) {
            matrix.preConcat(matrix2);
        }
    }
}
