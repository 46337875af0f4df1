/*
 * Declares one int index getter, which SharedAxisFragment subclasses must supply.
 */
package app.barcode.action;

public interface Indexed {
    int getIndex();
}
