/*
 * Wraps a u_2 and passes a, b and c straight through to it, while d always returns 0 without
 * consulting the wrapped object.
 */
package camera;

import D.f0_2;

import G.X0_2;
import G.u_2;

import H.k_2;

import androidx.annotation.NonNull;

public final class ForwardingCameraInfo implements f0_2 {
    public final u_2 delegate;

    public ForwardingCameraInfo(@NonNull u_2 cameraInfo) {
        this.delegate = cameraInfo;
    }

    @Override
    public final X0_2 a() {
        return this.delegate.a();
    }

    @Override
    public final void b(k_2 callback) {
        this.delegate.b(callback);
    }

    @Override
    public final long c() {
        return this.delegate.c();
    }

    @Override
    public final int d() {
        return 0;
    }
}
