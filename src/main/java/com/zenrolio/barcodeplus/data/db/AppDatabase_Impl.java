package com.zenrolio.barcodeplus.data.db;

import app.barcode.db.BarcodeStore;
import app.barcode.db.BarcodeStyleDao;

import collect.BarcodeRepository;
import collect.InvalidationTracker;
import collect.StoreMessage;

import sqlite.DatabaseBuilder;
import sqlite.DatabaseBuilderFactory;
import sqlite.DatabaseConfiguration;
import sqlite.OpenHelper;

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
    public static final int VERSION = 0;
    public volatile BarcodeStore barcodeDao;
    public volatile BarcodeStyleDao barcodeStyleDao;

    @Override
    public final InvalidationTracker createInvalidationTracker() {
        // Both maps are empty. Invalidation covers only the tables "barcode" and "barcode_style".
        return new InvalidationTracker(this, new HashMap<String, String>(0), new HashMap<String, Set<String>>(0), "barcode", "barcode_style");
    }

    @Override
    public final OpenHelper createOpenHelper(StoreMessage config) {
        // The database file name comes from config. config.factory then builds the open helper
        // from the assembled configuration.
        BarcodeRepository openHelperCallback = new BarcodeRepository(config, new SchemaDelegate(this, 5, 1), "20cfd34902ece97181a256f7c8029381", "7dde07008f5c27f31a4fb51e23ddc80d");
        DatabaseConfiguration.instance.getClass();
        DatabaseBuilder databaseBuilder = DatabaseBuilderFactory.databaseBuilder(config.context);
        databaseBuilder.name = config.name;
        databaseBuilder.callback = openHelperCallback;
        DatabaseConfiguration databaseConfiguration = databaseBuilder.build();
        return config.factory.create(databaseConfiguration);
    }

    @Override
    public final List getAutoMigrations(LinkedHashMap autoMigrationSpecs) {
        // No automatic migrations exist. Each call returns a new empty list.
        return new ArrayList();
    }

    @Override
    public final Set getAutoMigrationSpecs() {
        return new HashSet();
    }

    @Override
    public final Map getRequiredTypeConverters() {
        // Neither DAO needs a type converter, so both map to empty lists.
        HashMap map = new HashMap();
        map.put(BarcodeStore.class, Collections.emptyList());
        map.put(BarcodeStyleDao.class, Collections.emptyList());
        return map;
    }

    @Override // com.zenrolio.barcodeplus.data.db.AppDatabase
    public final BarcodeStore getBarcodeDao() {
        BarcodeStore barcodeStore;
        // The volatile field lets the fast path return without locking once a DAO exists. The
        // second null check under the lock stops two threads from creating two DAOs.
        if (this.barcodeDao != null) {
            return this.barcodeDao;
        }
        synchronized (this) {
            if (this.barcodeDao == null) {
                this.barcodeDao = new BarcodeStore(this);
            }
            barcodeStore = this.barcodeDao;
        }
        return barcodeStore;
    }

    @Override // com.zenrolio.barcodeplus.data.db.AppDatabase
    public final BarcodeStyleDao getBarcodeStyleDao() {
        BarcodeStyleDao barcodeStyleDao;
        // Same double-checked pattern as getBarcodeDao, guarded by the same lock on this.
        if (this.barcodeStyleDao != null) {
            return this.barcodeStyleDao;
        }
        synchronized (this) {
            if (this.barcodeStyleDao == null) {
                this.barcodeStyleDao = new BarcodeStyleDao(this);
            }
            barcodeStyleDao = this.barcodeStyleDao;
        }
        return barcodeStyleDao;
    }
}
