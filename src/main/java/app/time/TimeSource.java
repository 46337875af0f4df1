/*
 * Holds one shared instance, created eagerly in the static initializer, whose toString returns a
 * fixed label.
 */
package app.time;

import org.jetbrains.annotations.NotNull;

public final class TimeSource {
    @NotNull
    public final static TimeSource instance;


    static {
        instance = new TimeSource();
    }

    @Override
    public String toString() {
        // getClass() only dereferences Clock.instance, so a null there throws NullPointerException
        // before the label is returned.
        Clock.instance.getClass();
        return "TimeSource(System.nanoTime())";
    }
}
