// Stand-in for Firebase Remote Config's rollouts subscriptions handler (the service can't be had
// here): the member `b` that the code names hands a subscriber the rollouts state.
package com.google.firebase.remoteconfig.internal.rollouts

import com.google.firebase.remoteconfig.interop.rollouts.RolloutsState
import com.google.firebase.remoteconfig.interop.rollouts.RolloutsStateSubscriber

class RolloutsStateSubscriptionsHandler {
    companion object {
        @JvmStatic
        fun b(subscriber: RolloutsStateSubscriber, state: RolloutsState) {
            subscriber.onRolloutsStateChanged(state)
        }
    }
}
