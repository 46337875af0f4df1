/*
 * A mutable holder of two c1_2 references, primaryConfig and secondaryConfig, both starting null.
 */
package camera;

import G.c1_2;

public final class ConfigPair {
    public c1_2 primaryConfig;
    public c1_2 secondaryConfig;
}
