/*
 * Immutable value that records whether the keyboard is visible, along with the content height and
 * the content height before resize. It has value-based equality, hashing and a readable string
 * form.
 */
package app.keyboard;

import util.HashUtils;

public final class KeyboardVisibilityState
{

    public final int contentHeight;
    public final int contentHeightBeforeResize;
    public final boolean visible;

    public KeyboardVisibilityState(boolean visible, int contentHeight, int contentHeightBeforeResize) {
        this.visible = visible;
        this.contentHeight = contentHeight;
        this.contentHeightBeforeResize = contentHeightBeforeResize;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof KeyboardVisibilityState)) {
            return false;
        }
        KeyboardVisibilityState other = (KeyboardVisibilityState) o;
        // Two states are equal only when all three fields match.
        if (visible != other.visible) {
            return false;
        }
        if (contentHeight != other.contentHeight) {
            return false;
        }
        return contentHeightBeforeResize == other.contentHeightBeforeResize;
    }

    @Override
    public final int hashCode() {
        // The hash starts from visible times 31, folds in contentHeight through the helper, then
        // adds contentHeightBeforeResize. Equal states therefore hash alike.
        int hash = Boolean.hashCode(visible) * 31;
        hash = HashUtils.combineIntHash(contentHeight, hash, 31);
        hash = Integer.hashCode(contentHeightBeforeResize) + hash;
        return hash;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        // The printed label is KeyboardVisibilityChanged, not the class name, so anything matching
        // on the string must use that label.
        sb.append("KeyboardVisibilityChanged(visible=");
        sb.append(visible);
        sb.append(", contentHeight=");
        sb.append(contentHeight);
        sb.append(", contentHeightBeforeResize=");
        return sb.append(contentHeightBeforeResize).append(")").toString();
    }
}
