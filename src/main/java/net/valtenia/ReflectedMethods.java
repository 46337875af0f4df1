/*
 * Holds three reflected Method handles. The constructor takes them as setHostname, getAlpn,
 * setAlpn, an order unlike the field declarations, so arguments must follow it.
 */
package net.valtenia;

import java.lang.reflect.Method;

public final class ReflectedMethods {

    public static final ReflectedMethodsCompanion Companion = new ReflectedMethodsCompanion(null);
    public final Method getAlpnMethod;
    public final Method setAlpnMethod;
    public final Method setHostnameMethod;

    public ReflectedMethods(Method method, Method method2, Method method3) {
        this.setHostnameMethod = method;
        this.getAlpnMethod = method2;
        this.setAlpnMethod = method3;
    }
}
