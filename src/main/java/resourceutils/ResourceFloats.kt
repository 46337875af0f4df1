package resourceutils

import android.content.res.Resources
import androidx.core.content.res.ResourcesCompat

object ResourceFloats {
    /** The float dimen resource [id] (an <item format="float" type="dimen">). */
    @JvmStatic
    fun get(resources: Resources, id: Int): Float = ResourcesCompat.getFloat(resources, id)
}
