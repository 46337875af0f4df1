package com.zenrolio.foundation.advertising.provider.content;

import android.os.SystemClock;

import com.zenrolio.foundation.advertising.mediation.AdStatus;

import logging.LogFacade;

/**
 * One native ad of an ad network: loads once, then hands out views of the loaded ad until it is
 * destroyed. Whoever asked for the load hears of its end through the {@link LoadListener}.
 */
public abstract class NativeAdUnit {

    public interface LoadListener {
        void onLoaded(NativeAdUnit unit);

        void onFailed(NativeAdUnit unit, AdError error);
    }

    protected final LogFacade log;
    private LoadListener loadListener;
    private long heartbeat;
    private long loadedTime;

    public NativeAdUnit(LogFacade log) {
        this.log = log;
    }

    public abstract String getName();

    protected abstract void internalLoadAd();

    public abstract INativeAdViewWrapper getAdViewWrapper(NativeAdViewConfig adViewConfig);

    public abstract void destroyAd();

    public abstract boolean isAdLoaded();

    /** Starts the load; the listener hears of its end. */
    public final void loadAd(LoadListener listener) {
        loadListener = listener;
        internalLoadAd();
    }

    /** When the ad loaded (elapsed realtime), 0 before. */
    public long getLoadedTime() {
        return loadedTime;
    }

    /** The last time the network reported on this ad (elapsed realtime). */
    public long getHeartbeat() {
        return heartbeat;
    }

    protected void notifyLoaded() {
        loadedTime = SystemClock.elapsedRealtime();
        log.info(getName() + " loaded");
        if (loadListener != null) {
            loadListener.onLoaded(this);
        }
    }

    protected void notifyFailed(AdError error) {
        log.warn(getName() + " failed to load: " + error);
        if (loadListener != null) {
            loadListener.onFailed(this, error);
        }
    }

    protected void onStatusUpdate(String name, AdStatus status) {
        log.info(name + ": " + status);
    }

    protected void updateHeartbeat() {
        heartbeat = SystemClock.elapsedRealtime();
    }

    protected void onAdShowed() {
        log.info(getName() + " shown");
    }

    protected void onAdClosed() {
        log.info(getName() + " closed");
    }

    /** The ad is given up by its screen. */
    public void onDismiss(AdInfo adInfo) {
        log.info(getName() + " dismissed");
    }
}
