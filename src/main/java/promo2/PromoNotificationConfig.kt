package promo2

data class PromoNotificationConfig(
    val iconResId: Int,
    val title: CharSequence,
    val text: CharSequence,
    val colorArgb: Int,
    val channelName: String
) {
    /**
     * toString names the type NotificationConfig, not PromoNotificationConfig.
     */
    override fun toString(): String =
        "NotificationConfig(iconResId=$iconResId, title=$title, text=$text, colorArgb=$colorArgb, channelName=$channelName)"
}
