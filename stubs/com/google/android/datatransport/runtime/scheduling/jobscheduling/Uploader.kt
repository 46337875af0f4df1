// Stand-in for Google's datatransport uploader (its member `c`, the step of an upload that the code
// names, is private in the library): `c` resets the client metrics once they were sent.
package com.google.android.datatransport.runtime.scheduling.jobscheduling

import com.google.android.datatransport.runtime.scheduling.persistence.ClientHealthMetricsStore

class Uploader(private val clientHealthMetricsStore: ClientHealthMetricsStore) {
    companion object {
        @JvmStatic
        fun c(uploader: Uploader): Any? {
            uploader.clientHealthMetricsStore.resetClientMetrics()
            return null
        }
    }
}
