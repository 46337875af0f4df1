// Stand-in for Crashlytics' internal settings source (Firebase Crashlytics can't be had here): the
// settings a session runs with, as a map that callers fill in.
package com.google.firebase.crashlytics.internal.settings

class SettingsProvider {
    val settings = linkedMapOf<String, String>()
}
