/*
 * Single-method interface: intercept takes an a0_2 chain and returns a u0_2.
 */
package app.network;

import app.network.a0_2;
import app.network.u0_2;

public interface Interceptor {
    u0_2 intercept(a0_2 chain);
}
