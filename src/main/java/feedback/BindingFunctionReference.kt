/*
 * Turns the bind method of a FragmentViewBindingInflater for FragmentFeedbackBinding into a
 * one-argument function from Fragment to binding, for use wherever a Function1 is expected.
 */
package feedback

import androidx.fragment.app.Fragment
import app.viewbinding3.FragmentViewBindingInflater
import com.zenrolio.foundation.android.userinteraction.databinding.FragmentFeedbackBinding
import kotlin.jvm.internal.FunctionReferenceImpl

@Suppress("INCONSISTENT_TYPE_PARAMETER_VALUES", "UNCHECKED_CAST")
internal class BindingFunctionReference(receiver: FragmentViewBindingInflater<FragmentFeedbackBinding>) :
    FunctionReferenceImpl(1, receiver, FragmentViewBindingInflater::class.java, "bind", "bind(Landroidx/fragment/app/Fragment;)Landroidx/viewbinding/ViewBinding;", 0), Function1<Fragment, FragmentFeedbackBinding> {
    /**
     * Casts the stored receiver back to the inflater type and binds the given fragment.
     */
    override fun invoke(p0: Fragment): FragmentFeedbackBinding = (receiver as FragmentViewBindingInflater<FragmentFeedbackBinding>).bind(p0)
}
