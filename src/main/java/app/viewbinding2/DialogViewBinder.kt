package app.viewbinding2

import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.viewbinding.ViewBinding
import java.lang.reflect.Method

public class DialogFragmentViewBinder<T : ViewBinding> internal constructor(
  val viewBindingClass: Class<T>,
  private val viewId: Int
) {
  /**
   * Looked up once without locking, so callers must stay on one thread.
   */
  private val bindMethod = lazy(LazyThreadSafetyMode.NONE) {
    viewBindingClass.getDeclaredMethod("bind", View::class.java)
  }

  internal fun bind(fragment: DialogFragment): T {
    @Suppress("UNCHECKED_CAST")
    val bindMethod = bindMethod.value as Method

    // Fails if the fragment's dialog has not been created yet.
    val dialog = fragment.dialog ?: error("Dialog hasn't been created yet")
    // Binds to the view with the given id, or to the whole decor view when no id is set
    val rootView: View = dialog.run {
      val window = window ?: error("Dialog has no window")
      if (viewId != View.NO_ID) window.decorView.findViewById<View>(viewId)!! else window.decorView!!
    }

    // The generated bind(View) is static, so the receiver is null.
    return bindMethod.invoke(null, rootView) as T
  }
}
