package com.zenrolio.foundation.advertising;

import util.events.InvokableRunnable;

import com.zenrolio.foundation.advertising.mediation.IAdDiagnostics;
import com.zenrolio.foundation.advertising.mediation.IAdUnitMediator;

import text.StringUtils;

import logger.Logger;

import time.Clock;

/**
 * BaseAdSequencer class that represents a general implementation of the
 * IAdSequencer A implementation of this interface is responsible for
 * controlling the state machines (change states, pause, resume, etc.).
 */
public abstract class BaseAdSequencer implements IAdSequencer {

	/**
	 * The base class for the state-machine actions.
	 */
	public abstract class StateAction extends InvokableRunnable {

		private final String name;

		public StateAction(String name) {
			this.name = name;
		}

		public String getName() {
			return name;
		}
	}

	// The execution context of the ad sequencer.
	private final IAdExecutionContext executionContext;
	// The diagnostics object of the ad system.
	private final IAdDiagnostics adDiagnostics;
	// The logger of the ad sequencer.
	private final Logger log;
	// The ad unit manager of the sequencer.
	protected IAdUnitMediator adUnitMediator;
	// The next action state action.
	private StateAction nextStateAction;
	// The sequence id of the change to perform.
	private int sequenceId;
	// The current action delay in milliseconds.
	private int delayMilliseconds;
	// The time stamp when the pending change should be executed.
	private long delayStartTimeMilliseconds;
	// A value indicating whether the sequencer is in a paused state.
	private boolean paused;
	// The action to resume the sequence.
	private InvokableRunnable onResumeAction;
	// The current sequence id of the scheduled change.
	private int nextActionSequenceId;
	// A value indicating whether the sequencer has scheduled a state action.
	private boolean scheduledNextAction;
	// A value indicating whether the sequencer should not be run.
	private boolean stopped;

	/*
	 * Creates a new BaseAdSequencer object.
	 */
	public BaseAdSequencer(IAdExecutionContext executionContext, Logger log,
			IAdDiagnostics adDiagnostics, IAdUnitMediator adUnitMediator) {
		this.executionContext = executionContext;
		this.log = log;
		this.adDiagnostics = adDiagnostics;
		this.adUnitMediator = adUnitMediator;
	}

	/*
	 * A value indicating whether the sequencer can execute the next action.
	 */
	private boolean canExecuteNextAction() {
		return !stopped && !paused && nextStateAction != null;
	}

	/*
	 * Cancel the scheduled state action.
	 */
	private void cancelNextAction() {
		// Bumping the id makes any already scheduled callback stale. There is no cancelAction
		// here; the stale callback still fires but finds the id changed and does nothing.
		++sequenceId;
		if (nextStateAction != null) {
			log.warning("Ignored pending ad sequence state: %d - %s",
					nextActionSequenceId, nextStateAction.getName());
		}
		nextStateAction = null;
		scheduledNextAction = false;
	}

	/*
	 * Check the state of the pending move state anc complete it.
	 */
	private void completePendingChange() {
		// State is cleared before invoking, so the action may call moveNextState to chain the next
		// step without that step being wiped afterwards.
		StateAction sequencerAction = nextStateAction;
		nextStateAction = null;
		delayMilliseconds = 0;
		scheduledNextAction = false;

		if (sequencerAction != null) {
			String sequencerStateName = sequencerAction.getName();
			String status = StringUtils.join(String.valueOf(sequenceId), " - ",
					sequencerStateName);
			log.info("Changing ad sequence state: " + status);
			setStatus(status);
			sequencerAction.Invoke();
		}
	}

	/*
	 * Process the pending state action for the sequencer.
	 */
	private void processPendingAction() {
		if (canExecuteNextAction()) {
			// Guards against scheduling a second callback for the same pending action.
			if (!scheduledNextAction) {
				// A zero delay runs the action synchronously, inside the moveNextState call.
				if (delayMilliseconds == 0) {
					// Execute the action immediatelly
					completePendingChange();
				} else {
					// Schedule the action to be executed later
					// Capture the state of the action
					final int capturedNextActionSequenceId = nextActionSequenceId = sequenceId;
					log.debug("Pending ad sequence state: %d - %s (in %d ms)",
							capturedNextActionSequenceId, nextStateAction.getName(),
							delayMilliseconds);
					final long scheduledTime = Clock.currentTimeMillis() + delayMilliseconds;
					// The action to complete the pending change
					class CompletePendingChangeAction extends InvokableRunnable {

						@Override
						public void Invoke() {
							// A callback that fires while paused or stopped is dropped. pauseAds
							// records an OnResumeAction that reschedules it.
							if (!canExecuteNextAction()) {
								return;
							}

							// Runs only if no moveNextState or cancel happened since scheduling.
							if (capturedNextActionSequenceId == sequenceId) {
								completePendingChange();
							}
						}
					}
					delayStartTimeMilliseconds = scheduledTime;

					this.executionContext.scheduleOnUiThread(new CompletePendingChangeAction(),
							delayMilliseconds);
					scheduledNextAction = true;
				}
			}
		}
	}

	// IAdSequencer
	@Override
	public void destroyAds() {
		// stopped is never reset, so pending and future actions are dropped for good.
		stopped = true;
		adUnitMediator.destroyAds();

	}

	// BaseAdSequencer
	public void disable() {
		setStatus("Stopped ads (permanently)");
		// Stops sequencing without destroying the mediator's ads.
		stopped = true;
	}

	public int getRemainingActionDelayMillis() {
		long now = Clock.currentTimeMillis();
		// Returns 0 once the deadline has passed, and also before anything was scheduled, since
		// the field starts at 0. Example: deadline 10000, now 9400 gives 600.
		if (delayStartTimeMilliseconds < now) {
			return 0;
		}
		return (int) (delayStartTimeMilliseconds - now);
	}

	public boolean isActive() {
		return canExecuteNextAction();
	}

	public void moveNextState(StateAction state, int milliseconds) {
		// Any earlier pending action is discarded first, so only the latest state is ever run.
		cancelNextAction();

		this.nextStateAction = state;
		this.delayMilliseconds = milliseconds;
		processPendingAction();
	}

	// IAdSequencer
	@Override
	public void pauseAds() {
		if (paused) {
			log.trace("pauseAds, already paused");
			return;
		}

		paused = true;

		setStatus("Pausing ads");

		// Only a delayed, already scheduled action needs rescheduling. Its callback will be
		// dropped while paused.
		if (scheduledNextAction) {
			class OnResumeAction extends InvokableRunnable {

				@Override
				public void Invoke() {
					// Reads nextStateAction when resume runs, not when the pause happened.
					// moveNextState then bumps sequenceId, so the original callback, if still
					// pending, is ignored.
					StateAction capturedAction = nextStateAction;
					int currentDelayMillis = getRemainingActionDelayMillis();
					moveNextState(capturedAction, Math.max(currentDelayMillis, 0));
				}

			}
			onResumeAction = new OnResumeAction();
		}

		adUnitMediator.pauseAds();
	}

	// IAdSequencer
	@Override
	public void resumeAds() {
		if (!paused) {
			log.trace("resumeAds already resumed");
			return;
		}

		// paused must be cleared before the resume action runs, because moveNextState only
		// executes when not paused.
		paused = false;
		final InvokableRunnable capturedOnResumeAction = onResumeAction;
		// Cleared before invoking, so a pause triggered from inside the action keeps its own
		// resume action.
		onResumeAction = null;
		setStatus("Resuming ads");

		if (capturedOnResumeAction != null) {
			capturedOnResumeAction.Invoke();
		} else {
			processPendingAction();
		}
		adUnitMediator.resumeAds();
	}

	/*
	 * Sets the status of the sequencer.
	 */
	public void setStatus(String status) {
		// Always reported as a banner status, whatever the subclass shows.
		this.adDiagnostics.setAdSequencerStatus(IAdDiagnostics.AdType.BANNER, status);
		log.info(status);
	}
}
