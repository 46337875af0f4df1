/*
 * Notification display settings: icon resource, title, text, ARGB color and channel name.
 */
package promo2

data class PromoNotificationConfig(
    val smallIcon: Int,
    val title: CharSequence,
    val description: CharSequence,
    val color: Int,
    val channelName: String
) {
    override fun toString(): String =
        "NotificationConfig(iconResId=$smallIcon, title=$title, text=$description, colorArgb=$color, channelName=$channelName)"
}
