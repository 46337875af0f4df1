package com.zenrolio.foundation.advertising;

/**
 * Represents a site upon which ad hosts can be run
 */
public interface IAdControlSite {

    /**
     * Sets the ad host to control
     */
    void setAdHost(IAdHost adHost);

}
