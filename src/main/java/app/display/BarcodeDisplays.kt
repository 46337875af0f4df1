package app.display

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import barcode.BarcodeType
import com.zenrolio.barcodeplus.R

/**
 * How a kind of code is shown in lists: its name, icon and the color the icon is tinted with.
 */
object BarcodeDisplays {

    class Display(@StringRes val titleResId: Int, @DrawableRes val iconResId: Int, @ColorRes val colorResId: Int)

    fun forType(type: BarcodeType): Display = when (type) {
        BarcodeType.TEXT -> Display(R.string.type_text, R.drawable.ic_code_type, R.color.type_text)
        BarcodeType.URL -> Display(R.string.type_url, R.drawable.ic_code_type, R.color.type_url)
        BarcodeType.WIFI -> Display(R.string.type_wifi, R.drawable.ic_code_type, R.color.type_wifi)
        BarcodeType.CONTACT_INFO -> Display(R.string.type_contact, R.drawable.ic_code_type, R.color.type_contact)
        BarcodeType.EMAIL -> Display(R.string.type_email, R.drawable.ic_code_type, R.color.type_email)
        BarcodeType.PHONE -> Display(R.string.type_phone, R.drawable.ic_code_type, R.color.type_phone)
        BarcodeType.SMS -> Display(R.string.type_sms, R.drawable.ic_code_type, R.color.type_sms)
        BarcodeType.GEO -> Display(R.string.type_geo, R.drawable.ic_code_type, R.color.type_geo)
        BarcodeType.CALENDAR_EVENT -> Display(R.string.type_event, R.drawable.ic_code_type, R.color.type_event)
        BarcodeType.ISBN -> Display(R.string.type_isbn, R.drawable.ic_code_type, R.color.type_product)
        BarcodeType.PRODUCT -> Display(R.string.type_product, R.drawable.ic_code_type, R.color.type_product)
        BarcodeType.BARCODE -> Display(R.string.type_barcode, R.drawable.ic_code_type, R.color.type_product)
        BarcodeType.APP -> Display(R.string.type_app, R.drawable.ic_code_type, R.color.type_app)
        BarcodeType.FACEBOOK -> Display(R.string.facebook, R.drawable.ic_code_type, R.color.type_facebook)
        BarcodeType.FACEBOOK_MESSENGER -> Display(R.string.messenger, R.drawable.ic_code_type, R.color.type_facebook)
        BarcodeType.INSTAGRAM -> Display(R.string.instagram, R.drawable.ic_code_type, R.color.type_instagram)
        BarcodeType.LINKEDIN -> Display(R.string.linkedin, R.drawable.ic_code_type, R.color.type_linkedin)
        BarcodeType.TELEGRAM -> Display(R.string.telegram, R.drawable.ic_code_type, R.color.type_telegram)
        BarcodeType.TIKTOK -> Display(R.string.tiktok, R.drawable.ic_code_type, R.color.type_text)
        BarcodeType.TWITTER -> Display(R.string.twitter, R.drawable.ic_code_type, R.color.type_telegram)
        BarcodeType.YOUTUBE -> Display(R.string.youtube, R.drawable.ic_code_type, R.color.type_youtube)
        BarcodeType.LOCATION_URL -> Display(R.string.type_geo, R.drawable.ic_code_type, R.color.type_geo)
    }
}

/**
 * The type's name in analytics events, its constant in camel case: CONTACT_INFO gives
 * "ContactInfo".
 */
val BarcodeType.eventName: String
    get() = name.lowercase().split('_').joinToString("") { part -> part.replaceFirstChar { it.uppercase() } }
