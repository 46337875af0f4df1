// Stand-in for Crashlytics' remote config proxy (Firebase Crashlytics can't be had here): its member
// `a` registers the listener with the remote config component that the provider hands out.
package com.google.firebase.crashlytics.internal

import com.google.firebase.inject.Provider

object RemoteConfigDeferredProxy {
    @JvmStatic
    fun a(listener: CrashlyticsRemoteConfigListener, provider: Provider<*>) {
        listener.remoteConfig = provider.get()
    }
}
