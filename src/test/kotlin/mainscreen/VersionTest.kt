/*
 * Checks that Version.parse and compareWith compare part by part as numbers, treat missing parts
 * as zero, and rank suffixed or non-numeric parts without throwing.
 */
package mainscreen

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import version.Version

/** The promo branch of the main screen compares the stored previous version with 1.8.0. */
class VersionTest {

    private fun compare(a: String, b: String) = Version.parse(a).compareWith(Version.parse(b))

    @Test
    fun partsCompareAsNumbersAndMissingPartsCountAsZero() {
        assertTrue(compare("1.7.9", "1.8.0") < 0)
        assertTrue(compare("1.10", "1.9") > 0)
        assertEquals(0, compare("1.8", "1.8.0"))
        assertTrue(compare("2", "1.8.0") > 0)
    }

    @Test
    fun suffixesAndUnreadablePartsDoNotFail() {
        assertEquals(0, compare("1.8.0-beta", "1.8.0"))
        // An unreadable first part ranks below 1, so "x.1" sorts before "1.0".
        assertTrue(compare("x.1", "1.0") < 0)
    }
}
