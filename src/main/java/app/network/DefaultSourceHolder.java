/*
 * Interface holding one shared EmptyDefault, which itself implements this interface.
 */
package app.network;

public interface DefaultSourceHolder {
    EmptyDefault instance = new EmptyDefault();
}
