package app.barcode.db;

import androidx.annotation.NonNull;

import converters.StyleConverters;

import androidx.room.RoomDatabase;
import androidx.room.coroutines.FlowUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.SQLiteConnection;

import barcode.style.BarcodeStyle;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

public final class BarcodeDao2 {
  /**
   * Kinds 0 and 1 of BarcodeQueryFunction2 read this field and fail on it if it is null.
   */
  public final StyleConverters converters;

  public final RoomDatabase database;

  public final BarcodeStyleInsertionAdapter insertionAdapter;

  public BarcodeDao2(@NonNull final RoomDatabase database) {
    this.converters = new StyleConverters();
    this.database = database;
    this.insertionAdapter = new BarcodeStyleInsertionAdapter(this);
    // The deletion and update adapters are constructed here but not stored in a field.
    new BarcodeStyleDeletionAdapter();
    new BarcodeStyleUpdateAdapter(this);
  }

  /** The stored style with this id, or null while there is none. Emits again after each change. */
  public final Flow<BarcodeStyle> getBarcodeStyle(long id) {
    return FlowUtil.createFlow(database, false, new String[]{"barcode_style"}, new BarcodeQueryFunction2(this, id, 0));
  }

  /** The stored style with this id, or null. */
  public final Object getStyleById(long id, Continuation<? super BarcodeStyle> continuation) {
    return DBUtil.performSuspending(database, true, false, new BarcodeQueryFunction2(this, id, 1), continuation);
  }

  /** Stores the style and returns its row id: a new id when style.id is 0. */
  public final Object insert(BarcodeStyle style, Continuation<? super Long> continuation) {
    return DBUtil.performSuspending(database, false, true, connection -> insertionAdapter.insertAndReturnId((SQLiteConnection) connection, style), continuation);
  }
}
