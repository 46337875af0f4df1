package app.purchases.sync

import androidx.lifecycle.LifecycleOwner

class LifecycleHandler(private val owner: PurchasesHost, private val kind: Int) :
    Function1<LifecycleOwner, Unit> {
    /**
     * kind 0 starts the observer. Any other kind clears refreshJob.
     */
    override fun invoke(value: LifecycleOwner) {
        when (kind) {
            0 -> owner.launchObserver()

            else -> owner.refreshJob = null
        }
    }
}
