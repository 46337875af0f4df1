/*
 * Upgrades schema 2 to 3 by adding a barcode_title text column; existing rows get empty text.
 */
package app.db.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

internal class BarcodeTitleMigration : Migration(2, 3) {
    override fun migrate(db: SupportSQLiteDatabase) {
        db.execSQL("ALTER TABLE 'barcode' ADD COLUMN 'barcode_title' TEXT DEFAULT '' NOT NULL")
    }
}
