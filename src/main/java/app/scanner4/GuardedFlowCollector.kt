/*
 * Turns each signal into a Boolean for the downstream collector: true only when the session has a
 * camera whose state source and live state are present and report active. A missing camera, state
 * source or live state yields false instead of failing.
 */
package app.scanner4

import flow.FlowCollector

class GuardedFlowCollector(val downstream: FlowCollector<Boolean>, val owner: CameraSession) : FlowCollector<Void?> {

    override suspend fun emit(value: Void?) {
        var isActive = false
        val camera = owner.camera
        if (camera != null) {
            val stateSource = camera.info.stateSource
            if (stateSource != null) {
                val liveState = stateSource.tracker.liveState()
                if (liveState != null) {
                    // The nullable cast lets a null value leave isActive false, while a non-Int
                    // value throws ClassCastException.
                    val state = liveState.d() as Int?
                    // Only a state value of 1 counts as active
                    if (state != null && state == 1) {
                        isActive = true
                    }
                }
            }
        }
        downstream.emit(isActive)
    }

}
