package app.drawer;

import com.zenrolio.foundation.android.userinteraction.drawer.component.DrawerDebugItem;

/**
 * Holds one DrawerDebugItem, fixed at construction.
 */
public final class DrawerDebugEntry implements kotlin.jvm.functions.Function1<Boolean, kotlin.Unit> {
    public final DrawerDebugItem item;

    public DrawerDebugEntry(DrawerDebugItem item) {
        this.item = item;
    }

    /** Told of each change of the debug unlock: the item shows while it is on. */
    @Override
    public kotlin.Unit invoke(Boolean enabled) {
        item.setVisibility(enabled ? android.view.View.VISIBLE : android.view.View.GONE);
        return kotlin.Unit.INSTANCE;
    }

}
