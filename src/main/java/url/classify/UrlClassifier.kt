/*
 * Sorts a link string into a barcode type by testing per-site regular expressions in a fixed
 * order, with BarcodeType.URL as the fallback.
 */
package url.classify

import barcode.BarcodeType
import kotlin.text.Regex

object UrlClassifier {

    // Optional http:// or https:// prefix, in any letter case
    val schemePattern = "^([h|H][t|T][t|T][p|P]([s|S])?://)?".toPattern().pattern()

    fun classify(url: String) = when {
        isAppStoreUrl(url) -> BarcodeType.APP
        isFacebookUrl(url) -> BarcodeType.FACEBOOK
        isInstagramUrl(url) -> BarcodeType.INSTAGRAM
        isLinkedInUrl(url) -> BarcodeType.LINKEDIN
        isTelegramUrl(url) -> BarcodeType.TELEGRAM
        isTwitterUrl(url) -> BarcodeType.TWITTER
        isYouTubeUrl(url) -> BarcodeType.YOUTUBE
        // Map links come in three forms: a google host with a /maps path, maps.google.com with an
        // optional /local path, and goo.gl/maps short links.
        Regex("$schemePattern(www\\.)?google\\.?[a-z]{2,3}/maps(/.+)?").matches(url) ||
                Regex("${schemePattern}maps\\.google\\.com(/local.+)?").matches(url) ||
                Regex("${schemePattern}goo\\.gl/maps/.+").matches(url) -> BarcodeType.LOCATION_URL
        isMessengerUrl(url) -> BarcodeType.FACEBOOK_MESSENGER
        isTikTokUrl(url) -> BarcodeType.TIKTOK
        else -> BarcodeType.URL
    }

    fun isAppStoreUrl(url: String) = Regex("${schemePattern}play\\.google\\.com(/store/apps(/.*)?)?").matches(url) ||
            Regex("${schemePattern}apps\\.apple\\.com(/[a-z]{2,3}/app(/.*))?").matches(url) ||
            Regex("${schemePattern}(www\\.)?amazon\\.com(/.*)?").matches(url) ||
            Regex("${schemePattern}apps\\.samsung\\.com(/.*)?").matches(url) ||
            Regex("${schemePattern}appgallery\\.huawei\\.com(/#/app/.*)?").matches(url) ||
            Regex("${schemePattern}android\\.myapp\\.com(/myapp/.*)?").matches(url) ||
            Regex("${schemePattern}m\\.app\\.mi\\.com(/.*)?").matches(url) ||
            Regex("${schemePattern}m\\.app\\.so\\.com(/detail/.*)?").matches(url)

    fun isFacebookUrl(url: String) = Regex("${schemePattern}(www\\.)?(mbasic.facebook|m.facebook|facebook|fb).(com|me)(/.*)?").matches(url)

    fun isMessengerUrl(url: String) = Regex("${schemePattern}(www\\.)?(m\\.me|messenger\\.com)(/.*)?").matches(url)

    fun isInstagramUrl(url: String) = Regex("${schemePattern}(www\\.)?instagram\\.com(/.*)?").matches(url)

    fun isLinkedInUrl(url: String) = Regex("${schemePattern}([a-z]{2,3}\\.)?linkedin.com(/.*)?").matches(url)

    fun isTelegramUrl(url: String) = Regex("${schemePattern}(www\\.)?(t(elegram)?.me|telegram.org)(/.*)?").matches(url)

    fun isTikTokUrl(url: String) = Regex("${schemePattern}((www|vm)\\.)?tiktok\\.com(/.*)?").matches(url)

    fun isTwitterUrl(url: String) = Regex("${schemePattern}(www\\.)?twitter\\.com(/.*)?").matches(url)

    /** Links of a known app or a map go to their app instead of loading in the web view; plain links load there. */
    fun shouldOverride(url: String) = classify(url) != BarcodeType.URL

    fun isYouTubeUrl(url: String) = Regex("${schemePattern}(www\\.)?(youtu\\.be|youtube\\.com)(/.*)?").matches(url)

}
