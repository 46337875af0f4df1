/*
 * Introduces barcode styles while moving schema 4 to 5. migrate creates the barcode_style table
 * and gives every barcode a style_id that defaults to the default style's id. It then turns each
 * barcode whose stored colors differ from the two literals in the query into a style row of its
 * own. All rows are read and the cursor closed before the buildStyleValues results are inserted,
 * and each barcode is then pointed at the id its insert returned.
 */
package app.db.migrations

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import androidx.annotation.ColorInt
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import barcode.style.BarcodeStyle
import barcode.style.BodyShape
import barcode.style.NoColorSpec
import barcode.style.PositionMarkerShape
import barcode.style.Solid
import converters.StyleConverters

class BarcodeStyleMigration : Migration(4, 5) {

    override fun migrate(db: SupportSQLiteDatabase) {

        db.execSQL(
            "CREATE TABLE IF NOT EXISTS `barcode_style` (\n" +
                    "`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,\n" +
                    "`background_color_style` TEXT NOT NULL,\n" +
                    "`dark_pixels_color_style` TEXT NOT NULL,\n" +
                    "`light_pixels_color_style` TEXT NOT NULL,\n" +
                    "`position_marker_border_color_style` TEXT NOT NULL,\n" +
                    "`position_marker_center_color_style` TEXT NOT NULL,\n" +
                    "`body_shape` INTEGER NOT NULL,\n" +
                    "`position_marker_shape` INTEGER NOT NULL,\n" +
                    "`logo` TEXT NOT NULL,\n" +
                    "`time_created` INTEGER NOT NULL)"
        )

        // Every existing row gets the default style's id, so only the barcodes handled below
        // receive a style of their own.
        db.execSQL(
            "ALTER TABLE `barcode` " +
                    "ADD COLUMN `style_id` INTEGER " +
                    "DEFAULT ${BarcodeStyle.getDefaultStyle().id} NOT NULL"
        )

        // A barcode is selected when either its foreground or its background color differs from
        // the value it is compared with.
        val cursor = db.query(
            "SELECT * FROM barcode WHERE " +
                    "barcode_color != -16777216 OR " +
                    "barcode_background_color != -1 " +
                    "ORDER BY barcode_creation_time ASC"
        )
        // Styles are read first; the cursor is closed before anything is written.
        val queryResults = cursor.use {
            // Added to each creation time so that, with the ascending order, time_created values
            // strictly increase. Example: two barcodes both created at 1000 yield styles at 1000
            // and 1001, and a third one created at 1001 then gets 1003.
            var offset = 0L

            val idIndex = cursor.getColumnIndex("id")
            val creationTimeIndex = cursor.getColumnIndex("barcode_creation_time")
            val backgroundColorIndex =
                cursor.getColumnIndex("barcode_background_color")
            val colorIndex = cursor.getColumnIndex("barcode_color")

            buildList<Pair<Long, ContentValues>> {
                while (cursor.moveToNext()) {
                    @ColorInt
                    val backgroundColor = cursor.getInt(backgroundColorIndex)

                    @ColorInt
                    val darkPixelsColor = cursor.getInt(colorIndex)

                    val values = buildStyleValues(
                        backgroundColor,
                        darkPixelsColor,
                        cursor.getLong(creationTimeIndex) + offset
                    )

                    offset++

                    val barcodeId = cursor.getLong(idIndex)

                    add(barcodeId to values)
                }
            }
        }
        // Each barcode gets its own new style row, even when several share the same colors, and
        // the row id the insert returns becomes that barcode's style_id.
        queryResults.forEach { (barcodeId, barcodeStyleValue) ->
            val styleId = db.insert(
                "barcode_style",
                SQLiteDatabase.CONFLICT_NONE,
                barcodeStyleValue
            )
            val barcodeValue = ContentValues().apply {
                put("style_id", styleId)
            }
            db.update(
                "barcode", SQLiteDatabase.CONFLICT_ABORT,
                barcodeValue,
                "id = ?", arrayOf(barcodeId)
            )
        }
    }

    companion object {

        /**
         * Builds the column values of one style row. It sets solid background and dark-pixel
         * colors from the given ints and NoColorSpec for the light pixels and both position-marker
         * colors. Body and marker shapes are square, and the given creation time is stored. No id
         * is put, so the insert assigns one.
         */
        fun buildStyleValues(
            @ColorInt backgroundColor: Int,
            @ColorInt darkPixelsColor: Int,
            creationTime: Long
        ): ContentValues {
            val values = ContentValues()
            values.put(
                "background_color_style",
                StyleConverters.fromColorStyle(Solid(backgroundColor))
            )
            values.put(
                "dark_pixels_color_style",
                StyleConverters.fromColorStyle(Solid(darkPixelsColor))
            )
            values.put(
                "light_pixels_color_style",
                StyleConverters.fromColorStyle(NoColorSpec)
            )
            values.put(
                "position_marker_border_color_style",
                StyleConverters.fromColorStyle(NoColorSpec)
            )
            values.put(
                "position_marker_center_color_style",
                StyleConverters.fromColorStyle(NoColorSpec)
            )
            values.put("body_shape", BodyShape.SQUARE.id)
            values.put(
                "position_marker_shape",
                PositionMarkerShape.SQUARE.id
            )
            // The logo is stored as empty text rather than through StyleConverters, which
            // satisfies the NOT NULL logo column.
            values.put("logo", "")
            values.put("time_created", creationTime)
            return values
        }
    }
}
