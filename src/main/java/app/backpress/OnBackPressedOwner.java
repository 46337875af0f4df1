/*
 * Lifecycle owner that also exposes the object it returns as its back-press dispatcher.
 */
package app.backpress;

import androidx.lifecycle.LifecycleOwner;

public interface OnBackPressedOwner extends LifecycleOwner {

    public abstract ColorSpaceAccessor getOnBackPressedDispatcher();
}
