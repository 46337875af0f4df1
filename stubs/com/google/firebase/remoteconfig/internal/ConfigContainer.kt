// Stand-in for Firebase Remote Config's fetched config container (the service can't be had here).
package com.google.firebase.remoteconfig.internal

class ConfigContainer(val configs: Map<String, String>)
