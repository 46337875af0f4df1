/*
 * On construction, replaces the builder's shapes with a copy whose bodyShapesEnabled is set.
 */
package builders

import qrcode.vector.LayoutBuilder

class ShapesConfigurer(val builder: LayoutBuilder, enabled: Boolean) {
    init {
        builder.shapes = builder.shapes.copy(bodyShapesEnabled = enabled)
    }
}
