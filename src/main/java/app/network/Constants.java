/*
 * Holds one shared ConstantsImpl, created in the static initializer after a K_2 is built.
 */
package app.network;

import app.network.K_2;

public abstract class Constants {

    public static final ConstantsImpl instance;

    static {
        new K_2(null);
        instance = new ConstantsImpl();
    }
}
