package app.chart

/** The promo's dimensions for one layout pass, each already scaled to the view's width. */
data class ChartLayout(
    val padding: Float,
    val iconSize: Float,
    val iconBottom: Float,
    val labelTop: Float,
    val radius: Float,
    val textPadding: Float,
    val contentPadding: Float,
    val textBaseline: Float,
    val textShadowDx: Float,
    val textShadowDy: Float,
    val strokeWidth: Float,
)
