package app.subscription.ui

/** Whether the paywall's app-bar title is always shown or fades in as the content scrolls. */
enum class TitleVisibility {
    ALWAYS_VISIBLE,
    SCROLL_DEPENDENT,
}
