/*
 * Caches a list of stores in one SQLite table so they can be read back later without the server.
 * insertListStore clears the table and writes the given stores inside one transaction.
 * queryStoreById and queryAllOpenStore read rows back through read, which maps columns by their
 * position in COLUMNS. Each public method opens the database through the shared Helper and closes
 * it in a finally block, so no connection stays open between calls. COLUMNS, the CREATE TABLE
 * statement and read must list the columns in the same order.
 */
package com.talromex.newretail.model.greendao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the store list on the device in one SQLite table, one row per store.
 */
public class StoreDTODaoUtil {

  static final String DB_NAME = "store.db";
  static final String TABLE = "STORE_DTO";
  static final String OPEN = "OPEN";
  /**
   * read indexes the cursor by position in this array: index 0 is _id and index 12 is DISTANCE.
   * Adding or moving a column here means changing read to match.
   */
  private static final String[] COLUMNS = {"_id", "CODE", "NAME", "ADDRESS", "TEL", "LATITUDE",
      "LONGITUDE", "STATUS", "STORE_HOURS", "SHIPMENT_TYPES", "DISTRIBUTION_COMPANY", "WX_LTD_CODE",
      "DISTANCE"};

  private final Helper helper;

  public StoreDTODaoUtil(Context context) {
    // The application context outlives any single screen, so the helper never keeps a
    // shorter-lived context alive. The given context is used only when getApplicationContext
    // returns null.
    helper = new Helper(context.getApplicationContext() != null ? context.getApplicationContext() : context);
  }

  /**
   * The store with this id, or null.
   */
  public StoreDTO queryStoreById(long id) {
    // _id is INTEGER PRIMARY KEY, so at most one row can match and only the first row is looked
    // at.
    try (Cursor c = helper.getReadableDatabase().query(TABLE, COLUMNS, "_id = ?",
        new String[]{String.valueOf(id)}, null, null, null)) {
      // An empty cursor means no such id is stored, and the method returns null instead of
      // throwing.
      return c.moveToFirst() ? read(c) : null;
    } finally {
      // Closing the helper after every read means the next call opens the database again.
      helper.close();
    }
  }

  /**
   * Every stored store whose status is OPEN, in the order they were saved.
   */
  public List<StoreDTO> queryAllOpenStore() {
    List<StoreDTO> stores = new ArrayList<>();
    // Only rows whose STATUS text is exactly OPEN match, since SQLite's default comparison is
    // case-sensitive. Because _id is declared INTEGER PRIMARY KEY it is the same value as ROWID,
    // so rows come back in ascending id order: stores saved with ids 7 then 3 are returned as 3
    // then 7.
    try (Cursor c = helper.getReadableDatabase().query(TABLE, COLUMNS, "STATUS = ?",
        new String[]{OPEN}, null, null, "ROWID")) {
      while (c.moveToNext()) {
        stores.add(read(c));
      }
    } finally {
      helper.close();
    }
    // The result is an empty list, never null, when no open store is stored.
    return stores;
  }

  /**
   * Replaces the stored list with these stores.
   */
  public void insertListStore(List<StoreDTO> stores) {
    // The first write on a new device creates the table here through Helper.onCreate.
    SQLiteDatabase db = helper.getWritableDatabase();
    db.beginTransaction();
    try {
      // Deleting every row first makes the call a full replacement. Passing null or an empty list
      // leaves the table empty.
      db.delete(TABLE, null, null);
      if (stores != null) {
        for (StoreDTO s : stores) {
          // Entries that are null or have no id are skipped, because _id is the primary key.
          if (s == null || s.getId() == null) {
            continue;
          }
          ContentValues v = new ContentValues();
          v.put("_id", s.getId());
          v.put("CODE", s.getCode());
          v.put("NAME", s.getName());
          v.put("ADDRESS", s.getAddress());
          v.put("TEL", s.getTel());
          v.put("LATITUDE", s.getLatitude());
          v.put("LONGITUDE", s.getLongitude());
          v.put("STATUS", s.getStatus());
          v.put("STORE_HOURS", s.getStoreHours());
          v.put("SHIPMENT_TYPES", s.getShipmentTypes());
          v.put("DISTRIBUTION_COMPANY", s.getDistributionCompany());
          v.put("WX_LTD_CODE", s.getWxLtdCode());
          v.put("DISTANCE", s.getDistance());
          // With CONFLICT_REPLACE, a duplicate id in the list overwrites the row written earlier,
          // so the last entry with that id is the one kept.
          db.insertWithOnConflict(TABLE, null, v, SQLiteDatabase.CONFLICT_REPLACE);
        }
      }
      // If an exception stops the loop before this line, endTransaction rolls everything back,
      // including the delete, and the previous list stays intact.
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
      helper.close();
    }
  }

  /**
   * Builds a StoreDTO from the cursor's current row by fixed column positions. The caller must
   * already have moved the cursor onto a row.
   */
  private static StoreDTO read(Cursor c) {
    StoreDTO s = new StoreDTO();
    s.setId(c.getLong(0));
    s.setCode(c.getString(1));
    s.setName(c.getString(2));
    s.setAddress(c.getString(3));
    s.setTel(c.getString(4));
    s.setLatitude(c.getString(5));
    s.setLongitude(c.getString(6));
    s.setStatus(c.getString(7));
    s.setStoreHours(c.getString(8));
    s.setShipmentTypes(c.getString(9));
    s.setDistributionCompany(c.getString(10));
    s.setWxLtdCode(c.getString(11));
    s.setDistance(c.getDouble(12));
    return s;
  }

  /**
   * Opens store.db at schema version 1. onCreate runs only when the database file does not exist
   * yet.
   */
  private static class Helper extends SQLiteOpenHelper {

    Helper(Context context) {
      super(context, DB_NAME, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
      // The column order here matches COLUMNS, and every field except the id and DISTANCE is
      // stored as TEXT.
      db.execSQL("CREATE TABLE " + TABLE + " (_id INTEGER PRIMARY KEY, CODE TEXT, NAME TEXT,"
          + " ADDRESS TEXT, TEL TEXT, LATITUDE TEXT, LONGITUDE TEXT, STATUS TEXT, STORE_HOURS TEXT,"
          + " SHIPMENT_TYPES TEXT, DISTRIBUTION_COMPANY TEXT, WX_LTD_CODE TEXT, DISTANCE REAL)");
    }

    /**
     * onUpgrade runs only when the version passed to the constructor is higher than the version
     * stored in the file. At version 1 it is never called.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
  }
}
