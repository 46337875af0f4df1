/*
 * Exposes an ItemDrawer as settings, together with an enabled flag.
 */
package app.barcode.design2;

import app.drawing.ItemDrawer;

public interface StateProvider {
    ItemDrawer getSettings();

    boolean isEnabled();
}
