/*
 * Packs one of three deferred calls into a single Callable, so the work runs only when call is
 * invoked. The call is chosen by kind and receives the two stored objects.
 */
package app.remote.config;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.google.firebase.remoteconfig.internal.ConfigCacheClient;
import com.google.firebase.remoteconfig.internal.ConfigContainer;
import com.vungle.ads.internal.executor.i_2;

import java.util.concurrent.Callable;

import kotlin.jvm.functions.Function0;

public final class TaskCallable implements Callable {

    public final int kind;

    public final Object o1;

    public final Object o2;

    public TaskCallable(int kind, Object o1, Object o2) {
        this.kind = kind;
        this.o1 = o1;
        this.o2 = o2;
    }

    @Override
    public final Object call() throws Exception {
        // Kind 0 casts o1 and o2 to FirebaseRemoteConfig and its settings. Kind 1 casts them to
        // ConfigCacheClient and ConfigContainer. Any other kind casts them to a Callable and a
        // Function0. A mismatched pair throws ClassCastException when call runs, not at
        // construction.
        switch (this.kind) {
            case 0:
                return FirebaseRemoteConfig.a((FirebaseRemoteConfig) this.o1, (FirebaseRemoteConfigSettings) this.o2);
            case 1:
                return ConfigCacheClient.b((ConfigCacheClient) this.o1, (ConfigContainer) this.o2);
            default:
                return i_2.a((Callable) this.o1, (Function0) this.o2);
        }
    }
}
