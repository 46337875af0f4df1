package app.barcode.db;

import androidx.annotation.NonNull;

import converters.StyleConverters;

import persistence.RoomDatabaseBase;

public final class BarcodeDao2 {
  /**
   * Kinds 0 and 1 of BarcodeQueryFunction2 read this field and fail on it if it is null.
   */
  public final StyleConverters converters;

  public final RoomDatabaseBase database;

  public final BarcodeStyleInsertionAdapter insertionAdapter;

  public BarcodeDao2(@NonNull final RoomDatabaseBase database) {
    this.converters = new StyleConverters();
    this.database = database;
    this.insertionAdapter = new BarcodeStyleInsertionAdapter(this);
    // The deletion and update adapters are constructed here but not stored in a field.
    new BarcodeStyleDeletionAdapter();
    new BarcodeStyleUpdateAdapter(this);
  }

}
