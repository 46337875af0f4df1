package redistbutton

/**
 * What a RedistButton shows; [value] is the button_state attribute's enum value.
 */
enum class State(val value: Int) {
    TEXT(0),
    TEXT_WITH_ICON(1),
    PROGRESS(2),
}
