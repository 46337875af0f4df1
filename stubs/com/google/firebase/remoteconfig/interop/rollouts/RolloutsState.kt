// Stand-in for Firebase Remote Config's rollouts state (the service can't be had here): the
// rollout assignments it holds.
package com.google.firebase.remoteconfig.interop.rollouts

class RolloutsState(val rolloutAssignments: List<Any?>)
