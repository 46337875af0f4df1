package settings

import app.main.BaseApplication

/** What the settings start from on this run: the app's version and the time of this launch. */
class DefaultSettings {
    val versionName: String? = BaseApplication.getInstance().getVersionName()
    val launchTime: Long = System.currentTimeMillis()
}
