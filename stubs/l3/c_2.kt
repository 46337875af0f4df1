package l3

import android.content.ContentValues

/**
 * Stand-in for an obfuscated library type (package l3) that no library here has: ResultCallbacks'
 * last kind, which nothing creates, takes one and calls H with a row's values, a where clause and
 * its arguments. Only that member is declared.
 */
interface c_2 {
    fun H(values: ContentValues, whereClause: String, whereArgs: Array<out Any?>): Any?
}
