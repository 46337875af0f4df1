package billing

/** A billing call's answer: the store's response code and its message. */
class BillingOutcome(val responseCode: Int, val debugMessage: String) {
    class Builder {
        var responseCode: Int = 0
        var debugMessage: String = ""

        fun build() = BillingOutcome(responseCode, debugMessage)
    }

    companion object {
        fun newBuilder() = Builder()
    }
}

object BillingOutcomes {
    val ok = BillingOutcome(0, "")
    val error = BillingOutcome(6, "An internal error occurred.")
}

/** The outcome of reading a purchases bundle and the code of the check that decided it. */
class BundleCheckResult(val result: BillingOutcome, val code: Int)
