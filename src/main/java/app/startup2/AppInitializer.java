/*
 * Holds a volatile sharedFactory and, once when the class initializes, passes an api from e_2.v
 * and a c_2 wrapping an L.a_2 to registry.a.a.
 */
package app.startup2;

import C9.c_2;

import D.e_2;

import G.C0_2;
import G.F0_2;

public abstract class AppInitializer {
    /**
     * volatile, so a value written by one thread is seen by readers on other threads.
     */
    public static volatile F0_2 sharedFactory;

    static {
        C0_2 registry = C0_2.c;
        I.a_2 api = e_2.v();
        L.a_2 fontFactory = new L.a_2(2);
        registry.getClass();
        c_2 callback = new c_2(fontFactory, 7);
        registry.a.a(api, callback);
    }
}
