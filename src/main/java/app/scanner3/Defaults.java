/*
 * Static constants: an int limit of 128 and one shared ConstructorHolder built with null.
 */
package app.scanner3;

public abstract class Defaults {
    public static final int defaultLimit = 128;
    public static final ConstructorHolder defaultSize = new ConstructorHolder(null);
}
