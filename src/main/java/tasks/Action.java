package tasks;

/**
 * A piece of work that a scheduler runs.
 */
public interface Action extends Runnable {
}
