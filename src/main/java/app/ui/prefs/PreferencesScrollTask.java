/*
 * Runnable that passes its recycler view to PreferencesRecyclerView.n when run, so the call can be
 * posted and run later.
 */
package app.ui.prefs;

import com.zenrolio.foundation.android.userinteraction.preference.PreferencesRecyclerView;

public final class PreferencesScrollTask implements Runnable {
    public final PreferencesRecyclerView recyclerView;

    public PreferencesScrollTask(PreferencesRecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override
    public final void run() {
        PreferencesRecyclerView.n(this.recyclerView);
    }
}
