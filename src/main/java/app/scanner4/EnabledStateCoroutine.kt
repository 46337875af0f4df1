/*
 * Records in enabledState whether the session is enabled.
 */
package app.scanner4

private suspend fun CameraSession.submitEnabledState(isEnabled: Boolean) {
    enabledState.updateState(null, isEnabled)
}
