package network

/** The transport of the active network, as far as the rating prompt cares. */
enum class NetworkType {
    UNDEFINED,
    CELLULAR,
    WIFI,
    BLUETOOTH,
    ETHERNET,
    VPN,
}
