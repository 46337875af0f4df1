/*
 * Orders severities by value, from Debug at 0 up to Fatal at 4.
 */
package logging;

public enum LogLevel {
    Debug(0),
    Info(1),
    Warn(2),
    Error(3),
    Fatal(4);

    public final int value;

    LogLevel(int value) {
        this.value = value;
    }
}
