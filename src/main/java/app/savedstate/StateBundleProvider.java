package app.savedstate;

import android.os.Bundle;

/**
 * Supplies a Bundle holding saved state.
 */
public interface StateBundleProvider {
    /**
     * Returns the Bundle whose contents are kept as the saved state.
     */
    Bundle saveState();
}
