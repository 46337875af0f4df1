/*
 * Passes the stored flow to M_2.m whenever run is called.
 */
package app.barcode.screen

import aa.M_2
import kotlinx.coroutines.flow.Flow

class ObserveFlowJob(private val flow: Flow<Any>) {
    suspend fun run() {
        M_2.m(flow)
    }
}
