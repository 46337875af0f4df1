package app.purchases.sync

import androidx.lifecycle.I_2

class LifecycleHandler(private val owner: PurchasesHost, private val kind: Int) :
    Function1<Any?, Any> {
    /**
     * kind 0 starts the observer. Any other kind treats value as a completion cause, ignores it
     * and clears refreshJob.
     */
    override fun invoke(value: Any?): Any {
        when (kind) {
            0 -> {
                value as I_2; owner.launchObserver()
            }

            else -> {
                value as Throwable?; owner.refreshJob = null
            }
        }
        return Unit
    }
}
