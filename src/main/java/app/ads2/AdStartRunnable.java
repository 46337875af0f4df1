/*
 * Runs one of two deferred actions on a NetworkChangeListener, chosen by the kind passed at
 * construction, so a single Runnable class can be posted for either. Kind 0 starts the listener
 * and then reports an ad request; any other kind hands over to the connection-available handling.
 */
package app.ads2;

public final class AdStartRunnable implements Runnable {
    public final int kind;
    public final NetworkChangeListener owner;

    public AdStartRunnable(NetworkChangeListener networkChangeListener, int i) {
        this.kind = i;
        this.owner = networkChangeListener;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                // Start comes before the request notice, so the notice only goes out after
                // internalStart has run.
                NetworkChangeListener networkChangeListener = this.owner;
                networkChangeListener.internalStart();
                networkChangeListener.notifyAdRequested();
                return;
            default:
                // Every kind other than 0 ends up here, not only 1.
                NetworkChangeListener._access$onConnectionBecomeAvailable(this.owner);
                return;
        }
    }
}
