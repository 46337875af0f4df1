package brushes

/** How a shape is filled. */
interface Brush

class SolidBrush(val color: Int) : Brush

class GradientBrush(val colors: List<Int>) : Brush

class ImageBrush(val resId: Int) : Brush
