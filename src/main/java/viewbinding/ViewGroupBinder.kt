/*
 * Calls the binding class's static bind(View) by reflection, looking the method up lazily once;
 * invoke gets a null receiver.
 */
package viewbinding

import android.view.View

internal class ViewGroupBinder<T>(val viewBindingClass: Class<T>) {

    private val bindMethod by lazy {
        viewBindingClass.getMethod("bind", View::class.java)
    }

    @Suppress("UNCHECKED_CAST")
    fun bind(viewGroup: View): T {
        return bindMethod.invoke(null, viewGroup) as T
    }
}
