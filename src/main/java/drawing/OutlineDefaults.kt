package drawing

object OutlineDefaults {
    // Only reads the shared instance; the value is not used.
    fun loadConstants() {
        // Reading a property of the object triggers ShapeConstants initialization here rather than
        // at first use.
        ShapeConstants.defaults
    }

    val defaultCorner: Int
        get() = ShapeConstants.corner

    val defaultSize: Int
        get() = ShapeConstants.size
}
