/*
 * Defines the built-in barcode styles as enum constants, each wrapping one BarcodeStyle. All but
 * DEFAULT are built by the private preset helper, which fixes a solid background, no colour for
 * light pixels, the NONE logo and a zero creation time. It also gives both marker parts the same
 * colour style. Ids run from -1 down to -24 with no gaps, one per entry in declaration order. A
 * new preset therefore takes -25 and is appended in the place where its template should appear.
 */
package barcode.style

import android.graphics.Color

/**
 * Built-in styles, listed as the templates in this order (the first four free, the rest Pro). Their
 * ids are negative so they never meet the AUTOINCREMENT ids of the barcode_style table; a barcode
 * whose style_id is a preset id uses that preset.
 */
enum class BarcodeStylePreset(val style: BarcodeStyle) {
    /**
     * Spelled out in full, but equal to preset(-1L, Solid(Color.BLACK)): a white background, solid
     * black dark pixels, no marker colour, and square body and markers.
     */
    DEFAULT(
        BarcodeStyle(
            id = -1L,
            backgroundColorStyle = Solid(Color.WHITE),
            darkPixelsColorStyle = Solid(Color.BLACK),
            lightPixelsColorStyle = NoColorSpec,
            positionMarkerBorderColorStyle = NoColorSpec,
            positionMarkerCenterColorStyle = NoColorSpec,
            bodyShape = BodyShape.SQUARE,
            positionMarkerShape = PositionMarkerShape.SQUARE,
            logo = Resource(FramePresets.NONE),
            timeCreated = 0L
        )
    ),
    /**
     * Only the dark-pixel colour and the two shapes differ from the defaults. The background stays
     * Solid(Color.WHITE) and markerColor stays NoColorSpec for both the border and the centre.
     */
    BLUE_ROUNDED(preset(-2L, Solid(0xFF1565C0.toInt()), body = BodyShape.ROUNDED, marker = PositionMarkerShape.ROUNDED)),
    GREEN_DOTS(preset(-3L, Solid(0xFF2E7D32.toInt()), body = BodyShape.CIRCLE, marker = PositionMarkerShape.CIRCLE)),
    /**
     * Giving markerColor sets positionMarkerBorderColorStyle and positionMarkerCenterColorStyle to
     * the same Solid. Here the dots are black and both marker parts take the second colour, with
     * the body shape left SQUARE.
     */
    RED_MARKERS(preset(-4L, Solid(Color.BLACK), markerColor = Solid(0xFFC62828.toInt()), marker = PositionMarkerShape.ROUNDED)),
    PURPLE_DOTS(preset(-5L, Solid(0xFF6A1B9A.toInt()), body = BodyShape.CIRCLE, marker = PositionMarkerShape.ROUNDED)),
    ORANGE_ROUNDED(preset(-6L, Solid(0xFFE65100.toInt()), body = BodyShape.ROUNDED)),
    TEAL_CIRCLE_MARKERS(preset(-7L, Solid(0xFF00695C.toInt()), marker = PositionMarkerShape.CIRCLE)),
    NAVY_GOLD(preset(-8L, Solid(0xFF1A237E.toInt()), markerColor = Solid(0xFFFF8F00.toInt()), body = BodyShape.ROUNDED)),
    /**
     * A gradient is passed as the color argument, so it becomes the dark pixels' style. The
     * markers still get NoColorSpec of their own.
     */
    BLUE_PURPLE_GRADIENT(preset(-9L, LinearGradient(0xFF1565C0.toInt(), 0xFF6A1B9A.toInt(), 45), body = BodyShape.ROUNDED, marker = PositionMarkerShape.ROUNDED)),
    ORANGE_RED_GRADIENT(preset(-10L, LinearGradient(0xFFEF6C00.toInt(), 0xFFB71C1C.toInt(), 90), body = BodyShape.CIRCLE)),
    GREEN_RADIAL(preset(-11L, RadialGradient(0xFF2E7D32.toInt(), 0xFF004D40.toInt()), marker = PositionMarkerShape.ROUNDED)),
    MAGENTA_RADIAL(preset(-12L, RadialGradient(0xFFAD1457.toInt(), 0xFF4A148C.toInt()), body = BodyShape.CIRCLE, marker = PositionMarkerShape.CIRCLE)),
    /**
     * Overriding background replaces Solid(Color.WHITE) with Solid of the given int; the marker
     * colour stays NoColorSpec.
     */
    BROWN_ON_CREAM(preset(-13L, Solid(0xFF4E342E.toInt()), background = 0xFFFFF8E1.toInt(), body = BodyShape.ROUNDED)),
    BLUE_ON_SKY(preset(-14L, Solid(0xFF0D47A1.toInt()), background = 0xFFE3F2FD.toInt(), body = BodyShape.CIRCLE, marker = PositionMarkerShape.ROUNDED)),
    GREEN_ON_MINT(preset(-15L, Solid(0xFF1B5E20.toInt()), background = 0xFFE8F5E9.toInt(), marker = PositionMarkerShape.CIRCLE)),
    WINE_ON_PINK(preset(-16L, Solid(0xFF880E4F.toInt()), background = 0xFFFCE4EC.toInt(), body = BodyShape.ROUNDED, marker = PositionMarkerShape.ROUNDED)),
    GRAPHITE_CYAN(preset(-17L, Solid(0xFF263238.toInt()), markerColor = Solid(0xFF00838F.toInt()), body = BodyShape.CIRCLE)),
    INDIGO_PINK(preset(-18L, Solid(0xFF283593.toInt()), markerColor = Solid(0xFFD81B60.toInt()), body = BodyShape.ROUNDED, marker = PositionMarkerShape.ROUNDED)),
    TEAL_BLUE_GRADIENT(preset(-19L, LinearGradient(0xFF00796B.toInt(), 0xFF1565C0.toInt(), 0), marker = PositionMarkerShape.CIRCLE)),
    PURPLE_PINK_ON_LAVENDER(preset(-20L, LinearGradient(0xFF4A148C.toInt(), 0xFFAD1457.toInt(), 135), background = 0xFFF3E5F5.toInt(), body = BodyShape.CIRCLE)),
    BLUE_RADIAL(preset(-21L, RadialGradient(0xFF1E88E5.toInt(), 0xFF0D47A1.toInt()), body = BodyShape.ROUNDED)),
    ORANGE_RADIAL_ON_PEACH(preset(-22L, RadialGradient(0xFFF57C00.toInt(), 0xFFBF360C.toInt()), background = 0xFFFFF3E0.toInt(), marker = PositionMarkerShape.CIRCLE)),
    OLIVE_AMBER(preset(-23L, Solid(0xFF33691E.toInt()), markerColor = Solid(0xFFF9A825.toInt()), marker = PositionMarkerShape.ROUNDED)),
    /**
     * The only preset that sets background, markerColor, body and marker together. It also holds
     * the lowest id, -24.
     */
    CHARCOAL_RED_DOTS(preset(-24L, Solid(0xFF212121.toInt()), background = 0xFFFAFAFA.toInt(), markerColor = Solid(0xFFD32F2F.toInt()), body = BodyShape.CIRCLE, marker = PositionMarkerShape.CIRCLE))
}

/** A preset with one colour style for the code (and its markers unless [markerColor] is given). */
private fun preset(
    id: Long,
    color: ColorStyle,
    background: Int = Color.WHITE,
    markerColor: ColorStyle = NoColorSpec,
    body: BodyShape = BodyShape.SQUARE,
    marker: PositionMarkerShape = PositionMarkerShape.SQUARE
) = BarcodeStyle(
    id = id,
    backgroundColorStyle = Solid(background),
    darkPixelsColorStyle = color,
    lightPixelsColorStyle = NoColorSpec,
    positionMarkerBorderColorStyle = markerColor,
    positionMarkerCenterColorStyle = markerColor,
    bodyShape = body,
    positionMarkerShape = marker,
    logo = Resource(FramePresets.NONE),
    timeCreated = 0L
)
