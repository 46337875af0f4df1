// Stand-in for Crashlytics' internal settings source (Firebase Crashlytics can't be had here):
// CrashlyticsCore's background initialization keeps the one it starts with.
package com.google.firebase.crashlytics.internal.settings

class SettingsProvider
