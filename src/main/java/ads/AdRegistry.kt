package ads

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/**
 * Native ad requests and the commands that answer them (app.ads.nativead.NativeAds answers): a
 * view of the loaded ad for the requested layout type, or a command that clears the slot.
 */
object AdRegistry {
    private val events = MutableSharedFlow<AdEvent>(extraBufferCapacity = 16)

    /** Every command, for the screens to filter by layout type. */
    val instance: Flow<AdEvent> = events.asSharedFlow()
    val commands: Flow<AdEvent> get() = instance

    /** Requests an ad for [type]. */
    fun createProvider(type: AdLayoutType) = app.ads.nativead.NativeAds.show(type)

    /** Hands an answer to the screens. */
    fun send(event: AdEvent) {
        events.tryEmit(event)
    }

    /** Pauses the ad of [type] while its screen is busy; with no ad network nothing is playing. */
    fun pause(type: AdLayoutType) = Unit

    /** Lets the ad of [type] play again; with no ad network there is nothing to resume. */
    fun resume(type: AdLayoutType) = Unit

    /** The ad of [type] is on screen (the history list's ad row is bound); like [resume]. */
    fun start(type: AdLayoutType) = resume(type)

    /** The ad of [type] left the screen; like [pause]. */
    fun stop(type: AdLayoutType) = pause(type)

    /** Asks for the ad of [type] to be shown. */
    fun show(type: AdLayoutType) = createProvider(type)
}
