package com.zenrolio.foundation.advertising;

/**
 * Implements a control site that can have an ad host set.
 * <p/>
 * A control site is active on resume and not active when paused; the ad host
 * follows that state.
 */
public class AdControlSite implements IAdControlSite, IAdHost {

    private IAdHost adHost;

    /**
     * Starts false, so a host set before the first resume is paused at once.
     */
    private boolean isRunning;

    /**
     * Keeps the host's running state equal to isRunning. A null host is skipped, but isRunning is
     * still updated, so a later host picks it up.
     */
    private void synchronizeAdHost() {
        if (adHost != null) {
            if (isRunning) {
                adHost.resumeAds();
            } else {
                adHost.pauseAds();
            }
        }
    }

    public boolean containsSameAdHost(IAdHost adHostToCheck) {
        // Reference identity, not equals().
        return adHostToCheck == adHost;
    }

    // IAdHost
    @Override
    public void destroyAds() {
        if (adHost != null) {
            adHost.destroyAds();
        }
    }

    @Override
    public void pauseAds() {
        isRunning = false;
        synchronizeAdHost();
    }

    @Override
    public void resumeAds() {
        isRunning = true;
        synchronizeAdHost();
    }

    // IAdControlSite
    @Override
    public void setAdHost(IAdHost newAdHost) {
        // The outgoing host is paused so it does not keep running detached. Passing null leaves
        // the site without a host.
        if (adHost != null) {
            adHost.pauseAds();
        }

        adHost = newAdHost;
        synchronizeAdHost();
    }
}
