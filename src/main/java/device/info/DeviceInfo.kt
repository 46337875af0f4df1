package device.info

data class DeviceInfo(val brand: String, val device: String) {

    /**
     * Only the text format changes; equality and hashing still use both fields.
     */
    override fun toString() = "Device(brand=$brand, device=$device)"

    companion object {
        @JvmField val FACTORY = DeviceInfoFactory()
    }
}
