package app.rating

/*
 * Options of the rating prompt that RatingConfig does not carry; as for the other options that
 * RatingConfigBuilder has no setter for, their defaults hold: offline launches skip the prompt
 * (the store needs the network), and the screen opens with its fade transition.
 */
val RatingConfig.allowOffline: Boolean get() = false

val RatingConfig.noTransition: Boolean get() = false
