package app.savedstate;

import androidx.lifecycle.LifecycleOwner;
import androidx.savedstate.SavedStateRegistry;

/**
 * Gives access to a {@link SavedStateRegistry}.
 */
public interface SavedStateOwner extends LifecycleOwner {
	/**
	 * Owners are always lifecycle owners too, since this interface extends LifecycleOwner.
	 */
	SavedStateRegistry getSavedStateRegistry();
}
