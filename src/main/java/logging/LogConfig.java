package logging;

/** The levels that a Logger writes. */
public interface LogConfig {
}
