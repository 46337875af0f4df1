/*
 * A contract for a logger: its name, an enabled flag, and attaching or detaching a
 * DialogEventTracker listener and an AttributionSync.
 */
package core.logging;

import app.offer.tracking.DialogEventTracker;
import app.purchases.sync.AttributionSync;

public interface Logger {
    String getName();

    boolean isEnabled();

    void removeListener(DialogEventTracker listener);

    void setAttributionSync(AttributionSync sync);

    void setListener(DialogEventTracker listener);
}
