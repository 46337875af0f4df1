/*
 * Builds asynchronous Handlers for a looper. On SDK 28 and later it calls the static createAsync
 * method by reflection. On older releases it looks up the hidden three-argument constructor with
 * the async flag set, and falls back to a plain Handler if that constructor is absent. The
 * main-looper dispatcher is built once from such a handler, and stays null if any step throws.
 */
@file:JvmName("MainHandlerFactory")

package app.coroutines

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer
import java.lang.reflect.Constructor

public const val DEFAULT: Int = 0

// Built once for the main looper; null if creating it failed
private val mainDispatcher: AndroidDispatcherBase? = runCatching {
    HandlerBackedDispatcher(createHandler(Looper.getMainLooper()))
}.getOrNull()

@Volatile
private var choreographer: Choreographer? = null

public fun createHandler(looper: Looper): Handler {
    if (Build.VERSION.SDK_INT >= 28) {
        return Handler::class.java.getDeclaredMethod("createAsync", Looper::class.java)
            .invoke(null, looper) as Handler
    }
    val constructor: Constructor<Handler>
    try {
        constructor = Handler::class.java.getDeclaredConstructor(
            Looper::class.java, Handler.Callback::class.java, Boolean::class.javaPrimitiveType)
    } catch (e: NoSuchMethodException) {
        // A plain Handler's messages are synchronous, so this fallback loses the async behaviour.
        return Handler(looper)
    }
    // The hidden constructor creates an asynchronous handler
    return constructor.newInstance(looper, null, true)
}
