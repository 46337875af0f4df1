/*
 * Tests FLAG_DEBUGGABLE in the application info flags and caches the answer in a Boolean on the
 * first call, so later calls skip the lookup.
 */
package platform.android;

import android.content.pm.ApplicationInfo;

import app.main.BaseApplication;

import diagnostics.Diagnostics;

public final class DebugBuildChecker extends Diagnostics {
    public Boolean debuggable = null;

    @Override
    public boolean isDebuggable() {
        // null means not yet computed, and BaseApplication.getInstance() must be usable by the
        // first call.
        if (debuggable == null) {
            debuggable =
                    ((BaseApplication
                            .getInstance()
                            .getApplicationInfo()
                            .flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        }
        return debuggable;
    }
}
