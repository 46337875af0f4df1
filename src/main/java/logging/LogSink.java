package logging;

/** Where a Logger writes its lines. */
public interface LogSink {
}
