package elements

/** Values that a tree of UI elements hands down to its children, by key. */
interface ElementContext

class ElementContextImpl(private val values: Map<Any, Any?> = emptyMap()) : ElementContext {
    fun read(key: Any): Any? = values[key]
}
