/*
 * Extends AdControlSite to write a debug log line before and after each destroy, pause and resume,
 * and once on construction. The inherited methods still forward each state change to the ad host.
 */
package com.zenrolio.foundation.advertising;

import logging.LogManager;

/**
 * Allows to debug ad state via logger.
 */
public class LoggingAdControlSite extends AdControlSite {

    public LoggingAdControlSite() {
        super();

        setAdSystemState("initializing");
    }

    /**
     * Formats the state as "adSystemState: <state>" and logs it at debug level through the shared
     * LogManager logger.
     */
    private static void setAdSystemState(String state) {
        LogManager.getInstance().getLogger().debug(String.format("adSystemState: %s", state));
    }

    @Override
    public void destroyAds() {
        setAdSystemState("destroying");
        // The two log lines bracket the super call, so a "destroying" line with no following
        // "destroyed" shows that the host call threw.
        super.destroyAds();
        setAdSystemState("destroyed");
    }

    @Override
    public void pauseAds() {
        setAdSystemState("pausing");
        super.pauseAds();
        setAdSystemState("paused");
    }

    @Override
    public void resumeAds() {
        setAdSystemState("resuming");
        super.resumeAds();
        setAdSystemState("resumed");
    }
}
