package app.analytics2

/** The audience group a user falls in, chosen at random once and kept. */
enum class AudienceGroup(val value: String) {
    A("A"),
    B("B");

    companion object {
        fun fromValue(value: String): AudienceGroup = entries.first { it.value == value }
    }
}
