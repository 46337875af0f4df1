/*
 * Interface for a call object that extends Cloneable and declares no methods.
 */
package app.network;

public interface Call extends Cloneable {
}
