/*
 * Converts between the library's ColorSpaceId values and android.graphics.ColorSpace. Sixteen
 * well-known spaces map one-to-one onto the platform's Named instances in both directions. For
 * example, ColorSpace.get(Named.DISPLAY_P3) maps to ColorSpaces.DisplayP3, and that maps back to
 * the same named platform space. Custom RGB spaces are rebuilt field by field through
 * ColorSpaceBridge. Any other space falls back to sRGB.
 */
package graphics.brush

import graphics.colorspace.ColorSpaceId
import graphics.colorspace.ColorSpaces
import graphics.colorspace.RgbColorSpace
import graphics.colorspace.TransferFunction
import graphics.colorspace.WhitePoint

object ColorSpaceConverter {

    /**
     * The when compares the id by equality against the ColorSpaces constants in order. Only ids
     * matching none of them reach the custom branch.
     */
    fun toColorSpace(colorSpaceId: ColorSpaceId): android.graphics.ColorSpace {
        return when (colorSpaceId) {
            ColorSpaces.Srgb -> android.graphics.ColorSpace.get(android.graphics.ColorSpace.Named.SRGB)
            ColorSpaces.Aces -> android.graphics.ColorSpace.get(android.graphics.ColorSpace.Named.ACES)
            ColorSpaces.Acescg -> android.graphics.ColorSpace.get(android.graphics.ColorSpace.Named.ACESCG)
            ColorSpaces.AdobeRgb -> android.graphics.ColorSpace.get(android.graphics.ColorSpace.Named.ADOBE_RGB)
            ColorSpaces.Bt2020 -> android.graphics.ColorSpace.get(android.graphics.ColorSpace.Named.BT2020)
            ColorSpaces.Bt709 -> android.graphics.ColorSpace.get(android.graphics.ColorSpace.Named.BT709)
            ColorSpaces.CieLab -> android.graphics.ColorSpace.get(android.graphics.ColorSpace.Named.CIE_LAB)
            ColorSpaces.CieXyz -> android.graphics.ColorSpace.get(android.graphics.ColorSpace.Named.CIE_XYZ)
            ColorSpaces.DciP3 -> android.graphics.ColorSpace.get(android.graphics.ColorSpace.Named.DCI_P3)
            ColorSpaces.DisplayP3 -> android.graphics.ColorSpace.get(android.graphics.ColorSpace.Named.DISPLAY_P3)
            ColorSpaces.ExtendedSrgb -> android.graphics.ColorSpace.get(android.graphics.ColorSpace.Named.EXTENDED_SRGB)
            ColorSpaces.LinearExtendedSrgb -> android.graphics.ColorSpace.get(android.graphics.ColorSpace.Named.LINEAR_EXTENDED_SRGB)
            ColorSpaces.LinearSrgb -> android.graphics.ColorSpace.get(android.graphics.ColorSpace.Named.LINEAR_SRGB)
            ColorSpaces.Ntsc1953 -> android.graphics.ColorSpace.get(android.graphics.ColorSpace.Named.NTSC_1953)
            ColorSpaces.ProPhotoRgb -> android.graphics.ColorSpace.get(android.graphics.ColorSpace.Named.PRO_PHOTO_RGB)
            ColorSpaces.SmpteC -> android.graphics.ColorSpace.get(android.graphics.ColorSpace.Named.SMPTE_C)
            else -> {
                // Only RgbColorSpace carries the primaries, white point and transfer data that the
                // platform RGB builders need.
                if (colorSpaceId is RgbColorSpace) {
                    // The white point is handed over as an array, the form the platform RGB
                    // constructors take.
                    val whitePoint = colorSpaceId.whitePoint.toArray()
                    // A null transferParameters skips the let block, which leaves transferParams
                    // null and selects the function-based builder below.
                    val transferParams = colorSpaceId.transferParameters?.let {
                        ColorSpaceBridge.checkTransferParametersApi()
                        // The exponent is passed last here, after a to f, whereas fromColorSpace
                        // builds TransferFunction with g first. Keep each order matched to its
                        // callee when editing.
                        ColorSpaceBridge.createTransferParameters(
                            it.a,
                            it.b,
                            it.c,
                            it.d,
                            it.e,
                            it.f,
                            it.gamma
                        )
                    }
                    // Without transfer parameters the color space is built from its transfer functions.
                    return if (transferParams != null) {
                        ColorSpaceBridge.checkRgbApi()
                        // The parametric form receives no min or max, so the space's value range
                        // is not passed on this path.
                        ColorSpaceBridge.createRgbWithParameters(
                            colorSpaceId.name,
                            (colorSpaceId.primaries),
                            whitePoint,
                            transferParams
                        )
                    } else {
                        ColorSpaceBridge.checkRgbApi()
                        ColorSpaceBridge.createRgbWithFunctions(
                            colorSpaceId.name,
                            (colorSpaceId.primaries),
                            whitePoint,
                            DoubleFunctionAdapter(colorSpaceId.oetf, 0),
                            DoubleFunctionAdapter(colorSpaceId.eotf, 1),
                            colorSpaceId.min,
                            colorSpaceId.max
                        )
                    }
                } else {
                    // An unmatched id that is not an RgbColorSpace falls back to sRGB, and its own
                    // definition is dropped.
                    android.graphics.ColorSpace.get(android.graphics.ColorSpace.Named.SRGB)
                }
            }
        }
    }

    fun fromColorSpace(space: android.graphics.ColorSpace): ColorSpaceId {
        // Named platform spaces carry their Named ordinal as id, so matching on ordinals finds
        // them. A space built through a public constructor has an id outside these values and
        // drops to the else branch.
        return when (space.id) {
            android.graphics.ColorSpace.Named.SRGB.ordinal -> ColorSpaces.Srgb
            android.graphics.ColorSpace.Named.ACES.ordinal -> ColorSpaces.Aces
            android.graphics.ColorSpace.Named.ACESCG.ordinal -> ColorSpaces.Acescg
            android.graphics.ColorSpace.Named.ADOBE_RGB.ordinal -> ColorSpaces.AdobeRgb
            android.graphics.ColorSpace.Named.BT2020.ordinal -> ColorSpaces.Bt2020
            android.graphics.ColorSpace.Named.BT709.ordinal -> ColorSpaces.Bt709
            android.graphics.ColorSpace.Named.CIE_LAB.ordinal -> ColorSpaces.CieLab
            android.graphics.ColorSpace.Named.CIE_XYZ.ordinal -> ColorSpaces.CieXyz
            android.graphics.ColorSpace.Named.DCI_P3.ordinal -> ColorSpaces.DciP3
            android.graphics.ColorSpace.Named.DISPLAY_P3.ordinal -> ColorSpaces.DisplayP3
            android.graphics.ColorSpace.Named.EXTENDED_SRGB.ordinal -> ColorSpaces.ExtendedSrgb
            android.graphics.ColorSpace.Named.LINEAR_EXTENDED_SRGB.ordinal -> ColorSpaces.LinearExtendedSrgb
            android.graphics.ColorSpace.Named.LINEAR_SRGB.ordinal -> ColorSpaces.LinearSrgb
            android.graphics.ColorSpace.Named.NTSC_1953.ordinal -> ColorSpaces.Ntsc1953
            android.graphics.ColorSpace.Named.PRO_PHOTO_RGB.ordinal -> ColorSpaces.ProPhotoRgb
            android.graphics.ColorSpace.Named.SMPTE_C.ordinal -> ColorSpaces.SmpteC
            else -> {
                // Custom RGB spaces are rebuilt as RgbColorSpace from the platform object's
                // fields, and space.id is passed last.
                if (space is android.graphics.ColorSpace.Rgb) {
                    // tParams is null for spaces whose transfer functions are not parametric, and
                    // the transfer argument below is then null too.
                    val tParams = space.transferParameters
                    return RgbColorSpace(
                        space.name,
                        space.primaries,
                        if (space.whitePoint.count() == 3)
                            WhitePoint(
                                space.whitePoint[0].toDouble(),
                                space.whitePoint[1].toDouble(),
                                space.whitePoint[2].toDouble()
                            )
                        else
                            WhitePoint(space.whitePoint[0].toDouble(), space.whitePoint[1].toDouble()),
                        space.transform,
                        ColorSpaceAccessor(space, 0),
                        ColorSpaceAccessor(space, 1),
                        ColorSpaceBridge.minValue(space),
                        ColorSpaceBridge.maxValue(space),
                        tParams?.let {
                            // TransferFunction receives the exponent g first, then a to f.
                            TransferFunction(
                                it.g,
                                it.a,
                                it.b,
                                it.c,
                                it.d,
                                it.e,
                                it.f
                            )
                        },
                        space.id
                    )
                } else {
                    // Custom non-RGB platform spaces map to ColorSpaces.Srgb, so their own
                    // definition is not carried over.
                    ColorSpaces.Srgb
                }
            }
        }
    }
}
