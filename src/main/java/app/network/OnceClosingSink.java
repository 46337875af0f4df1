/*
 * Sink wrapper that closes its delegate at most once, using sink.d under the connection's lock as
 * the closed flag, then calls sink.a.b.
 */
package app.network;

import app.network.j;
import app.network.k_2;

public final class OnceClosingSink extends Na.x_2 {

    public final k_2 connection;
    public final j sink;

    public OnceClosingSink(k_2 connection, j sink, Na.W_2 delegate) {
        super(delegate);
        this.connection = connection;
        this.sink = sink;
    }

    @Override
    public void close() {
        // Only the first close goes through.
        synchronized (connection) {
            if (sink.d) {
                return;
            }
            sink.d = true;
        }
        // These run outside the lock after the flag is set, so a second close returns early even
        // while the first is still closing.
        super.close();
        sink.a.b();
    }
}
