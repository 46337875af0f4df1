package events

/** App events that other parts subscribe to through app.events.AppEventBus. */
enum class EventType {
    /** The user is sent to the app store. */
    GoToAppStore,

    /** The user is sent to a web page. */
    OpenWebPage,
}
