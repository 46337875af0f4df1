package errors;

/** Maps a throwable to a label for a known failure, or null when it knows none. */
public interface Classifier {
    String classify(Throwable t);
}
