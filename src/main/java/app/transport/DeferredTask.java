/*
 * Stores an owner, an argument and a long so that a later callback can pass all three to a static
 * method on the owner's class. Both constructors fill the same three fields. execute assumes the
 * Uploader form and then assumes the ConfigFetchHandler form, so use each instance only through
 * the interface that matches its constructor.
 */
package app.transport;

import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;

import java.util.HashMap;

public final class DeferredTask implements Continuation, SynchronizationGuard.CriticalSection {
    public final Object owner;
    public final Object argument;
    public final long time;

    public DeferredTask(Uploader uploader, TransportContext transportContext, long j) {
        this.owner = uploader;
        this.argument = transportContext;
        this.time = j;
    }

    public DeferredTask(ConfigFetchHandler configFetchHandler, long j, HashMap hashMap) {
        this.owner = configFetchHandler;
        this.time = j;
        this.argument = hashMap;
    }

    /**
     * Runs as a SynchronizationGuard critical section; if this object came from the
     * ConfigFetchHandler constructor, the casts throw ClassCastException.
     */
    @Override
    public Object execute() {
        return Uploader.g((Uploader) this.owner,
                (TransportContext) this.argument, this.time);
    }

    /**
     * Task continuation; the owner, time and map are passed through together with the finished
     * task.
     */
    @Override
    public Object then(Task task) {
        return ConfigFetchHandler.e((ConfigFetchHandler) this.owner,
                this.time, (HashMap) this.argument, task);
    }
}
