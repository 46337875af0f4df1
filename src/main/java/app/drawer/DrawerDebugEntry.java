package app.drawer;

import com.zenrolio.foundation.android.userinteraction.drawer.component.DrawerDebugItem;

/**
 * Holds one DrawerDebugItem, fixed at construction.
 */
public final class DrawerDebugEntry {
    public final DrawerDebugItem item;

    public DrawerDebugEntry(DrawerDebugItem item) {
        this.item = item;
    }

}
