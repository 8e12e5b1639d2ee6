/*
 * Gives the app one SQLite database that ships in the assets, is copied to the app's database path
 * and is then opened read-write. Callers check isDatabaseExist, call ImportDatabase when it
 * returns false, and then call open before any query, insert, update or delete, and close
 * afterwards. All the SQL helpers use the one database field that open sets, so calling them
 * before open fails.
 */
package com.renrenix.photoalbum.kids;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Access to the album database, which ships in assets and is copied to the app's database path
 * on the first start.
 */
public class DatabaseHandler {

	private static final String DATABASE_NAME = "KidsAlbum.db";

	Context _context;
	SQLiteDatabase database;

	public DatabaseHandler(Context context) {
		this._context = context;
	}

	public static boolean isDatabaseExist(Context context) {
		return context.getDatabasePath(DATABASE_NAME).exists();
	}

	public void ImportDatabase(Context context) {
		File target = context.getDatabasePath(DATABASE_NAME);
		// FileOutputStream does not create folders, so the database folder is made first; any file
		// already at the target is overwritten.
		target.getParentFile().mkdirs();
		try {
			InputStream in = context.getAssets().open(DATABASE_NAME);
			OutputStream out = new FileOutputStream(target);
			byte[] buffer = new byte[8192];
			int length;
			while ((length = in.read(buffer)) > 0) {
				out.write(buffer, 0, length);
			}
			out.close();
			in.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public void open() {
		database = SQLiteDatabase.openDatabase(_context.getDatabasePath(DATABASE_NAME).getPath(),
				null, SQLiteDatabase.OPEN_READWRITE);
	}

	public void close() {
		database.close();
	}

	/** Runs a query; the returned cursor is already on its first row. */
	public Cursor executeQuery(String sql) {
		Cursor cursor = database.rawQuery(sql, null);
		// On an empty result moveToFirst returns false and the cursor stays before the first row,
		// so reading a column from it throws.
		cursor.moveToFirst();
		return cursor;
	}

	public long insertData(ContentValues values, String table) {
		return database.insert(table, null, values);
	}

	public int update(String table, ContentValues values, String value, String column) {
		// Only the value is bound as a parameter. The column name goes into the WHERE text as
		// given, and the call returns the number of rows changed.
		return database.update(table, values, column + " = ?", new String[] { value });
	}

	public int delete(String table, String value, String column) {
		return database.delete(table, column + " = ?", new String[] { value });
	}
}
