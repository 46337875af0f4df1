package app.callbacks

/** Carries the screen that hears the result of the privacy options form; kind tells the caller's use. */
class ConsentCallback(val target: Any?, val kind: Int)
