// Stand-in for Firebase Remote Config's rollouts subscriber (the service can't be had here): told
// each new rollouts state.
package com.google.firebase.remoteconfig.interop.rollouts

interface RolloutsStateSubscriber {
    fun onRolloutsStateChanged(rolloutsState: RolloutsState)
}
