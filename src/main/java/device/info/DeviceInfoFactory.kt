/*
 * Builds DeviceInfo with brand and device trimmed and lowercased, e.g. " AbC " becomes "abc".
 */
package device.info

class DeviceInfoFactory {

    fun create(brand: String, device: String): DeviceInfo {
        val normalizedBrand = brand.trim().lowercase()
        val normalizedDevice = device.trim().lowercase()
        return DeviceInfo(normalizedBrand, normalizedDevice)
    }
}
