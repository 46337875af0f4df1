/*
 * Exercises the app's Room database both as a repository round trip and as an upgrade path from
 * older schema versions. For upgrades, oldFile writes a raw SQLite file at the app's database path
 * with an old barcode table and its user version, and the test inserts rows by position and closes
 * it. The database is then opened either through AppDatabaseHolder.build or by the launcher's main
 * screen, so the migrations run on that file. The companion's column lists let every older table
 * be built from the same version-one columns, and any database opened through open is closed after
 * each test.
 */
package app.barcode.db

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.graphics.Color
import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import app.history.ItemListAdapter
import com.zenrolio.barcodeplus.R
import com.zenrolio.barcodeplus.ui.screen.MainScreenActivity
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import androidx.test.core.app.ApplicationProvider
import barcode.Barcode
import barcode.BarcodeType
import barcode.UrlBarcode
import barcode.style.BarcodeStylePreset
import barcode.style.FramePresets
import barcode.style.Resource
import barcode.style.Solid
import database.AppDatabaseHolder
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import repository.BarcodeRepository

@RunWith(RobolectricTestRunner::class)
class AppDatabaseTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    /**
     * Set by open so that the After method can close it. It stays null in tests that let the main
     * screen open the database.
     */
    private var opened: com.zenrolio.barcodeplus.data.db.AppDatabase? = null

    private fun open() = AppDatabaseHolder.build(context).also { opened = it }

    @After
    fun close() {
        opened?.close()
    }

    @Test
    fun savedBarcodeIsReadBackAndFavoriteRenameAndDeleteAreStored() = runBlocking {
        val repository = BarcodeRepository(open())
        val url = Barcode(BarcodeType.URL, 256, "https://example.com", "https://example.com", 1000L, urlBarcode = UrlBarcode("Example", "https://example.com"))
        val id = repository.insert(url)
        repository.insert(Barcode(BarcodeType.TEXT, 256, "hello", "hello", 2000L))

        // getAll is a flow, and first takes its first emission, which is the whole list. The code
        // inserted second, with the later creation time, is listed first.
        val all = repository.getAll().first()
        assertEquals(listOf("hello", "https://example.com"), all.map { it.rawValue })
        val stored = all.single { it.id == id }
        // The stored row equals the inserted code with only its id filled in, nested url fields
        // included.
        assertEquals(url.copy(id = id), stored)

        repository.update(stored.copy(isFavorite = true, title = "Shop", titleIsCustom = true))
        val changed = repository.getBarcodesByIds(listOf(id)).single()
        assertTrue(changed.isFavorite)
        assertEquals("Shop", changed.title)

        // first again yields the whole list, so this delete receives both rows, not just one.
        repository.delete(repository.getAll().first())
        assertTrue(repository.getAll().first().isEmpty())
        // After the delete, the single-row query emits null for the removed id.
        assertNull(opened!!.barcodeDao().getBarcode(id).first())
    }

    @Test
    fun versionOneFileOpensThroughAllMigrationsAtTheAppStart() {
        // The version-one table has no custom flag, colour, title or style columns; the migrations
        // have to add them before the main screen can read the row.
        oldFile(1, "CREATE TABLE barcode (id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, barcode_value_type INTEGER NOT NULL, " +
            "barcode_format INTEGER NOT NULL, barcode_raw_value TEXT NOT NULL, barcode_display_value TEXT NOT NULL, " +
            "barcode_creation_time INTEGER NOT NULL, barcode_is_favorite INTEGER NOT NULL, $V1_PARTS)")
            .apply { execSQL("INSERT INTO barcode VALUES (5, 0, 256, 'old', 'old', 1000, 1, $V1_EMPTY_PARTS)") }
            .close()

        // The launcher's main screen shows the old row in its history list.
        val launch = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        val main = Robolectric.buildActivity(MainScreenActivity::class.java, launch).setup().get()
        val list = main.findViewById<RecyclerView>(R.id.list)!!
        var shown = emptyList<barcode.Barcode>()
        // The history list fills asynchronously. This loop idles the main looper 200 times and
        // sleeps 20 ms after a try only while the list is still empty. single below fails if no
        // row or more than one row appears.
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            shown = (list.adapter as ItemListAdapter).rawItems
            if (shown.isNotEmpty()) return@repeat
            Thread.sleep(20)
        }
        val barcode = shown.single()

        // The old id and favourite flag survive, while colour, title and style take the values the
        // migrations supply for a version-one row.
        assertEquals(5L, barcode.id)
        assertTrue(barcode.isFavorite)
        assertEquals(Color.BLACK, barcode.barcodeColor)
        assertEquals("", barcode.title)
        assertEquals(BarcodeStylePreset.DEFAULT.style.id, barcode.styleId)
    }

    @Test
    fun versionFourBarcodeWithOwnColoursGetsItsOwnStyle() = runBlocking {
        // Row 1 is marked custom with red on white, and row 2 is not custom and has black on
        // white. The values follow V4_BARCODE's column order.
        oldFile(4, V4_BARCODE).apply {
            execSQL("INSERT INTO barcode VALUES (1, 0, 256, 'red', 'red', 1000, 0, 1, ${Color.RED}, ${Color.WHITE}, 'Red', 1, '', '', '', $V1_EMPTY_PARTS)")
            execSQL("INSERT INTO barcode VALUES (2, 0, 256, 'plain', 'plain', 2000, 0, 0, ${Color.BLACK}, ${Color.WHITE}, '', 0, '', '', '', $V1_EMPTY_PARTS)")
            close()
        }

        val database = open()
        val barcodes = database.barcodeDao().getAll().first().associateBy { it.rawValue }

        // A code that is not custom gets the default preset. The custom one gets its own style
        // row, carrying its two colours as solid colour specs.
        assertEquals(BarcodeStylePreset.DEFAULT.style.id, barcodes.getValue("plain").styleId)
        val style = database.barcodeStyleDao().getStyleById(barcodes.getValue("red").styleId)!!
        assertEquals(Solid(Color.RED), style.darkPixelsColorStyle)
        assertEquals(Solid(Color.WHITE), style.backgroundColorStyle)
    }

    @Test
    fun versionFiveStyleWithTheOldLogoIsStoredAgainWithoutLogo() = runBlocking {
        // Version five inserts style_id after email_address_cc and adds a barcode_style table with
        // a text logo column.
        oldFile(5, V4_BARCODE.replace("$V1_PARTS)", "style_id INTEGER NOT NULL, $V1_PARTS)")).apply {
            execSQL("CREATE TABLE barcode_style (id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, background_color_style TEXT NOT NULL, " +
                "dark_pixels_color_style TEXT NOT NULL, light_pixels_color_style TEXT NOT NULL, position_marker_border_color_style TEXT NOT NULL, " +
                "position_marker_center_color_style TEXT NOT NULL, body_shape INTEGER NOT NULL, position_marker_shape INTEGER NOT NULL, " +
                "logo TEXT NOT NULL, time_created INTEGER NOT NULL)")
            // Style 3 holds the logo value that the migration replaces and is the style used by
            // the code. Style 4 holds another logo value, and no code uses it.
            execSQL("INSERT INTO barcode_style VALUES (3, '', '', '', '', '', 0, 0, '{\"resource\":23}', 7)")
            execSQL("INSERT INTO barcode_style VALUES (4, '', '', '', '', '', 0, 0, '{\"resource\":0}', 8)")
            execSQL("INSERT INTO barcode VALUES (1, 0, 256, 'x', 'x', 1000, 0, 1, 0, -1, '', 0, '', '', '', 3, $V1_EMPTY_PARTS)")
            close()
        }

        val database = open()
        val barcode = database.barcodeDao().getAll().first().single()

        // The code moves to a newly inserted style, so its id is above the existing 3 and 4. The
        // new style has no logo and keeps style 3's creation time of 7.
        assertTrue(barcode.styleId > 4)
        assertEquals(Resource(FramePresets.NONE), database.barcodeStyleDao().getStyleById(barcode.styleId)!!.logo)
        assertEquals(7L, database.barcodeStyleDao().getStyleById(barcode.styleId)!!.timeCreated)
        // The replaced style 3 is deleted, while style 4 stays as it was, creation time 8
        // included.
        assertNull(database.barcodeStyleDao().getStyleById(3))
        assertEquals(8L, database.barcodeStyleDao().getStyleById(4)!!.timeCreated)
    }

    private fun oldFile(version: Int, createBarcode: String): SQLiteDatabase {
        // Uses the file path that the holder's database name resolves to, creating the databases
        // folder first so the raw open has somewhere to write.
        val file = context.getDatabasePath(AppDatabaseHolder.DATABASE_NAME).apply { parentFile!!.mkdirs() }
        val db = SQLiteDatabase.openOrCreateDatabase(file, null)
        db.execSQL(createBarcode)
        // Setting version writes SQLite's user_version. Room reads this value to choose which
        // migrations to run from here.
        db.version = version
        // Returned open so the caller can insert rows; it must be closed before Room opens the
        // same file.
        return db
    }

    private companion object {
        const val V1_PARTS = "contact_first_name TEXT NOT NULL, contact_middle_name TEXT NOT NULL, contact_last_name TEXT NOT NULL, " +
            "contact_phone_number TEXT NOT NULL, contact_organization TEXT NOT NULL, contact_address TEXT NOT NULL, " +
            "email_address TEXT NOT NULL, email_text_body TEXT NOT NULL, email_text_subject TEXT NOT NULL, " +
            "event_description TEXT NOT NULL, event_start_time INTEGER NOT NULL, event_end_time INTEGER NOT NULL, " +
            "event_location TEXT NOT NULL, event_organization TEXT NOT NULL, event_status TEXT NOT NULL, event_summary TEXT NOT NULL, " +
            "location_latitude REAL NOT NULL, location_longitude REAL NOT NULL, phone_number TEXT NOT NULL, phone_type INTEGER NOT NULL, " +
            "sms_phone_number TEXT NOT NULL, sms_message TEXT NOT NULL, url_title TEXT NOT NULL, url_address TEXT NOT NULL, " +
            "wifi_password TEXT NOT NULL, wifi_ssid TEXT NOT NULL, wifi_encryption_type INTEGER NOT NULL"
        /**
         * One empty or zero value for each V1_PARTS column, in the same order, so the positional
         * INSERTs line up with the table.
         */
        const val V1_EMPTY_PARTS = "'', '', '', '', '', '', '', '', '', '', 0, 0, '', '', '', '', 0.0, 0.0, '', 0, '', '', '', '', '', '', 0"

        /**
         * The version-four barcode table: the version-one columns plus the custom flag, two
         * colours, title and title flag, contact email and website, and email cc.
         */
        const val V4_BARCODE = "CREATE TABLE barcode (id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, barcode_value_type INTEGER NOT NULL, " +
            "barcode_format INTEGER NOT NULL, barcode_raw_value TEXT NOT NULL, barcode_display_value TEXT NOT NULL, " +
            "barcode_creation_time INTEGER NOT NULL, barcode_is_favorite INTEGER NOT NULL, barcode_is_custom INTEGER NOT NULL, " +
            "barcode_color INTEGER NOT NULL, barcode_background_color INTEGER NOT NULL, barcode_title TEXT NOT NULL, " +
            "barcode_title_is_custom INTEGER NOT NULL, contact_email TEXT NOT NULL, contact_website TEXT NOT NULL, " +
            "email_address_cc TEXT NOT NULL, $V1_PARTS)"
    }
}
