/*
 * Contract for objects that attach to a context with a config and dispatcher, and later detach
 * from that same dispatcher.
 */
package app.ads;

import app.config.AttachConfig;
import app.ui.state.ConsumerDispatcher;

import android.content.Context;

public interface AdLifecycleCallback {
    public void attach(Context context, AttachConfig attachConfig, ConsumerDispatcher consumerDispatcher);

    public void detach(ConsumerDispatcher consumerDispatcher);
}
