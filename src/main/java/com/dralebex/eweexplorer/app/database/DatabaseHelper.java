package com.dralebex.eweexplorer.app.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.dralebex.eweexplorer.app.place.PlaceImageDao;
import com.dralebex.eweexplorer.app.place.PlacePropertyDao;
import com.dralebex.eweexplorer.app.place.PlaceStore;
import com.dralebex.eweexplorer.app.place.PlaceTagDao;
import com.dralebex.eweexplorer.app.ui.PreferenceStore;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Opens the bundled SQLite file "eweexplorer.db" at schema version 100; copyDatabase must run
 * first so a prebuilt file is found instead of an empty one.
 */
public class DatabaseHelper extends SQLiteOpenHelper {

    private static DatabaseHelper instance;

    private DatabaseHelper(Context context) {
        super(context, "eweexplorer.db", null, 100);
    }

    /**
     * Lazy singleton without synchronization; the first caller's context is kept for the process
     * lifetime.
     */
    public static DatabaseHelper getInstance(Context context) {
        if (instance == null) {
            instance = new DatabaseHelper(context);
        }
        return instance;
    }

    /**
     * Copy our database to the output stream
     * Only works if there does not exist another database
     */
    public static void copyDatabase(Context context) {

        try {
            //Check if db file already exists and dont Override it
            Log.d("SQLiteHelper","Copy init Sqlite-DB");
            // Copying only when the file is absent keeps existing user data; a partial copy left
            // after a failure is never retried.
            if (!context.getDatabasePath("eweexplorer.db").exists()) {
                // Create a new Directory "databases" in the applications
                // data directory
                context.getDatabasePath("eweexplorer.db").getParentFile().mkdirs();
                // The empty file is created before the stream opens so the path exists even if the
                // asset open fails.
                context.getDatabasePath("eweexplorer.db").createNewFile();

                // Open our database in the assets folder as a stream
                InputStream result = context.getAssets().open("databases/eweexplorer.db");
                String path = context.getDatabasePath("eweexplorer.db").toString();

                // Open the empty db as the output stream
                OutputStream output = new FileOutputStream(path);

                // Transfer bytes from the inputfile to the outputfile
                byte[] buffer = new byte[1024];
                int length;
                // read returns -1 at end of stream; a zero-length read also ends the loop.
                while ((length = result.read(buffer)) > 0) {
                    output.write(buffer, 0, length);
                }

                // Close the streams
                output.flush();
                output.close();
                result.close();

                /**initial sqlite */
                PreferenceStore.getInstance(context).putLong("lastChangeHighlight", 1410191199719L);
                PreferenceStore.getInstance(context).putLong("lastChangeGasStation", 1410191199719L);
                PreferenceStore.getInstance(context).putLong("lastChageServicepoint", 1409559714582L);
                PreferenceStore.getInstance(context).putBoolean("firstAppCall", false);

            }

        } catch (IOException ex) {
            // Any IO failure becomes an Error, which ordinary Exception handlers do not catch.
            throw new Error("Error copying database", ex);
        }
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Runs only when no database file exists at open time.
        PlaceStore.createTable(db);
        PlaceTagDao.createTable(db);
        PlacePropertyDao.createTable(db);
        PlaceImageDao.createTable(db);
    }

    /**
     * No migration steps; a version bump leaves existing tables unchanged.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}
