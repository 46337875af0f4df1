/*
 * Replaces the logo of selected barcode_style rows while moving schema 5 to 6. migrate reads every
 * style row through a cursor and keeps the row with id -17 and rows whose logo JSON has resource
 * 23. For each it builds a copy of the columns, with the logo set to the converted
 * Resource(FramePresets.NONE). After the cursor closes, it deletes those rows, inserts the copies
 * so they get new ids, and repoints barcode.style_id from each old id to its new one.
 */
package app.db.migrations

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import app.di.GsonProvider
import barcode.style.FramePresets
import barcode.style.Resource
import com.google.gson.Gson
import com.google.gson.JsonObject
import converters.StyleConverters

/**
 * Gives each matching style the logo Resource(FramePresets.NONE). The row is deleted and
 * inserted again, and the barcodes that used it are pointed at the new id.
 */
class BarcodeStyleJsonMigration : Migration(5, 6) {

    /**
     * Shared Gson instance, used only to parse each stored logo string into a JsonObject.
     */
    val gson: Gson = GsonProvider.gson
    override fun migrate(db: SupportSQLiteDatabase) {
        val cursor = db.query(
            "SELECT * FROM barcode_style"
        )
        // Styles are read first; the cursor is closed before anything is written.
        val queryResults = cursor.use {
            val idIndex = cursor.getColumnIndex("id")
            val background = cursor.getColumnIndex("background_color_style")
            val dark = cursor.getColumnIndex("dark_pixels_color_style")
            val light = cursor.getColumnIndex("light_pixels_color_style")
            val codeBorder = cursor.getColumnIndex("position_marker_border_color_style")
            val codeCenter = cursor.getColumnIndex("position_marker_center_color_style")
            val bodyShape = cursor.getColumnIndex("body_shape")
            val codeShape = cursor.getColumnIndex("position_marker_shape")
            val logo = cursor.getColumnIndex("logo")
            val timeCreated = cursor.getColumnIndex("time_created")

            buildList<Pair<Long, ContentValues>> {
                while (cursor.moveToNext()) {
                    val id = cursor.getLong(idIndex)
                    // A null logo would throw here and stop the migration; the logo column is
                    // declared NOT NULL when the table is created.
                    val logoString = cursor.getString(logo)!!
                    val logoJsonObject = gson.fromJson(logoString, JsonObject::class.java)
                    // Id -17 is taken whatever its logo holds; other rows are taken only when
                    // their parsed logo has a resource field equal to 23, and a parse result of
                    // null skips the row.
                    val logoValue = when {
                        id == -17L -> true
                        logoJsonObject == null -> false
                        logoJsonObject["resource"]?.asInt == 23 -> true
                        else -> false
                    }
                    if (!logoValue) {
                        continue
                    }
                    val logoJsonString = StyleConverters.fromLogo(Resource(FramePresets.NONE))
                    // The copy carries no id, so the insert below gets a fresh AUTOINCREMENT id,
                    // while colors, shapes and time_created keep their old values.
                    val values = ContentValues().apply {
                        put("background_color_style", cursor.getString(background))
                        put("dark_pixels_color_style", cursor.getString(dark))
                        put("light_pixels_color_style", cursor.getString(light))
                        put("position_marker_border_color_style", cursor.getString(codeBorder))
                        put("position_marker_center_color_style", cursor.getString(codeCenter))
                        put("body_shape", cursor.getInt(bodyShape))
                        put("position_marker_shape", cursor.getInt(codeShape))
                        put("logo", logoJsonString)
                        put("time_created", cursor.getLong(timeCreated))
                    }
                    add(id to values)
                }
            }
        }
        // All matching rows are removed before any copy is inserted. Example: style 7 is deleted,
        // its copy is inserted as id 42, then every barcode with style_id 7 is set to 42.
        // AUTOINCREMENT ids exceed every id ever used, so a new id cannot equal an old id that
        // still awaits its update.
        queryResults.forEach { pair -> db.delete("barcode_style", "id = ?", arrayOf(pair.first)) }
        queryResults.map { pair ->
            pair.first to db.insert("barcode_style", SQLiteDatabase.CONFLICT_REPLACE, pair.second)
        }.forEach { pair ->
            val barcodeValue = ContentValues().apply {
                put("style_id", pair.second)
            }
            db.update(
                "barcode", SQLiteDatabase.CONFLICT_ABORT,
                barcodeValue,
                "style_id = ?", arrayOf(pair.first)
            )

        }
    }
}
