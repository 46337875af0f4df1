/*
 * Layout parameters for a coordinator layout child: gravity, keyline, anchor, inset edge, dodge
 * settings, the attached behavior and per-type blocking flags. Only the XML constructor reads
 * attributes. The other constructors set what the superclass copies, then reset the anchor id,
 * anchor gravity and dodge flags to their defaults.
 */
package app.ui.coordinator;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import app.res.coordinator.CoordinatorAttrs;

public final class CoordinatorLayoutParams extends ViewGroup.MarginLayoutParams {

    public CoordinatorBehavior behavior;

    public boolean didBlockInteraction;

    public int gravity = 0;

    public int keyline = 0;

    /**
     * Starts at -1 in every constructor and in the XML constructor when the attribute is missing.
     */
    public int anchorId;

    /**
     * Defaults to -1, both here and when the XML attribute is absent.
     */
    public int insetEdge = -1;

    public int dodgeFlags;

    public int anchorGravity;

    public int offsetX;

    public int offsetY;

    public boolean touchInsetBlocked;

    public boolean dragInsetBlocked;

    public View anchorView;

    public View dodgeView;

    public boolean needsDodge;

    public final Rect dodgeRect;
    public boolean hasBehavior;

    public CoordinatorLayoutParams(int _width, int _height) {
        super(_width, _height);
        this.anchorId = -1;
        this.anchorGravity = 0;
        this.dodgeFlags = 0;
        this.dodgeRect = new Rect();

    }

    public CoordinatorLayoutParams(CoordinatorLayoutParams params) {
        super(params);
        this.anchorId = -1;
        this.anchorGravity = 0;
        this.dodgeFlags = 0;
        this.dodgeRect = new Rect();
    }

    public CoordinatorLayoutParams(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.anchorId = -1;
        this.anchorGravity = 0;
        this.dodgeFlags = 0;
        this.hasBehavior = false;
        this.dodgeRect = new Rect();
        // The indexes 0 to 6 below are positions in CoordinatorAttrs.LAYOUT and must follow that
        // array's order.
        TypedArray a = context.obtainStyledAttributes(attrs, CoordinatorAttrs.LAYOUT);
        this.gravity = a.getInteger(0, 0);
        this.anchorId = a.getResourceId(1, -1);
        this.keyline = a.getInteger(2, 0);
        this.insetEdge = a.getInteger(6, -1);
        this.anchorGravity = a.getInt(5, 0);
        this.dodgeFlags = a.getInt(4, 0);
        // The behavior is parsed from the string at index 3 only when that attribute is present;
        // otherwise behavior stays null.
        this.hasBehavior = a.hasValue(3);
        if (this.hasBehavior) {
            this.behavior = CoordinatorLayout.parseBehavior(context, attrs, a.getString(3));
        }

        // Recycling returns the TypedArray to the pool, so it must not be read after this line.
        // The behavior is notified only if one was parsed.
        a.recycle();
        if (this.behavior != null) {
            this.behavior.onAttachedToLayoutParams(this);
        }

    }

    public CoordinatorLayoutParams(ViewGroup.LayoutParams _layout_params) {
        super(_layout_params);
        this.anchorId = -1;
        this.anchorGravity = 0;
        this.dodgeFlags = 0;
        this.dodgeRect = new Rect();
    }

    public CoordinatorLayoutParams(ViewGroup.MarginLayoutParams _margin_layout_params) {
        super(_margin_layout_params);
        this.anchorId = -1;
        this.anchorGravity = 0;
        this.dodgeFlags = 0;
        this.dodgeRect = new Rect();
    }

    /**
     * Returns the flag for type 0 or 1; any other type reports not blocked.
     */
    public final boolean isBlocking(int _type) {
        switch (_type) {
            case 0:
                return this.touchInsetBlocked;
            case 1:
                return this.dragInsetBlocked;
            default:
                return false;
        }
    }
}
