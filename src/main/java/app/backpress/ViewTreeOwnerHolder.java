/*
 * Mutable holder pairing an arbitrary value with an owner; both fields start null.
 */
package app.backpress;

import androidx.lifecycle.Q0_2;

public final class ViewTreeOwnerHolder {
    public Object value;
    public Q0_2 owner;
}
