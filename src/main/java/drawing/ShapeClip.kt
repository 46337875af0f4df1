/*
 * Keeps a draw target's outline and clip shape in line with either a custom path or a rectangle
 * built from topLeft, size and cornerRadius. updateShape stores new geometry and rebuilds the
 * outline through updateOutline, and getShape builds a Shape from the same data and caches it.
 * drawLayer draws the target and then takes one reference from each clip recorded before the draw.
 * decrementRefCount hands a clip back to its owner, or releases it, once its count reaches zero
 * and recycleWhenUnused is set.
 */
package drawing

import android.graphics.Outline
import android.os.Build
import androidx.collection.mutableScatterSetOf
import app.layout.Density
import app.layout.IntOffset
import app.layout.IntSize
import app.layout.LayoutDirection
import app.stroke.DensityDefaults
import app.stroke.DrawScope
import common.DateUtils
import geometry.Offset
import geometry.Rect
import geometry.RoundRect
import geometry.Size
import graphics.brush.AndroidPath
import graphics.brush.Paint
import graphics.brush.Path
import graphics.brush.RectangleShape
import graphics.brush.RoundedRectShape
import graphics.brush.Shape
import graphics.brush.ViewModelAction
import units.GeoFormatter

class ShapeClip(val drawTarget: DrawTarget, val owner: ShapeOwner?) {

    var outline: Outline? = null
    var shapePath: Path? = null
    /**
     * Set when the outline cannot be used for clipping: a non-convex path on API 28 or lower, or
     * an outline whose canClip() is false.
     */
    var outlineInvalid = false
    var androidPath: AndroidPath? = null
    @JvmField
    var shape: Shape? = null
    var paint: Paint? = null
    /**
     * Counts holders of this clip. When decrementRefCount brings it to exactly 0 and
     * recycleWhenUnused is set, the clip is released.
     */
    var refCount = 0
    var cornerRadius = 0.0f
    var density: Density = DensityDefaults.Default
    var layoutDirection: LayoutDirection = LayoutDirection.Ltr
    var drawBlock: DrawScope.() -> Unit = DrawAction.NOOP
    /**
     * updateOutline rebuilds only while this is true and always clears it afterwards. reset sets
     * it again.
     */
    var dirty = true
    var topLeft: Offset = Offset.Zero
    var size: Size = Size.Unspecified
    val layerState = LayerReferences()

    var recycleWhenUnused = false
    var pivot: IntOffset = IntOffset.Zero
    var translation: IntSize = IntSize.Zero
    var fallbackSize: Offset = Offset.Unspecified

    init {
        // The target starts without outline clipping; updateOutline still sets an outline whenever
        // the target clips or has positive elevation.
        drawTarget.clipToOutline = false
    }

    /**
     * A second call without reset or new geometry does nothing. A target that neither clips nor
     * has positive elevation gets a null outline.
     */
    fun updateOutline() {
        if (dirty) {
            drawTarget.run {
                if (isClipping || elevation > 0.0f) {
                    val androidPath = shapePath
                    if (androidPath != null) {
                        val internalOutline = outline ?: Outline().also { outline = it }
                        val sdkInt = Build.VERSION.SDK_INT
                        // On API 28 and lower a non-convex path cannot serve as an outline, so the
                        // outline is emptied and marked invalid instead.
                        if (sdkInt <= Build.VERSION_CODES.P &&
                            !(androidPath as AndroidPath).internalPath.isConvex
                        ) {
                            outline?.setEmpty()
                            outlineInvalid = true
                        } else {
                            // Above R, the path is set through OutlineApi30. On R and lower it
                            // must be an AndroidPath, whose internal path is set as a convex path.
                            if (sdkInt > Build.VERSION_CODES.R) {
                                OutlineApi30.instance.setPath(internalOutline, androidPath)
                            } else {
                                if (androidPath !is AndroidPath) {
                                    throw UnsupportedOperationException(
                                        "Unable to obtain android.graphics.Path"
                                    )
                                }
                                internalOutline.setConvexPath(androidPath.internalPath)
                            }
                            // Records whether the platform can clip to the outline that was just
                            // set.
                            outlineInvalid = !internalOutline.canClip()
                        }
                        shapePath = androidPath
                        internalOutline.alpha = alpha
                        setOutline(internalOutline)
                    } else {
                        val internalOutline = outline ?: Outline().also { outline = it }
                        // The size comes from translation unless size is specified. Edges are
                        // rounded to whole pixels: topLeft (10.4, 20.6) with size 100x50 gives the
                        // rect 10, 21, 110, 71.
                        var localSize = GeoFormatter.toSize(translation)
                        val internalTopLeft = topLeft
                        val internalSize = size
                        if (internalSize != Size.Unspecified) localSize = internalSize
                        val left = Math.round(internalTopLeft.x)
                        val top = Math.round(internalTopLeft.y)
                        val right = Math.round(internalTopLeft.x + localSize.width)
                        val bottom = Math.round(internalTopLeft.y + localSize.height)
                        internalOutline.setRoundRect(
                            left,
                            top,
                            right,
                            bottom,
                            cornerRadius
                        )
                        internalOutline.alpha = alpha
                        setOutline(internalOutline)
                    }
                } else {
                    setOutline(null)
                }
            }
        }
        dirty = false
    }

    /**
     * Drops this clip's reference to the current layer and to every recorded element, empties that
     * set, and then clears the draw target.
     */
    fun release() {
        layerState.run {
            current?.decrementRefCount()
            current = null
            elements?.run {
                forEach { tlv ->
                    (tlv as ShapeClip).decrementRefCount()
                }
                clear()
            }
        }
        drawTarget.clear()
    }

    /**
     * The result is cached in shape until reset clears it. A path takes precedence over the
     * rectangle geometry.
     */
    fun getShape(): Shape {
        var internalShape = shape
        val internalShapePath = shapePath
        if (internalShape == null) {
            if (internalShapePath != null) {
                internalShape = ViewModelAction(internalShapePath)
                shape = internalShape
            } else {
                var localSize = GeoFormatter.toSize(translation)
                val internalTopLeft = topLeft
                val internalSize = size
                if (internalSize != Size.Unspecified) localSize = internalSize
                val left = internalTopLeft.x
                val top = internalTopLeft.y
                val right = left + localSize.width
                val bottom = top + localSize.height
                // A positive radius gives a rounded rect with the same corner on all four corners.
                // Zero or a negative value gives a plain Rect, so topLeft (0, 0) with size 40x20
                // gives Rect(0, 0, 40, 20).
                internalShape = if (cornerRadius > 0) {
                    val radius = DateUtils.cornerRadius(cornerRadius, cornerRadius)
                    val corner = DateUtils.cornerRadius(radius.x, radius.y)
                    RoundedRectShape(
                        RoundRect(
                            left,
                            top,
                            right,
                            bottom,
                            corner,
                            corner,
                            corner,
                            corner
                        )
                    )
                } else {
                    RectangleShape(
                        Rect(
                            left,
                            top,
                            right,
                            bottom
                        )
                    )
                }
                shape = internalShape
            }
        }
        return internalShape
    }

    /**
     * The owner handles the release when there is one; otherwise the clip releases itself. The
     * check is ==, so the release happens only at the step that reaches 0.
     */
    fun decrementRefCount() {
        val count = --refCount
        if (recycleWhenUnused && count == 0) {
            owner?.releaseClip(this) ?: release()
        }
    }

    /**
     * Remembers current as previous and moves any recorded elements into pending, so elements is
     * empty when the draw begins. isSyncing is true only while drawTarget.draw runs. After the
     * draw, previous and every pending clip lose one reference, and pending is emptied.
     */
    fun drawLayer() {
        layerState.run {
            previous = current
            elements.let {
                if (it != null && it.isNotEmpty()) {
                    val p = pending ?: mutableScatterSetOf<ShapeClip>().also {
                        pending = it
                    }
                    p.addAll(it)
                    it.clear()
                }
            }
            isSyncing = true
            drawTarget.draw(density, layoutDirection, this@ShapeClip, drawBlock)
            isSyncing = false
            previous?.decrementRefCount()
            pending?.run {
                if (isNotEmpty()) {
                    forEach {
                        (it as ShapeClip).decrementRefCount()
                    }
                    clear()
                }
            }
        }
    }

    /**
     * Clears the cached shape, the path and the geometry, and marks the outline dirty so the next
     * updateOutline rebuilds it.
     */
    fun reset() {
        shape = null
        shapePath = null
        size = Size.Unspecified
        topLeft = Offset.Zero
        cornerRadius = 0.0f
        dirty = true
        outlineInvalid = false
    }

    /**
     * The outline copies alpha only inside updateOutline, so the outline follows this value at its
     * next rebuild.
     */
    fun setAlpha(alpha: Float) {
        drawTarget.run {
            if (this.alpha != alpha) {
                this.alpha = alpha
            }
        }
    }

    fun updateShape(t: Offset, s: Size, c: Float) {
        // Any set path also forces a rebuild, because reset drops the path and the outline falls
        // back to the rectangle. With the same t, s and c and no path, nothing happens.
        if (t != topLeft || s != size || c != cornerRadius || shapePath != null) {
            reset()
            topLeft = t
            size = s
            cornerRadius = c
            updateOutline()
        }
    }
}
