package app.analytics2

/** Extra facts about this installation (such as its Firebase id) that reports carry along. */
object TrackerCompanion {
    val supplements = linkedMapOf<String, String>()

    fun addSupplement(supplement: () -> Pair<String, String>) {
        val (key, value) = supplement()
        synchronized(supplements) { supplements[key] = value }
    }
}
