package contacts

import barcode.ContactBarcode

/**
 * The name of a contact as one line.
 */
object ContactNameFormatter {
    /** First, middle and last name, the blank ones left out. */
    fun fullName(contact: ContactBarcode): String =
        listOf(contact.firstName, contact.middleName, contact.lastName).filter { it.isNotBlank() }.joinToString(" ")
}
