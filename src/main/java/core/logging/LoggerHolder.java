package core.logging;

public abstract class LoggerHolder {
    public static final DefaultLogger defaultLogger = new DefaultLogger(null);
    /**
     * Volatile so a logger set on one thread is seen by others.
     */
    public static volatile Logger logger;
}
