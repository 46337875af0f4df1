package paywall

/** The paywall settings and style that the paywall's elements read from their context. */
class PaywallConfig(val placement: String)

class PaywallStyle(val dark: Boolean)

object PaywallConfigLocal {
    val key = Any()
}

object PaywallStyleLocal {
    val key = Any()
}
