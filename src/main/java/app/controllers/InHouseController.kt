package app.controllers

/** Something of an in-house ad that follows the screen's pause and resume unless disabled. */
interface InHouseController {
    val disabled: Boolean

    fun pause()

    fun resume()
}
