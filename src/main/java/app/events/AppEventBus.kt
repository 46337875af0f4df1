package app.events

object AppEventBus {

    val listeners = LinkedHashMap<ColorPart, MutableList<Runnable>>()

    /**
     * Runs the GoToAppStore list in list order; does nothing when that key is absent.
     */
    fun notifyGoToAppStore() {
        listeners[ColorPart.GoToAppStore]?.forEach { listener ->
            listener.run()
        }
    }

}
