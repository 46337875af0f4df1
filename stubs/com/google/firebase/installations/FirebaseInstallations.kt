// Stand-in for Firebase Installations: one random installation id per process.
package com.google.firebase.installations

import com.google.android.gms.tasks.Task
import java.util.UUID

class FirebaseInstallations private constructor() {
    /**
     * Renewed each process, unlike Firebase, which persists it.
     */
    private val installationId = UUID.randomUUID().toString().replace("-", "").take(22)

    val id: Task<String>
        get() = Task.forResult(installationId)

    companion object {
        private val instance = FirebaseInstallations()

        @JvmStatic
        fun getInstance(): FirebaseInstallations = instance
    }
}
