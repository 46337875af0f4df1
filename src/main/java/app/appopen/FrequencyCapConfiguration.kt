/*
 * Base for configurations holding a frequency cap in seconds, 60 by default.
 */
package app.appopen

abstract class FrequencyCapConfiguration(val frequencyCapSeconds: Int = DEFAULT_FREQ_CAP_SECONDS) {

    companion object {
        const val DEFAULT_FREQ_CAP_SECONDS = 60
    }
}
