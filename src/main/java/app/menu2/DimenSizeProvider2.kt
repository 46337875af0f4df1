package app.menu2

import android.content.Context

/**
 * Reads the resource on every call, giving a whole pixel size rounded by getDimensionPixelSize.
 */
internal class DimenSizeProvider2(@JvmField val context: Context, @JvmField val id: Int): ()->Int{
    override fun invoke(): Int {
        // The requested type is Int, so the dimension is read as a pixel size.
        return when (Int::class) {
            Int::class -> context.resources.getDimensionPixelSize(id)
            Float::class -> context.resources.getDimension(id)
            else -> error("Unknown type")
        } as Int
    }
}
