package app.subscription.ui

import android.view.View
import com.zenrolio.foundation.android.userinteraction.subscription.databinding.ComponentAppBarBinding

/** Once the hidden title has a height, shifts it down by half of it (see SubscriptionFragment). */
internal class TitleLayoutListener(val binding: ComponentAppBarBinding) : View.OnLayoutChangeListener {
    override fun onLayoutChange(v: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
        v.removeOnLayoutChangeListener(this)
        binding.title.translationY = binding.title.height * 0.5f
    }
}
