/*
 * Maps each BarcodeType to what the screens show and do for it. forType gives a type's title, icon
 * and tint; getDisplayInfo reuses that title and tint and adds the label of the result screen's
 * action button; getActionClickListener picks what that button runs, grouping the types exactly as
 * getDisplayInfo does, so each label goes with the listener chosen for the same group of types.
 * Every call builds a new object and nothing is kept between calls.
 */
package app.display

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import android.content.Context
import android.view.View
import app.barcode.action2.BarcodeClickListener
import app.barcode.action2.ContactClickListener
import app.barcode.action2.EmailClickListener
import app.barcode.action2.EventClickListener
import app.barcode.action2.LocationClickListener
import app.barcode.action2.PhoneClickListener
import app.barcode.action2.SmsClickListener
import app.barcode.action2.UrlClickListener
import app.barcode.action2.WifiClickListener
import barcode.Barcode
import barcode.BarcodeType
import com.zenrolio.barcodeplus.R
import format.BarcodeFormats

/**
 * How a kind of code is shown in lists: its name, icon and the color the icon is tinted with.
 */
object BarcodeDisplays {

    /**
     * Holds resource ids, not resolved text or colours, so it needs no Context.
     */
    class Display(@StringRes val titleResId: Int, @DrawableRes val iconResId: Int, @ColorRes val colorResId: Int)

    /**
     * The when names every entry and has no else branch, so a new BarcodeType entry will not
     * compile until it gets a row here; every row uses the same icon, ic_code_type.
     */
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
        /**
         * ISBN, PRODUCT and BARCODE all take the type_product tint, and each keeps its own title.
         */
        BarcodeType.ISBN -> Display(R.string.type_isbn, R.drawable.ic_code_type, R.color.type_product)
        BarcodeType.PRODUCT -> Display(R.string.type_product, R.drawable.ic_code_type, R.color.type_product)
        BarcodeType.BARCODE -> Display(R.string.type_barcode, R.drawable.ic_code_type, R.color.type_product)
        BarcodeType.APP -> Display(R.string.type_app, R.drawable.ic_code_type, R.color.type_app)
        BarcodeType.FACEBOOK -> Display(R.string.facebook, R.drawable.ic_code_type, R.color.type_facebook)
        /**
         * FACEBOOK_MESSENGER shares FACEBOOK's tint.
         */
        BarcodeType.FACEBOOK_MESSENGER -> Display(R.string.messenger, R.drawable.ic_code_type, R.color.type_facebook)
        BarcodeType.INSTAGRAM -> Display(R.string.instagram, R.drawable.ic_code_type, R.color.type_instagram)
        BarcodeType.LINKEDIN -> Display(R.string.linkedin, R.drawable.ic_code_type, R.color.type_linkedin)
        BarcodeType.TELEGRAM -> Display(R.string.telegram, R.drawable.ic_code_type, R.color.type_telegram)
        /**
         * TIKTOK takes type_text's tint, and TWITTER on the next line takes type_telegram's.
         */
        BarcodeType.TIKTOK -> Display(R.string.tiktok, R.drawable.ic_code_type, R.color.type_text)
        BarcodeType.TWITTER -> Display(R.string.twitter, R.drawable.ic_code_type, R.color.type_telegram)
        BarcodeType.YOUTUBE -> Display(R.string.youtube, R.drawable.ic_code_type, R.color.type_youtube)
        /**
         * LOCATION_URL shows exactly as GEO in lists, with the same title and tint, though its
         * result action below opens a link rather than a map.
         */
        BarcodeType.LOCATION_URL -> Display(R.string.type_geo, R.drawable.ic_code_type, R.color.type_geo)
    }

    /**
     * How the result screen shows a kind of code: its name, and the label, colours and icon of
     * the button that runs its action.
     */
    class DisplayInfo(
        @StringRes val label: Int,
        @StringRes val actionTextRes: Int,
        @ColorRes val actionBackgroundColorsRes: List<Int>,
        @ColorRes val actionTextColorRes: Int = R.color.result_action_text,
        @DrawableRes val actionIconRes: Int = R.drawable.ic_round_arrow_right,
        @ColorRes val actionIconColorRes: Int = R.color.result_action_text,
        @ColorRes val actionRippleColorRes: Int? = null,
    )

    fun getDisplayInfo(type: BarcodeType): DisplayInfo {
        /**
         * Title and tint come from forType, so a change there also changes the result screen.
         */
        val display = forType(type)
        /**
         * Every type not listed falls to web search; given forType's entries, that is TEXT, ISBN,
         * PRODUCT and BARCODE. For PRODUCT the result is title type_product, label
         * result_action_search_web and background [type_product].
         */
        val action = when (type) {
            // All link-like types, LOCATION_URL too, get the open-link label.
            BarcodeType.URL, BarcodeType.APP, BarcodeType.FACEBOOK, BarcodeType.FACEBOOK_MESSENGER, BarcodeType.INSTAGRAM,
            BarcodeType.LINKEDIN, BarcodeType.TELEGRAM, BarcodeType.TIKTOK, BarcodeType.TWITTER, BarcodeType.YOUTUBE,
            BarcodeType.LOCATION_URL -> R.string.result_action_open_link
            BarcodeType.WIFI -> R.string.result_action_connect_wifi
            BarcodeType.CONTACT_INFO -> R.string.result_action_add_contact
            BarcodeType.EMAIL -> R.string.result_action_send_email
            BarcodeType.PHONE -> R.string.result_action_call
            BarcodeType.SMS -> R.string.result_action_send_sms
            BarcodeType.GEO -> R.string.result_action_show_map
            BarcodeType.CALENDAR_EVENT -> R.string.result_action_add_event
            else -> R.string.result_action_search_web
        }
        /**
         * Only one background colour is passed, the list tint; text, icon and icon colours take
         * DisplayInfo's defaults and the ripple colour stays null.
         */
        return DisplayInfo(display.titleResId, action, listOf(display.colorResId))
    }

    /** What the action button of a result does for the code's kind. */
    fun getActionClickListener(barcode: Barcode): View.OnClickListener = when (barcode.valueType) {
        // Same grouping as getDisplayInfo: the link types get a UrlClickListener on the barcode's
        // urlBarcode.
        BarcodeType.URL, BarcodeType.APP, BarcodeType.FACEBOOK, BarcodeType.FACEBOOK_MESSENGER, BarcodeType.INSTAGRAM,
        BarcodeType.LINKEDIN, BarcodeType.TELEGRAM, BarcodeType.TIKTOK, BarcodeType.TWITTER, BarcodeType.YOUTUBE,
        BarcodeType.LOCATION_URL -> UrlClickListener(barcode.urlBarcode)
        // Each typed listener gets only its typed part of the barcode; the else below, reached by
        // TEXT, ISBN, PRODUCT and BARCODE, passes the whole barcode instead.
        BarcodeType.WIFI -> WifiClickListener(barcode.wifiBarcode)
        BarcodeType.CONTACT_INFO -> ContactClickListener(barcode.contactBarcode)
        BarcodeType.EMAIL -> EmailClickListener(barcode.emailBarcode)
        BarcodeType.PHONE -> PhoneClickListener(barcode.phoneBarcode)
        BarcodeType.SMS -> SmsClickListener(barcode.smsBarcode)
        BarcodeType.GEO -> LocationClickListener(barcode.locationBarcode)
        BarcodeType.CALENDAR_EVENT -> EventClickListener(barcode.eventBarcode)
        else -> BarcodeClickListener(barcode)
    }

    /** The code's content as copied and shared: its displayed value, else the raw one. */
    @Suppress("UNUSED_PARAMETER")
    fun text(context: Context, barcode: Barcode): String = barcode.displayValue.ifEmpty { barcode.rawValue }

    /** The code's name: the one the user gave it, otherwise its displayed value. */
    fun title(barcode: Barcode): String = BarcodeFormats.displayText(barcode)
}

/**
 * The type's name in analytics events, its constant in camel case: CONTACT_INFO gives
 * "ContactInfo".
 */
val BarcodeType.eventName: String
    get() = name.lowercase().split('_').joinToString("") { part -> part.replaceFirstChar { it.uppercase() } }
