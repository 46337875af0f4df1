/*
 * Builds a lookup table from java.net.Proxy.Type ordinals to small case numbers: DIRECT gets 1,
 * HTTP gets 2, and any other type, such as SOCKS, keeps 0.
 */
package app.net;

import java.net.Proxy;

public abstract class ProxyTypeMapping {
    public static final int[] $SwitchMap$java$net$Proxy$Type;

    static {
        // Sized by the run-time Proxy.Type count so every ordinal has a slot; a constant missing
        // at run time raises NoSuchFieldError, which is ignored and leaves that slot at 0.
        int[] mapping = new int[Proxy.Type.values().length];

        try {
            mapping[Proxy.Type.DIRECT.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            mapping[Proxy.Type.HTTP.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }

        $SwitchMap$java$net$Proxy$Type = mapping;
    }
}
