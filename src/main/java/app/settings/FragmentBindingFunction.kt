package app.settings

import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import app.binding.FragmentBinder
import kotlin.jvm.internal.FunctionReferenceImpl

class FragmentBindingFunction(
    binder: Any?,
) : FunctionReferenceImpl(1, binder, FragmentBinder::class.java, "bind", "bind(Landroidx/fragment/app/Fragment;)Landroidx/viewbinding/ViewBinding;", 0),
    (Fragment) -> ViewBinding {
    override operator fun invoke(fragment: Fragment): ViewBinding {
        // Throws ClassCastException when the binder passed in is not a FragmentBinder.
        return (receiver as FragmentBinder).bind(fragment)
    }
}
