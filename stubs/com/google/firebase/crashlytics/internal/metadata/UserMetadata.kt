// Stand-in for Crashlytics' internal user metadata (Firebase Crashlytics can't be had here): the
// member `a` that the code names stores the rollout assignments it is given in memory.
package com.google.firebase.crashlytics.internal.metadata

class UserMetadata {
    val rolloutAssignments = mutableListOf<Any?>()

    companion object {
        @JvmStatic
        fun a(metadata: UserMetadata, assignments: List<*>) {
            metadata.rolloutAssignments.clear()
            metadata.rolloutAssignments.addAll(assignments)
        }
    }
}
