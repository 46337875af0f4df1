package app.chart

/** The countdown's next tick: refreshes the text, which posts the tick after it. */
class LogoItem(private val view: CountdownView) : Runnable {
    override fun run() {
        view.updateCountdown()
    }
}
