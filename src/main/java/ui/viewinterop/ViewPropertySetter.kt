/*
 * Provides two-argument setters that take a LayoutNode and a value and pass the value to the
 * object that a_2.b returns for that node. The companion holds one shared instance for each type
 * from 0 to 6. Types 0 to 5 call the matching setter directly, and type 6 converts a
 * LayoutDirection into a view layout-direction constant first. Every call returns Unit.
 */
package ui.viewinterop

import android.view.View
import androidx.lifecycle.LifecycleOwner
import app.layout.Density
import app.layout.LayoutDirection
import app.savedstate.SavedStateOwner
import kotlin.jvm.internal.Lambda
import modifier.Modifier
import node.LayoutNode

/**
 * Applies one property to the view holder of a layout node; [type] selects the property.
 */
class ViewPropertySetter(arity: Int, @JvmField val type: Int) : Lambda<Any?>(arity), Function2<Any?, Any?, Any?> {

    /**
     * obj must be a LayoutNode and obj2 must have the type the branch casts to, or the call throws
     * ClassCastException.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(obj: Any?, obj2: Any?): Any? {
        when (this.type) {
            0 -> androidx.compose.ui.viewinterop.a_2.b(obj as LayoutNode).setUpdateBlock(obj2 as (View) -> Unit)
            1 -> androidx.compose.ui.viewinterop.a_2.b(obj as LayoutNode).setReleaseBlock(obj2 as (View) -> Unit)
            2 -> androidx.compose.ui.viewinterop.a_2.b(obj as LayoutNode).setModifier(obj2 as Modifier)
            3 -> androidx.compose.ui.viewinterop.a_2.b(obj as LayoutNode).setDensity(obj2 as Density)
            4 -> androidx.compose.ui.viewinterop.a_2.b(obj as LayoutNode).setLifecycleOwner(obj2 as LifecycleOwner)
            5 -> androidx.compose.ui.viewinterop.a_2.b(obj as LayoutNode).setSavedStateRegistryOwner(obj2 as SavedStateOwner)
            else -> {
                val p: LayoutNode = obj as LayoutNode
                val u: LayoutDirection = obj2 as LayoutDirection
                val view: View = androidx.compose.ui.viewinterop.a_2.b(p)
                // Maps the layout direction to View.LAYOUT_DIRECTION_LTR / RTL
                val layoutDirection: Int = when (u.ordinal) {
                    // Ordinal 0 becomes 0 and ordinal 1 becomes 1, and any further constant would
                    // throw.
                    0 -> 0
                    1 -> 1
                    else -> throw NoWhenBranchMatchedException()
                }
                view.setLayoutDirection(layoutDirection)
            }
        }
        return Unit
    }

    /**
     * Every instance has arity 2 to match invoke's two arguments. SET_LAYOUT_DIRECTION uses type
     * 6, which reaches the else branch, as would any type above 5.
     */
    companion object {
        @JvmField
        val SET_UPDATE_BLOCK = ViewPropertySetter(2, 0)

        @JvmField
        val SET_RELEASE_BLOCK = ViewPropertySetter(2, 1)

        @JvmField
        val SET_MODIFIER = ViewPropertySetter(2, 2)

        @JvmField
        val SET_DENSITY = ViewPropertySetter(2, 3)

        @JvmField
        val SET_LIFECYCLE_OWNER = ViewPropertySetter(2, 4)

        @JvmField
        val SET_SAVED_STATE_OWNER = ViewPropertySetter(2, 5)

        @JvmField
        val SET_LAYOUT_DIRECTION = ViewPropertySetter(2, 6)
    }
}
