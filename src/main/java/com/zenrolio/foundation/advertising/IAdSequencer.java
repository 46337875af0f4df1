package com.zenrolio.foundation.advertising;

/**
 * Interface for systems controlled by ad sequencers
 */
public interface IAdSequencer {
	
	// Destroys the ad system.
	void destroyAds();

	/**
	 * Pauses the ad system
	 */
	void pauseAds();

	/**
	 * Resumes the ad system
	 */
	void resumeAds();
}
