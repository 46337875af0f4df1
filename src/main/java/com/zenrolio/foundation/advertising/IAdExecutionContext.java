package com.zenrolio.foundation.advertising;

import util.events.InvokableRunnable;

/**
 * Abstracts the execution context of an ad host.
 */
public interface IAdExecutionContext {

	/*
	 * Cancels an action previously scheduled by the execution context.
	 */
	void cancelAction(InvokableRunnable action);
	
	/*
	 * Schedules the specified action to run on the UI thread.
	 */
	void scheduleOnUiThread(InvokableRunnable action);
	
	/*
	 * Schedules the specified action to run on the UI thread after a delay.
	 */
	void scheduleOnUiThread(InvokableRunnable action, int delayInMilliseconds);
}
