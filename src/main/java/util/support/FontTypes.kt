package util.support

/** The font weights of the plan buttons' texts: regular, medium and bold. */
object FontTypes {
    const val first = 400
    const val second = 500
    const val third = 700
}
