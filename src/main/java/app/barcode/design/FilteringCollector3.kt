package app.barcode.design

/**
 * Filtering collector — passes on only [DesignEvent] values
 */
internal class FilteringCollector3(
    private val delegate: da.k_2<Any?>
) : da.k_2<Any?> {
    /**
     * Values of any other type, including null, are dropped without emitting.
     */
    suspend override fun emit(value: Any?) {
        if (value is DesignEvent) delegate.emit(value)
    }
}
