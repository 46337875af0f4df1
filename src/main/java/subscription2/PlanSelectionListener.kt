package subscription2

/** Told of each scroll of the paywall's content: the offset, and whether it is at the top or bottom. */
fun interface PlanSelectionListener {
    fun onPlanSelected(scrollY: Int, atTop: Boolean, atBottom: Boolean)
}
