/*
 * Subtype of StateProvider that adds no members of its own.
 */
package app.barcode.design2;

public interface ExtendedStateProvider extends StateProvider {
}
