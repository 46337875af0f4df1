/*
 * Base class for per-child hooks that receive a CoordinatorLayout and a child view, covering
 * measure, layout, touch, dependencies, window insets, saved state and nested scrolling. Every
 * hook defaults to doing nothing, returning false or passing its input through, so subclasses
 * override only what they need. Nested scroll hooks come in pairs: the overload with a type
 * argument forwards to the deprecated one only when type is 0. Scrim blocking is derived from
 * getScrimOpacity.
 */
package app.ui.coordinator;

import android.content.Context;
import android.graphics.Rect;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import app.config2.WindowInsetsCompat;

public abstract class CoordinatorBehavior {
    public CoordinatorBehavior() {
    }

    /**
     * The context and attributes are ignored here, so subclasses that need XML settings must read
     * them themselves.
     */
    public CoordinatorBehavior(Context _context, AttributeSet _attribute_set) {
    }

    /**
     * Touches below are blocked only while opacity is above 0. With the default opacity of 0 this
     * returns false, so overriding getScrimOpacity alone changes the result.
     */
    public boolean blocksInteractionBelow(@NonNull CoordinatorLayout _coordinator_layout, @NonNull View _view) {
        return this.getScrimOpacity(_coordinator_layout, _view) > 0.0F;
    }

    public boolean getInsetDodgeRect(@NonNull CoordinatorLayout _coordinator_layout, @NonNull View _view, @NonNull Rect _rect) {
        return false;
    }

    public int getScrimColor(@NonNull CoordinatorLayout _coordinator_layout, @NonNull View _view) {
        // The default scrim color is the ARGB int 0xFF000000, which is opaque black.
        return -16777216;
    }

    public float getScrimOpacity(@NonNull CoordinatorLayout _coordinator_layout, @NonNull View _view) {
        return 0.0F;
    }

    public boolean layoutDependsOn(@NonNull CoordinatorLayout _coordinator_layout, @NonNull View _child, @NonNull View _dependency) {
        return false;
    }

    @NonNull
    public WindowInsetsCompat onApplyWindowInsets(@NonNull CoordinatorLayout _coordinator_layout, @NonNull View _view, @NonNull WindowInsetsCompat _window_insets) {
        // Returns the insets unchanged.
        return _window_insets;
    }

    public void onAttachedToLayoutParams(@NonNull CoordinatorLayoutParams _layout_params) {
    }

    public boolean onDependentViewChanged(@NonNull CoordinatorLayout _coordinator_layout, @NonNull View _child, @NonNull View _dependency) {
        return false;
    }

    public void onDependentViewRemoved(@NonNull CoordinatorLayout _coordinator_layout, @NonNull View _child, @NonNull View _dependency) {
    }

    public void onDetachedFromLayoutParams() {
    }

    public boolean onInterceptTouchEvent(@NonNull CoordinatorLayout _coordinator_layout, @NonNull View _child, @NonNull MotionEvent _motion_event) {
        return false;
    }

    public boolean onLayoutChild(@NonNull CoordinatorLayout _coordinator_layout, @NonNull View _child, int _layout_direction) {
        // Returning false reports that this behavior did not lay out the child.
        return false;
    }

    public boolean onMeasureChild(@NonNull CoordinatorLayout _coordinator_layout, @NonNull View _child, int _parent_width_measure_spec, int _widht_used, int _parent_height_measure_spec, int _height_used) {
        return false;
    }

    public boolean onNestedFling(@NonNull CoordinatorLayout _coordinator_layout, @NonNull View _child, @NonNull View _view, float _velocity_x, float _velocity_y, boolean _consumerd) {
        return false;
    }

    public boolean onNestedPreFling(@NonNull CoordinatorLayout _coordinator_layout, @NonNull View _child, @NonNull View _view, float _velocity_x, float _velocity_y) {
        return false;
    }

    @Deprecated
    public void onNestedPreScroll(@NonNull CoordinatorLayout _coordinator_layout, @NonNull View _child, @NonNull View _view, int _x, int _y, @NonNull int[] _consumed) {
    }

    /**
     * Only type 0 is forwarded to the deprecated form. For example, a call with type 1 does
     * nothing unless a subclass overrides this method.
     */
    public void onNestedPreScroll(@NonNull CoordinatorLayout _coordinator_layout, @NonNull View _child, @NonNull View _view, int _x, int _y, @NonNull int[] _consumed, int _type) {
        if (_type == 0) {
            this.onNestedPreScroll(_coordinator_layout, _child, _view, _x, _y, _consumed);
        }

    }

    @Deprecated
    public void onNestedScroll(@NonNull CoordinatorLayout _coordinator_layout, @NonNull View _child, @NonNull View _view, int _x1, int _x2, int _x3, int _x4) {
    }

    /**
     * This eight-argument overload is itself deprecated, yet it is the one the nine-argument form
     * calls.
     */
    @Deprecated
    public void onNestedScroll(@NonNull CoordinatorLayout _coordinator_layout, @NonNull View _child, @NonNull View _view, int _consumed_x, int _consumed_y, int _unconsumed_x, int _unconsumed_y, int _type) {
        if (_type == 0) {
            this.onNestedScroll(_coordinator_layout, _child, _view, _consumed_x, _consumed_y, _unconsumed_x, _unconsumed_y);
        }

    }

    /**
     * Marks all unconsumed distance as consumed before forwarding. For example, unconsumed (5, -3)
     * with consumed {0, 0} leaves {5, -3}. The array must have at least two elements.
     */
    public void onNestedScroll(@NonNull CoordinatorLayout _coordinator_layout, @NonNull View _child, @NonNull View _view, int _consumed_x, int _consumed_y, int _unconsumed_x, int _unconsumed_y, int _type, @NonNull int[] _consumed) {
        _consumed[0] += _unconsumed_x;
        _consumed[1] += _unconsumed_y;
        this.onNestedScroll(_coordinator_layout, _child, _view, _consumed_x, _consumed_y, _unconsumed_x, _unconsumed_y, _type);
    }

    @Deprecated
    public void onNestedScrollAccepted(@NonNull CoordinatorLayout _coordinator_layout, @NonNull View _child, @NonNull View _view1, @NonNull View _view2, int _axes) {
    }

    public void onNestedScrollAccepted(@NonNull CoordinatorLayout _coordinator_layout, @NonNull View _child, @NonNull View _view1, @NonNull View _view2, int _axes, int _type) {
        if (_type == 0) {
            this.onNestedScrollAccepted(_coordinator_layout, _child, _view1, _view2, _axes);
        }

    }

    public boolean onRequestChildRectangleOnScreen(@NonNull CoordinatorLayout _coordinator_layout, @NonNull View _child, @NonNull Rect _rectangle, boolean _immediate) {
        return false;
    }

    public void onRestoreInstanceState(@NonNull CoordinatorLayout _coordinator_layout, @NonNull View _child, @NonNull Parcelable _state) {
    }

    public Parcelable onSaveInstanceState(@NonNull CoordinatorLayout _coordinator_layout, @NonNull View _child) {
        // Returns the shared empty state, so nothing is saved by default.
        return View.BaseSavedState.EMPTY_STATE;
    }

    @Deprecated
    public boolean onStartNestedScroll(@NonNull CoordinatorLayout _coordinator_layout, @NonNull View _child, @NonNull View _child_scroll_child, @NonNull View _target, int _axes) {
        return false;
    }

    public boolean onStartNestedScroll(@NonNull CoordinatorLayout _coordinator_layout, @NonNull View _child, @NonNull View _child_scroll_child, @NonNull View _target, int _axes, int _type) {
        // Any type other than 0 returns false. Type 0 asks the deprecated overload, which also
        // defaults to false.
        return _type == 0 ? this.onStartNestedScroll(_coordinator_layout, _child, _child_scroll_child, _target, _axes) : false;
    }

    @Deprecated
    public void onStopNestedScroll(@NonNull CoordinatorLayout _coordinator_layout, @NonNull View _child, @NonNull View _target) {
    }

    public void onStopNestedScroll(@NonNull CoordinatorLayout _coordinator_layout, @NonNull View _child, @NonNull View _target, int _type) {
        if (_type == 0) {
            this.onStopNestedScroll(_coordinator_layout, _child, _target);
        }

    }

    public boolean onTouchEvent(@NonNull CoordinatorLayout _coordinator_layout, @NonNull View _child, @NonNull MotionEvent _motion_event) {
        return false;
    }
}
