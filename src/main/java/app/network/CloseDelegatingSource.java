/*
 * Source wrapper whose close first closes the holder's d field and then the wrapped source.
 */
package app.network;

import java.io.IOException;

import app.network.e_2;

public final class CloseDelegatingSource extends Na.y_2 {

    public final e_2 delegate;

    public CloseDelegatingSource(Na.Y_2 source, e_2 holder) {
        super(source);
        this.delegate = holder;
    }

    @Override
    public void close() throws IOException {
        // If closing d throws, super.close is skipped and the wrapped source stays open.
        delegate.d.close();
        super.close();
    }
}
