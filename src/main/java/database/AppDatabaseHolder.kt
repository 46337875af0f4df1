package database

import android.content.Context
import androidx.room.Room
import app.db.migrations.BarcodeCustomColumnsMigration
import app.db.migrations.BarcodeStyleJsonMigration
import app.db.migrations.BarcodeStyleMigration
import app.db.migrations.BarcodeTitleCustomMigration
import app.db.migrations.BarcodeTitleMigration
import app.application.ApplicationHolder
import com.zenrolio.barcodeplus.data.db.AppDatabase

/**
 * The one AppDatabase of the running application, opened on first use from its context. A file
 * of an older version is brought up to date by the migrations, one version at a time.
 */
object AppDatabaseHolder {
    const val DATABASE_NAME = "barcode_database"

    private lateinit var appContext: Context
    private var instance: AppDatabase? = null

    /** A call with another application's context opens the database anew. */
    @JvmStatic
    fun init(context: Context) {
        synchronized(this) {
            if (::appContext.isInitialized && appContext === context.applicationContext) return
            appContext = context.applicationContext
            instance?.close()
            instance = null
        }
    }

    @JvmStatic
    val database: AppDatabase
        get() = synchronized(this) {
            init(ApplicationHolder.get())
            instance ?: build(appContext).also { instance = it }
        }

    @JvmStatic
    fun build(context: Context): AppDatabase =
        Room.databaseBuilder(context, AppDatabase::class.java, DATABASE_NAME)
            .addMigrations(
                BarcodeCustomColumnsMigration(),
                BarcodeTitleMigration(),
                BarcodeTitleCustomMigration(),
                BarcodeStyleMigration(),
                BarcodeStyleJsonMigration()
            )
            .build()
}
