package app.barcode.create

import barcode.Barcode
import barcode.BarcodeType
import com.zenrolio.barcodeplus.R

/**
 * The confirm actions of the two barcode forms (EAN-13 product code and ISBN), as in
 * CreateFormActions: a failing field shows its error and nothing is made.
 */
object BarcodeFormActions {

    /** An EAN-13 product barcode. */
    fun saveProductCode(fragment: CreateSingleFieldFragment) {
        val value = fragment.binding.inputField.text
        if (value.isNotEmpty()) {
            val length = value.length
            // EAN-13 checksum: digits at odd positions from the right count three times
            var valid = length == 13
            var checksum = 0
            if (valid) {
                // Starts at the second digit from the right and steps by two, so it visits
                // indices 11, 9, 7, 5, 3 and 1. These six digits take weight 3.
                var i = length - 2
                while (i >= 0) {
                    // Char minus Char yields an Int, so any non-digit character lands
                    // outside 0..9 and marks the code invalid. This loop checks only odd
                    // indices; the second loop covers the even ones.
                    val digit = value[i] - '0'
                    if (digit < 0 || digit > 9) {
                        valid = false
                        break
                    }
                    checksum += digit
                    i -= 2
                }
            }
            if (valid) {
                // The multiply has to come between the two loops. Moved after the second
                // loop, it would triple the weight-1 digits as well.
                checksum *= 3
                // Visits indices 12, 10, ..., 0, which are seven digits at weight 1, the
                // check digit included, so a valid code sums to a multiple of 10. For
                // 4006381333931 the odd indices give 0+6+8+3+3+3=23, times 3 is 69. The
                // even indices give 4+0+3+1+3+9+1=21, and 69+21=90.
                var i = length - 1
                while (i >= 0) {
                    val digit = value[i] - '0'
                    if (digit < 0 || digit > 9) {
                        valid = false
                        break
                    }
                    checksum += digit
                    i -= 2
                }
            }
            // Success returns early, so the invalid-barcode error below is reached only
            // when the check fails.
            if (valid && checksum % 10 == 0) {
                val barcode = if (fragment.barcode == null) {
                    Barcode(
                        valueType = BarcodeType.PRODUCT,
                        barcodeFormat = 32,
                        rawValue = value,
                        displayValue = value,
                        time = System.currentTimeMillis(),
                    )
                } else {
                    fragment.barcode!!.copy(rawValue = value, displayValue = value)
                }
                fragment.saveBarcode(barcode)
                return
            }
            val field = fragment.binding.inputField
            field.setError(R.string.error_invalid_barcode)
            field.showError()
        } else {
            val field = fragment.binding.inputField
            field.setError(R.string.error_empty_barcode)
            field.showError()
        }
    }

    /** An ISBN-13, separators allowed. */
    fun saveIsbnCode(fragment: CreateNumericFieldFragment) {
        val contents = fragment.binding.inputField.text
        // Every non-digit is dropped before validation, so separators are accepted:
        // "978-0-306-40615-7" becomes 9780306406157.
        val digits = StringBuilder()
        for (character in contents) {
            if (Character.isDigit(character)) {
                digits.append(character)
            }
        }
        val value = digits.toString()
        // Text with no digits at all leaves value empty, so it gets the empty-barcode
        // error rather than the invalid one.
        if (value.isNotEmpty()) {
            // After stripping, any length other than 13 goes straight to the
            // invalid-barcode error.
            if (value.length == 13) {
                var checksum = 0
                for (i in 0..value.length - 2) {
                    // Weights alternate 1, 3 from the left over the first 12 digits. For
                    // 978030640615 this gives 9+21+8+0+3+0+6+12+0+18+1+15 = 93.
                    checksum += value[i].digitToInt() * (if (i % 2 == 0) 1 else 3)
                }
                // The outer modulo turns a sum ending in 0 into check digit 0 instead of
                // 10. For 93, (10-3)%10 = 7, which matches the last digit of
                // 9780306406157.
                if ((10 - checksum % 10) % 10 == value[12].digitToInt()) {
                    val barcode = if (fragment.barcode == null) {
                        Barcode(
                            valueType = BarcodeType.ISBN,
                            barcodeFormat = 32,
                            rawValue = value,
                            displayValue = value,
                            time = System.currentTimeMillis(),
                        )
                    } else {
                        fragment.barcode!!.copy(rawValue = value, displayValue = value)
                    }
                    fragment.saveBarcode(barcode)
                    return
                }
            }
            val field = fragment.binding.inputField
            field.setError(R.string.error_invalid_barcode)
            field.showError()
        } else {
            val field = fragment.binding.inputField
            field.setError(R.string.error_empty_barcode)
            field.showError()
        }
    }
}
