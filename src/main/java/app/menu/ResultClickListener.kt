package app.menu

/** Collects the items of a [Category] while its builder runs. */
class ResultClickListener {
    val items = mutableListOf<Item>()
}
