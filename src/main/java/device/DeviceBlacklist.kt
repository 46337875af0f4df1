package device

import android.os.Build
import device.info.DeviceInfo

/**
 * Devices on which no ads are started (ad SDKs misbehave there). The list is given by
 * configuration; entries are made with DeviceInfo.FACTORY, so case and spaces do not matter.
 */
object DeviceBlacklist {
    @JvmField
    val devices: MutableSet<DeviceInfo> = mutableSetOf()

    @JvmStatic
    fun isBlacklisted(): Boolean = DeviceInfo.FACTORY.create(Build.BRAND, Build.DEVICE) in devices
}
