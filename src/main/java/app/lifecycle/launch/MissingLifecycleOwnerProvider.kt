package app.lifecycle.launch

/**
 * Default value factory for LocalLifecycleOwner; fails because no owner was provided.
 */
object MissingLifecycleOwnerProvider : () -> Nothing {
    /**
     * Returning Nothing lets this stand as the default for any owner type. It is reached only when
     * no owner was provided.
     */
    override fun invoke(): Nothing {
        throw IllegalStateException("CompositionLocal LocalLifecycleOwner not present")
    }
}
