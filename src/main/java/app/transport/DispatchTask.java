/*
 * One type serves several callback interfaces. The constructor stores an integer kind and two
 * untyped slots, and each callback casts those slots to the types it needs. Which callback may be
 * used depends on what the creator put in the slots, and a wrong pairing fails with
 * ClassCastException at call time. Only execute reads kind.
 */
package app.transport;

import app.appopen.AppOpenShowTask;
import app.dispatch.DispatchAction;
import app.dispatch.DispatchListener;
import app.executor.TaskExecutor;
import app.scheduling.HandlerScheduler;
import app.tasks.ListenerTask;

import com.zenrolio.foundation.advertising.admob.nativead.AdMobNativeAdUnit;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;

import java.util.Date;
import java.util.HashMap;

public final class DispatchTask implements Continuation, NativeAd.OnNativeAdLoadedListener, DispatchAction, DispatchListener, SynchronizationGuard.CriticalSection {
    public final int kind;
    public final Object owner;
    public final Object argument;

    public DispatchTask(int i, Object obj, Object obj2) {
        this.kind = i;
        this.owner = obj;
        this.argument = obj2;
    }

    @Override
    public void dispatch() {
        // The listener is wrapped with the code 12 and handed to the executor held in owner
        // instead of being called directly.
        ListenerTask task = new ListenerTask((DispatchListener) this.argument, 12);
        ((TaskExecutor) this.owner).execute(task);
    }

    /**
     * Here owner must be a HandlerScheduler and argument a TaskExecutor, the reverse of the roles
     * in dispatch.
     */
    public void cancelPending() {
        ((HandlerScheduler) this.owner).handler.removeCallbacksAndMessages(null);
        AppOpenShowTask task = new AppOpenShowTask(2);
        ((TaskExecutor) this.argument).execute(task);
    }

    @Override
    public Object execute() {
        // With kind 4, argument must be an Iterable; any other value, for example 0, takes the
        // default branch and needs a HashMap.
        switch (this.kind) {
            case 4:
                return Uploader.e((Uploader) this.owner,
                        (Iterable) this.argument);
            default:
                return Uploader.h((Uploader) this.owner,
                        (HashMap) this.argument);
        }
    }

    @Override
    public void onNativeAdLoaded(NativeAd nativeAd) {
        // owner must be the ad unit and argument a String; both are forwarded with the loaded ad.
        AdMobNativeAdUnit.a((AdMobNativeAdUnit) this.owner,
                (String) this.argument, nativeAd);
    }

    @Override
    public Object then(Task task) {
        // argument must be a Date here; it is passed on with the finished task.
        return ConfigFetchHandler.c((ConfigFetchHandler) this.owner,
                (Date) this.argument, task);
    }
}
