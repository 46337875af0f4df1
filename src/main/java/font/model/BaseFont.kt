/*
 * A sealed class whose constructor passes false to WifiBarcode.
 */
package font.model

sealed class BaseFont : WifiBarcode(false)
