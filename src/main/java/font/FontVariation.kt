package font

/** A font's weight, as the variation settings builder reads it. */
class FontSpec(val weight: Int)

/** One axis value of a variable font. */
interface VariationSetting {
    val axisName: String
}

class WeightAxis(override val axisName: String, val weight: Int) : VariationSetting

class ItalicAxis(override val axisName: String, val value: Float) : VariationSetting

/** The axis values of a variable font, in the order given. */
class FontVariationSettings(vararg settings: VariationSetting) {
    val settings: List<VariationSetting> = settings.toList()
}

/** A font in the app's resources. */
class FontResource(val resId: Int)

class TypefaceSource(val resource: FontResource)

class TypefaceConfig(val source: TypefaceSource)
