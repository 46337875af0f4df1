/*
 * Upgrades the barcode table from schema 1 to 2 by adding six NOT NULL columns, each with a
 * default so existing rows get a value: a custom flag of 0, the Android black and white color
 * ints, and empty text for three contact and email fields.
 */
package app.db.migrations

import android.graphics.Color
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/** Database migration to support new custom barcodes. */
internal class BarcodeCustomColumnsMigration : Migration(1, 2) {
    override fun migrate(db: SupportSQLiteDatabase) {
        db.execSQL("ALTER TABLE `barcode` ADD COLUMN `barcode_is_custom` INTEGER DEFAULT 0 NOT NULL")
        db.execSQL("ALTER TABLE `barcode` ADD COLUMN `barcode_color` INTEGER DEFAULT ${Color.BLACK} NOT NULL")
        db.execSQL("ALTER TABLE `barcode` ADD COLUMN `barcode_background_color` INTEGER DEFAULT ${Color.WHITE} NOT NULL")
        db.execSQL("ALTER TABLE `barcode` ADD COLUMN `contact_email` TEXT DEFAULT '' NOT NULL")
        db.execSQL("ALTER TABLE `barcode` ADD COLUMN `contact_website` TEXT DEFAULT '' NOT NULL")
        db.execSQL("ALTER TABLE `barcode` ADD COLUMN `email_address_cc` TEXT DEFAULT '' NOT NULL")
    }
}
