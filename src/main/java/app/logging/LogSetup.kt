package app.logging

/** Whether the version-tagged activity tracker has been registered in this process. */
object LogSetup {
    @JvmField
    var initialized = false
}
