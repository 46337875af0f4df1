/*
 * Resolves a color resource to a packed color Int, reading it from the given context on each
 * invocation.
 */
package app.rating.animation

import android.content.Context
import android.content.res.ColorStateList
import androidx.core.content.ContextCompat
import kotlin.reflect.KClass

internal class ColorResolver(
    private val context: Context,
    private val colorResId: Int
) : Function0<Int> {

    override operator fun invoke(): Int {
        // Type of the value resolved from the color resource
        val type: KClass<*> = Int::class
        return when (type) {
            // With the type fixed to Int::class, this branch is taken; getColor throws if the
            // resource id does not exist.
            Int::class -> ContextCompat.getColor(context, colorResId)
            ColorStateList::class -> checkNotNull(ContextCompat.getColorStateList(context, colorResId))
            else -> error("Unknown type")
        } as Int
    }
}
