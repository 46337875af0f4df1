package scheduling;

import tasks.Action;

/**
 * Runs actions now or after a delay, and cancels pending ones.
 */
public interface ActionScheduler {
    void post(Action action);

    void postDelayed(Action action, int timeMs);

    void cancelAction(Action action);
}
