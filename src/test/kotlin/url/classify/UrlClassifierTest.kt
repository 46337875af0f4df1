/*
 * Checks UrlClassifier.classify against a table of links and the BarcodeType each one should get.
 */
package url.classify

import barcode.BarcodeType
import org.junit.Assert.assertEquals
import org.junit.Test

/** A scanned link is classified by its host; the first matching kind wins and anything else is a plain URL. */
class UrlClassifierTest {
    @Test
    fun linksAreClassifiedByHost() {
        // The table covers an upper-case scheme, links without a scheme, country subdomains, a
        // known host that appears only in the path, and a known host behind ftp; the last two are
        // expected to stay plain URLs.
        val cases = mapOf(
            "https://play.google.com/store/apps/details?id=x" to BarcodeType.APP,
            "HTTP://www.amazon.com/dp/B000" to BarcodeType.APP,
            "fb.me/someone" to BarcodeType.FACEBOOK,
            "https://www.instagram.com/p/abc" to BarcodeType.INSTAGRAM,
            "https://uk.linkedin.com/in/ada" to BarcodeType.LINKEDIN,
            "t.me/channel" to BarcodeType.TELEGRAM,
            "https://youtu.be/xyz" to BarcodeType.YOUTUBE,
            "https://goo.gl/maps/abc" to BarcodeType.LOCATION_URL,
            "https://m.me/page" to BarcodeType.FACEBOOK_MESSENGER,
            "https://vm.tiktok.com/ZM1" to BarcodeType.TIKTOK,
            "https://example.org/instagram.com" to BarcodeType.URL,
            "ftp://twitter.com/x" to BarcodeType.URL,
        )
        // The url serves as the failure message, so a failing case names itself.
        cases.forEach { (url, type) -> assertEquals(url, type, UrlClassifier.classify(url)) }
    }
}
