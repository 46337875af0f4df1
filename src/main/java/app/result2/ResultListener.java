/*
 * Abstract base with paired start and stop callbacks that each subclass implements.
 */
package app.result2;

public abstract class ResultListener {
    public abstract void onStart();

    public abstract void onStop();
}
