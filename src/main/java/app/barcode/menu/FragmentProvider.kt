/*
 * Hands back the fragment it was built with, on every call.
 */
package app.barcode.menu

import androidx.fragment.app.Fragment

internal class FragmentProvider(private val fragment: Fragment) : Function0<Fragment> {
  override fun invoke(): Fragment = fragment
}
