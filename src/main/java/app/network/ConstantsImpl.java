/*
 * Constants subclass with no members of its own; Constants.instance holds one.
 */
package app.network;

public final class ConstantsImpl extends Constants {
}
