package app.analytics2

/**
 * Looks up an [AppMode] by its value.
 */
class ModeLookup private constructor() {

    companion object {

        /**
         * Returns the [AppMode] whose value equals [value], or [AppMode.IN_APP] if none matches.
         */
        fun fromValue(value: String): AppMode {
            // Values that match no entry fall back to IN_APP instead of failing.
            return AppMode.entries.find { it.value == value } ?: AppMode.IN_APP
        }

    }
}
