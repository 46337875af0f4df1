// Stand-in for Crashlytics' native component proxy (Firebase Crashlytics can't be had here): its
// member `b` keeps the component that the provider hands out.
package com.google.firebase.crashlytics.internal

import com.google.firebase.inject.Provider

class CrashlyticsNativeComponentDeferredProxy {
    var component: Any? = null
        private set

    companion object {
        @JvmStatic
        fun b(proxy: CrashlyticsNativeComponentDeferredProxy, provider: Provider<*>) {
            proxy.component = provider.get()
        }
    }
}
