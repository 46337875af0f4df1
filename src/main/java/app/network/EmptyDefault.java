/*
 * DefaultSourceHolder implementation with no members; DefaultSourceHolder.instance holds one.
 */
package app.network;

public final class EmptyDefault implements DefaultSourceHolder {
}
