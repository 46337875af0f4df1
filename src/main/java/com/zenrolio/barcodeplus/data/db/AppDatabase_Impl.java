/*
 * Concrete Room database at schema version 6 over two tables, barcode and barcode_style.
 * createOpenHelper hands a SchemaDelegate to a RoomOpenHelper. The delegate then calls back into
 * onSchemaCreated, onSchemaDropped and onSchemaOpened, which forward to any registered
 * RoomDatabase callbacks. The open hook also stores the live database and starts invalidation
 * tracking. Each DAO is created lazily, at most once per database instance, under the instance's
 * own lock.
 */
package com.zenrolio.barcodeplus.data.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.barcode.db.BarcodeDao;
import app.barcode.db.BarcodeDao2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.database.schema.SchemaDelegate;

public final class AppDatabase_Impl extends AppDatabase {
    /**
     * This value is passed to SchemaDelegate as the schema version.
     */
    public static final int VERSION = 6;
    /**
     * The field is volatile so that the unlocked first read in the getter sees a fully constructed
     * DAO published by another thread.
     */
    public volatile BarcodeDao barcodeDao;
    public volatile BarcodeDao2 barcodeStyleDao;

    @Override
    public final InvalidationTracker createInvalidationTracker() {
        // Change tracking covers both tables, with empty maps for shadow tables and views.
        return new InvalidationTracker(this, new HashMap<String, String>(0), new HashMap<String, Set<String>>(0), "barcode", "barcode_style");
    }

    @Override
    public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // The database file name comes from config. config.sqliteOpenHelperFactory then builds the
        // open helper from the assembled configuration.
        RoomOpenHelper openHelperCallback = new RoomOpenHelper(config, new SchemaDelegate(this, VERSION), "20cfd34902ece97181a256f7c8029381", "7dde07008f5c27f31a4fb51e23ddc80d");
        // The helper configuration uses the context from config, then takes the database name and
        // the RoomOpenHelper callback.
        SupportSQLiteOpenHelper.Configuration.Builder databaseBuilder = SupportSQLiteOpenHelper.Configuration.builder(config.context);
        databaseBuilder.name(config.name);
        // Registering the RoomOpenHelper as the callback lets it drive creation, migration and
        // opening through SchemaDelegate.
        databaseBuilder.callback(openHelperCallback);
        SupportSQLiteOpenHelper.Configuration databaseConfiguration = databaseBuilder.build();
        return config.sqliteOpenHelperFactory.create(databaseConfiguration);
    }

    /** Called by SchemaDelegate once a new file has its tables. */
    public final void onSchemaCreated(SupportSQLiteDatabase db) {
        // mCallbacks may be null when none were registered. Otherwise each callback receives
        // onCreate with the new database.
        if (mCallbacks != null) {
            for (RoomDatabase.Callback callback : mCallbacks) {
                callback.onCreate(db);
            }
        }
    }

    /** Called by SchemaDelegate when a destructive migration dropped the tables. */
    public final void onSchemaDropped(SupportSQLiteDatabase db) {
        // Each registered callback is told about the destructive migration with the same database
        // handle.
        if (mCallbacks != null) {
            for (RoomDatabase.Callback callback : mCallbacks) {
                callback.onDestructiveMigration(db);
            }
        }
    }

    /** Called by SchemaDelegate on each open: starts change tracking of both tables. */
    public final void onSchemaOpened(SupportSQLiteDatabase db) {
        // The database is assigned before tracker setup and the onOpen callbacks, so anything
        // reading it through this instance sees the opened one.
        mDatabase = db;
        internalInitInvalidationTracker(db);
        if (mCallbacks != null) {
            for (RoomDatabase.Callback callback : mCallbacks) {
                callback.onOpen(db);
            }
        }
    }

    @Override
    public final void clearAllTables() {
        // Clears both tables that the invalidation tracker watches.
        performClear(false, "barcode", "barcode_style");
    }

    @Override
    public final List getAutoMigrations(Map autoMigrationSpecs) {
        // No auto-migrations are defined, so both the migration list and the required spec set are
        // empty.
        return new ArrayList();
    }

    @Override
    public final Set getRequiredAutoMigrationSpecs() {
        return new HashSet();
    }

    @Override
    public final Map getRequiredTypeConverters() {
        // Each DAO class maps to an empty list, meaning neither requires type converters.
        HashMap map = new HashMap();
        map.put(BarcodeDao.class, Collections.emptyList());
        map.put(BarcodeDao2.class, Collections.emptyList());
        return map;
    }

    @Override // com.zenrolio.barcodeplus.data.db.AppDatabase
    public final BarcodeDao barcodeDao() {
        BarcodeDao barcodeStore;
        // Fast path: once created, the DAO is returned without taking the lock.
        if (this.barcodeDao != null) {
            return this.barcodeDao;
        }
        synchronized (this) {
            // Rechecking inside the lock means two threads that both passed the first check still
            // create only one DAO.
            if (this.barcodeDao == null) {
                this.barcodeDao = new BarcodeDao(this);
            }
            barcodeStore = this.barcodeDao;
        }
        return barcodeStore;
    }

    @Override // com.zenrolio.barcodeplus.data.db.AppDatabase
    public final BarcodeDao2 barcodeStyleDao() {
        BarcodeDao2 barcodeStyleDao;
        // Same double-checked pattern as barcodeDao, guarded by the same lock on this.
        if (this.barcodeStyleDao != null) {
            return this.barcodeStyleDao;
        }
        synchronized (this) {
            if (this.barcodeStyleDao == null) {
                this.barcodeStyleDao = new BarcodeDao2(this);
            }
            barcodeStyleDao = this.barcodeStyleDao;
        }
        return barcodeStyleDao;
    }
}
