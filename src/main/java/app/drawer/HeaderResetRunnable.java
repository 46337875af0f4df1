/*
 * Resets the tap counter of one DrawerHeader to zero when run, so counting starts over from the
 * next tap.
 */
package app.drawer;

import com.zenrolio.foundation.android.userinteraction.drawer.component.DrawerHeader;

public final class HeaderResetRunnable implements Runnable {
    public final DrawerHeader header;

    public HeaderResetRunnable(DrawerHeader header) {
        this.header = header;
    }

    @Override
    public final void run() {
        this.header.tapCount = 0;
    }
}
