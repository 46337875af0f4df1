/*
 * Packs four captured values for one of two callbacks. As a Firebase Deferred handler, it forwards
 * them with the Provider to CrashlyticsNativeComponentDeferredProxy.a. As a data-transport
 * critical section, it forwards them to Uploader.b and returns that result. Each constructor fills
 * first, second and third with the types that only one of these methods casts back.
 */
package app.compat3;

import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.firebase.crashlytics.internal.CrashlyticsNativeComponentDeferredProxy;
import com.google.firebase.crashlytics.internal.model.StaticSessionData;
import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;

public final class NativeSessionTask implements Deferred.DeferredHandler, SynchronizationGuard.CriticalSection {
    public final Object first;
    public final Object second;
    public final Object third;
    public final long time;

    /**
     * Use only with handle: execute would cast these String values to Uploader and Iterable and
     * throw ClassCastException.
     */
    public NativeSessionTask(String first, String second, long time, StaticSessionData sessionData) {
        this.first = first;
        this.second = second;
        this.time = time;
        this.third = sessionData;
    }

    /**
     * Use only with execute: handle would fail when casting the Uploader to String.
     */
    public NativeSessionTask(Uploader uploader, Iterable iterable, TransportContext transportContext, long time) {
        this.first = uploader;
        this.second = iterable;
        this.third = transportContext;
        this.time = time;
    }

    @Override
    public void handle(Provider provider) {
        long time = this.time;
        CrashlyticsNativeComponentDeferredProxy.a((String) this.first, (String) this.second, time, (StaticSessionData) this.third, provider);
    }

    @Override // com.google.android.datatransport.runtime.synchronization.SynchronizationGuard.CriticalSection
    public Object execute() {
        return Uploader.b((Uploader) this.first, (Iterable) this.second, (TransportContext) this.third, this.time);
    }
}
