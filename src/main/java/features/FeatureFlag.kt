package features

/** A registered device feature. */
interface FeatureEntry

/** A feature by name, supported by the platform itself or by a provider library. */
class FeatureFlag(val name: String, private val native: Boolean, private val provider: Boolean) : FeatureEntry {
    init {
        registered.add(this)
    }

    fun isSupportedNatively(): Boolean = native

    fun isSupportedByProvider(): Boolean = provider

    companion object {
        val registered: MutableSet<FeatureEntry> = LinkedHashSet()
    }
}

object FeatureRegistry {
    val defaultFeature: FeatureFlag? get() = FeatureFlag.registered.firstOrNull() as FeatureFlag?
}
