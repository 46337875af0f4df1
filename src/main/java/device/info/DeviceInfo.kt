package device.info

data class DeviceInfo(val brand: String, val device: String) {

    /**
     * Only the text format changes; equality and hashing still use both fields.
     */
    override fun toString() = "Device(brand=$brand, device=$device)"

    companion object {
        @JvmField val FACTORY = DeviceInfoFactory()

        /**
         * Whether real ads may run on this device: false on a Firebase Test Lab robot, which the
         * system setting "firebase.test.lab" marks (ad clicks from test devices count as invalid).
         */
        val isWebLab: Boolean
            get() = android.provider.Settings.System.getString(
                app.application.ApplicationHolder.get().contentResolver, "firebase.test.lab"
            ) != "true"
    }
}
