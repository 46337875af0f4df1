package app.main

/** The running application as its concrete type. */
@Suppress("UNCHECKED_CAST")
fun <T : BaseApplication> application(): T = BaseApplication.getInstance() as T
