/*
 * Describes a font chosen by device family name, weight and style, and hands FontDefinition the
 * default loading strategy and DeviceFontLoader. Two specs are equal only when family name,
 * weight, style and variation settings all match. toString shows every field except the settings.
 */
package font.model

/// A [FontDefinition] based on a device font family name, weight, and style.
internal class FontSpec(
    private val familyName: String,
    private val weight: FontWeight,
    private val style: FontStyle,
    variationSettings: FontVariationSettings
) :
    FontDefinition(LoadingStrategy.Default, DeviceFontLoader, variationSettings) {

    override fun getWeight(): FontWeight {
        return weight
    }

    override fun getStyle(): FontStyle {
        return style
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FontSpec) return false
        if (familyName != other.familyName) return false
        if (weight != other.weight) return false
        if (style != other.style) return false
        return variationSettings == other.variationSettings
    }

    /**
     * Folds the fields in with multiplier 31, in the order equals compares them, and uses the
     * weight's numeric value rather than its hashCode.
     */
    override fun hashCode(): Int {
        var output = familyName.hashCode()
        output = 31 * output + weight.weight
        output = style.hashCode() + (31 * output)
        output = variationSettings.settings.hashCode() + (31 * output)
        return output
    }

    override fun toString(): String {
        return "Font(familyName=\"DeviceFontFamilyName(name=${familyName})\", weight=$weight, style=$style)"
    }
}
