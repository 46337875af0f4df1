// Stand-in for Crashlytics' remote config listener (Firebase Crashlytics can't be had here): keeps
// the remote config component it was registered with.
package com.google.firebase.crashlytics.internal

class CrashlyticsRemoteConfigListener {
    var remoteConfig: Any? = null
}
