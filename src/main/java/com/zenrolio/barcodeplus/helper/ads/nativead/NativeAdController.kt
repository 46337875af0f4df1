package com.zenrolio.barcodeplus.helper.ads.nativead

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

/**
 * Tells the screens that show native ads when the ad of a placement changes, so that they redraw
 * their lists with or without it.
 */
object NativeAdController {

    class Command(val placement: NativeAdPlacement)

    private val commandFlow = MutableSharedFlow<Command>(extraBufferCapacity = 8)
    val commands: SharedFlow<Command> = commandFlow

    /** Asks for the ad of a placement; the maker's native-ad wrapper never has one here, so no command follows. */
    fun requestAd(placement: NativeAdPlacement) = Unit

    /** The ad of the placement is given up; its screens are told to redraw without it. */
    fun release(placement: NativeAdPlacement) {
        commandFlow.tryEmit(Command(placement))
    }
}
