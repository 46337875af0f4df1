package app.db.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * Must run after the 2 to 3 migration, because the UPDATE below reads barcode_title, which that
 * step adds.
 */
internal class BarcodeTitleCustomMigration : Migration(3, 4) {
    override fun migrate(db: SupportSQLiteDatabase) {
        // Database migration to differentiate between user-defined barcode names and an empty field.
        db.execSQL("ALTER TABLE 'barcode' ADD COLUMN 'barcode_title_is_custom' INTEGER DEFAULT 0 NOT NULL")
        // Marks all non-empty barcode names as custom entries.
        db.execSQL("UPDATE 'barcode' SET 'barcode_title_is_custom' = CASE WHEN barcode_title = '' THEN 0 ELSE 1 END")
    }
}
