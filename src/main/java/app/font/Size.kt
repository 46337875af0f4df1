package app.font

/** Text sizes of the app's type scale, each with the font weight it is drawn in. */
enum class Size(val weight: Int) {
    Small(400),
    Normal(500),
}
