/*
 * Interface exposing one shared H_2 instance, created when the interface initializes.
 */
package app.network;

import app.network.H_2;

public interface DefaultFactoryHolder {
    H_2 instance = new H_2();
}
