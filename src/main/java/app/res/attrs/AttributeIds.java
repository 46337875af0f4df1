/*
 * Holds a fixed, ordered table of integer identifiers; reordering entries changes the index at
 * which each one sits.
 */
package app.res.attrs;

public abstract class AttributeIds {

    public static final int[] attributeIds = {
         16843071,
         16843072,
         2130968761,
         2130968762,
         2130968763,
         2130968765,
         2130968766,
         2130968767,
         2130968931,
         2130968932,
         2130968934,
         2130968935,
         2130968937
    };
}
