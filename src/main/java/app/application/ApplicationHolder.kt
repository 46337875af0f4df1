package app.application

import android.app.Application

/** The running application, for code that has no context of its own; set as the application is constructed. */
object ApplicationHolder {
    lateinit var application: Application

    @JvmStatic
    fun get(): Application = application
}
