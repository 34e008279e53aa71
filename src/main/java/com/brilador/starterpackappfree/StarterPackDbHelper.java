/*
 * Single-table SQLite store that maps a StarterPack file name to its caption and six image paths.
 * onCreate makes the table datasafe; every query method takes the table name as a parameter, and
 * SaveStarterPackTask passes "datasafe". Rows get an automatic KEY_ID, while lookups, existence
 * checks and deletes all match on FILENAME, which has no unique constraint. Each query method
 * catches and logs its own exceptions instead of throwing.
 */
package com.brilador.starterpackappfree;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class StarterPackDbHelper extends SQLiteOpenHelper {

    // Data Base version
    private static final int DATABASE_VERSION = 1;
    // Data Base name
    private static final String DATABASE_NAME = "starterpack.db";
    /**
     * Filled in by onCreate just before the table is created.
     */
    private String CREATE_TABLE;

    public StarterPackDbHelper(Context context) {
        // A null CursorFactory means default cursors; raising DATABASE_VERSION makes onUpgrade
        // drop and recreate the table.
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * Gets a String value from the column of the existing entry in the dataSafe Database
     *
     * @return colummValue
     */
    public String getColumnValue(String dataSafe, String filename, int column) {

        Cursor cursor = null;
        String colummValue = "";

        try {
            // column indexes this projection: 0 is KEY_ID, 1 FILENAME, 2 CAPTION and 3 to 8
            // IMAGE_ONE to IMAGE_SIX, so column 2 returns the caption.
            cursor = this.getReadableDatabase().query(dataSafe, new String[]{"KEY_ID",
                            "FILENAME",
                            "CAPTION",
                            "IMAGE_ONE",
                            "IMAGE_TWO",
                            "IMAGE_THREE",
                            "IMAGE_FOUR",
                            "IMAGE_FIVE",
                            "IMAGE_SIX"
                    }, "FILENAME=?",
                    new String[]{filename}, null, null, null, null);

            // With no matching row moveToFirst returns false and getString throws, which the catch
            // logs, leaving the "" result; with several matching rows only the first is read.
            if (cursor != null)
                cursor.moveToFirst();

            colummValue = cursor.getString(column);

        } catch (Exception e) {
            ErrorLogger.logException(e);
        } finally {
            if (cursor != null)
                cursor.close();
        }

        return colummValue;
    }

    /**
     * Inserts a new entry in the dataSafe Database
     */
    public void insertEntry(String dataSafe, String filename, String caption, String imagePathOne, String imagePathTwo, String imagePathThree, String imagePathFour, String imagePathFive, String imagePathSix) {

        try {
            SQLiteDatabase db = this.getWritableDatabase();

            // KEY_ID is left out so SQLite assigns the next rowid; insert reports a failure by
            // returning -1, not by throwing.
            ContentValues values = new ContentValues();
            values.put("FILENAME", filename); // filename
            values.put("CAPTION", caption); // Caption
            values.put("IMAGE_ONE", imagePathOne); // Image One
            values.put("IMAGE_TWO", imagePathTwo); // Image Two
            values.put("IMAGE_THREE", imagePathThree); // Image Three
            values.put("IMAGE_FOUR", imagePathFour); // Image Four
            values.put("IMAGE_FIVE", imagePathFive); // Image Five
            values.put("IMAGE_SIX", imagePathSix); // Image Six

            // Inserting Row
            db.insert(dataSafe, null, values);
        } catch (Exception e) {
            ErrorLogger.logException(e);
        }

    }

    /**
     * Checks if exists an entry with the string filename from the dataSafe Database
     *
     * @return boolean
     */
    public boolean entryExists(String dataSafe, String filename) {

        Cursor cursor = null;
        boolean exists = false;

        try {

            // The table name is joined into the SQL because placeholders bind only values; SELECT
            // 1 just tests for a row, and moveToFirst is true when at least one matches.
            cursor = this.getWritableDatabase().rawQuery("SELECT 1 FROM " + dataSafe + " WHERE FILENAME=?", new String[]{filename});
            exists = cursor.moveToFirst();
            cursor.close();

        } catch (Exception e) {
            ErrorLogger.logException(e);
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return exists;
    }

    /**
     * Deletes the entry with the string filename from the dataSafe Database
     */
    public void deleteEntry(String dataSafe, String filename) {

        try {
            SQLiteDatabase db = this.getWritableDatabase();
            // Removes every row with this file name, since FILENAME is not unique.
            db.delete(dataSafe, "FILENAME = ?", new String[]{filename});

        } catch (Exception e) {
            ErrorLogger.logException(e);
        }

    }


    @Override
    public void onCreate(SQLiteDatabase db) {
        CREATE_TABLE = "CREATE TABLE datasafe("
                + "KEY_ID INTEGER PRIMARY KEY,"
                + "FILENAME TEXT,"
                + "CAPTION TEXT,"
                + "IMAGE_ONE TEXT,"
                + "IMAGE_TWO TEXT,"
                + "IMAGE_THREE TEXT,"
                + "IMAGE_FOUR TEXT,"
                + "IMAGE_FIVE TEXT,"
                + "IMAGE_SIX TEXT"+ ")";
        db.execSQL(CREATE_TABLE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Any version change discards all stored entries, because the table is dropped before it
        // is recreated.
        db.execSQL("DROP TABLE IF EXISTS datasafe");
        onCreate(db);
    }

}
