/*
 * Base state shared by ad loaders: the unit provider, the scheduler to run work on, a queue, a log
 * facade and the construction time, plus an optional listener told when an ad has loaded.
 */
package app.advertising;

import containers.ItemQueue;

import com.zenrolio.foundation.advertising.provider.content.AdReadyListener;

import scheduling.ActionScheduler;

import logging.LogFacade;

import timing.Clock;

public abstract class AdLoaderBase {

    public final BaseAdUnitProvider provider;
    public final ActionScheduler executionContext;
    public final ItemQueue queue;

    public AdReadyListener adReadyListener;
    public final long startTimeMillis;
    public final LogFacade timeSource;

    public AdLoaderBase(BaseAdUnitProvider provider, ActionScheduler executionContext,
                        LogFacade timeSource) {
        this.queue = new ItemQueue(2);
        this.provider = provider;
        this.executionContext = executionContext;
        this.startTimeMillis = Clock.now();
        this.timeSource = timeSource;
    }

    public final void notifyAdLoaded() {
        // Copied to a local so that resetting the public field to null between check and call
        // cannot throw; with no listener the call does nothing.
        AdReadyListener listener = adReadyListener;
        if (listener != null) {
            listener.onAdLoaded();
        }
    }

}
