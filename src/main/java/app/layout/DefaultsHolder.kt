package app.layout

import F1.q_2

object DefaultsHolder {
    /**
     * Reads the instance held by [q_2], which makes sure that class is initialized.
     */
    @JvmStatic
    fun ensureLoaded() {
        // The value read is discarded; only the access to q_2.b matters.
        val holder = q_2.b
    }
}
