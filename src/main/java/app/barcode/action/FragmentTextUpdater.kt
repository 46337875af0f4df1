package app.barcode.action

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.zenrolio.barcodeplus.ui.screen.velvovio.create.CreateCodeActivity

class FragmentTextUpdater(
    val activity: CreateCodeActivity
) : FragmentManager.FragmentLifecycleCallbacks() {

    override fun onFragmentViewCreated(
        fragmentManager: FragmentManager,
        fragment: Fragment,
        view: View,
        savedInstanceState: Bundle?
    ) {
        // Runs for every fragment view. Only an Indexed fragment (whose index is its title) changes the toolbar title, and other
        // fragments leave the previous title showing.
        if (fragment is Indexed) {
            val editText = activity.binding.appBar.titleText
            editText.setText(fragment.index)
        }
    }
}
