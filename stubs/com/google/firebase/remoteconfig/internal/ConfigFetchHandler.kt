// Stand-in for Firebase Remote Config's fetch handler (the service can't be had here): its member
// `b` answers the fetch response once its configs are stored.
package com.google.firebase.remoteconfig.internal

import com.google.android.gms.tasks.Task

class ConfigFetchHandler {
    class FetchResponse(val fetchedConfigs: ConfigContainer?)

    companion object {
        @JvmStatic
        fun b(response: FetchResponse, stored: ConfigContainer?): Task<FetchResponse> = Task.forResult(response)
    }
}
