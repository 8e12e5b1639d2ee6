/*
 * Represents one row of the albummst table and also runs the queries on it. Each method opens its
 * own DatabaseHandler from the context given to the constructor and closes it before returning.
 * The fields are filled through the setters before createAlbum, updateAlbumCoverPage or
 * deleteAlbum, which read them; lookups by name or id return plain values. Instances made with the
 * no-argument constructor, as getAlbumList makes for its results, have no context and only carry
 * data.
 */
package com.renrenix.photoalbum.kids.master;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;

import com.renrenix.photoalbum.kids.DatabaseHandler;
import com.renrenix.photoalbum.kids.util.CommonUtils;

import java.util.ArrayList;

public class AlbumMst {
	
	String tableName = "albummst";
	Context _context;
	
	int albumid;
	String albumName;
	String date;
	int coverpageid;
	int lastpageid;
	
	public AlbumMst() {
	
	}
	
	public AlbumMst(Context context){
		   
	    this._context = context;
	}
	
	public int getCoverpageid() {
		return coverpageid;
	}



	public void setCoverpageid(int coverpageid) {
		this.coverpageid = coverpageid;
	}



	public int getLastpageid() {
		return lastpageid;
	}



	public void setLastpageid(int lastpageid) {
		this.lastpageid = lastpageid;
	}



	public int getAlbumid() {
		return albumid;
	}

	public void setAlbumid(int albumid) {
		this.albumid = albumid;
	}

	public String getAlbumName() {
		return albumName;
	}

	public void setAlbumName(String albumName) {
		this.albumName = albumName;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}
	
	

	/**
	 * Inserts only when no row already has this name, returning false for a duplicate and true
	 * after inserting. Only the name and date are written.
	 */
	public boolean createAlbum()
	{
		DatabaseHandler databaseHandler = new DatabaseHandler(_context);
		databaseHandler.open();
		
		// sqlEscapeString quotes the name for the SQL. String.valueOf turns a null name into the
		// text "null", which is then matched literally.
		String sql = "SELECT * FROM "+tableName+" where albumname="+DatabaseUtils.sqlEscapeString(String.valueOf(getAlbumName()));
		Cursor cursor = databaseHandler.executeQuery(sql);
		
		if(cursor!=null && cursor.getCount()>0)
		{
			cursor.close();
			databaseHandler.close();
			return false;
		} else {
			ContentValues dataToInsert = new ContentValues();
			dataToInsert.put("albumname", getAlbumName());
			dataToInsert.put("albumdate", getDate());
			
			databaseHandler.insertData(dataToInsert, tableName);
			cursor.close();
			databaseHandler.close();
			
			return true;
		}
		
	}
	
	/**
	 * Returns albums with the highest id first. The column indexes assume the order id, name,
	 * date, cover page id; lastpageid is left unset.
	 */
	public ArrayList<AlbumMst> getAlbumList()
	{
		ArrayList<AlbumMst> allalbums = new ArrayList<AlbumMst>();
		
		DatabaseHandler databaseHandler = new DatabaseHandler(_context);
		databaseHandler.open();
		
		String sql = "SELECT * FROM "+tableName+" order by albumid desc";
		Cursor cursor = databaseHandler.executeQuery(sql);
		
		if(cursor!=null && cursor.getCount()>0)
		{
			// The do-while reads a row before calling moveToNext, so executeQuery must return a
			// cursor already placed on its first row.
			do {
				AlbumMst albummst = new AlbumMst();
				albummst.setAlbumid(cursor.getInt(0));
				albummst.setAlbumName(cursor.getString(1));
				albummst.setDate(cursor.getString(2));
				albummst.setCoverpageid(cursor.getInt(3));
				
				allalbums.add(albummst);
				
			} while(cursor.moveToNext());
		}
		
		cursor.close();
		databaseHandler.close();
		
		return allalbums;
	}
	
	/**
	 * Matches on the given album name. Returns the first match's id, or -1 when none.
	 */
	public int getAlbumidByName(String albumName)
	{
		DatabaseHandler databaseHandler = new DatabaseHandler(_context);
		databaseHandler.open();
		
		String sql = "SELECT * FROM "+tableName+" where albumname="+DatabaseUtils.sqlEscapeString(String.valueOf(albumName));
		Cursor cursor = databaseHandler.executeQuery(sql);
		
		if(cursor!=null && cursor.getCount()>0)
		{
			// Column 0 is albumid; if several rows share the name, only the first is used.
			int albumid = cursor.getInt(0);
			cursor.close();
			databaseHandler.close();
			return albumid;
		} else {
			
			cursor.close();
			databaseHandler.close();
			return -1;
		}
	}
	
	/**
	 * Returns the name from column 1, or the string "-1" when no row has this id.
	 */
	public String getAlbumNameById(int id)
	{
		DatabaseHandler databaseHandler = new DatabaseHandler(_context);
		databaseHandler.open();
		
		String sql = "SELECT * FROM "+tableName+" where albumid="+id;
		Cursor cursor = databaseHandler.executeQuery(sql);
		
		if(cursor!=null && cursor.getCount()>0)
		{
			String albumname = cursor.getString(1);
			cursor.close();
			databaseHandler.close();
			return albumname;
		} else {
			
			cursor.close();
			databaseHandler.close();
			return "-1";
		}
	}
	
	public void updateAlbumCoverPage()
	{
		DatabaseHandler databaseHandler = new DatabaseHandler(_context);
		databaseHandler.open();
		
		ContentValues val = new ContentValues();
		val.put("coverpageid", getCoverpageid());
		
		// Writes only coverpageid, to the row whose albumid matches this object's id, passed as a
		// string together with the key column name.
		databaseHandler.update(tableName, val, ""+getAlbumid(), "albumid");
		databaseHandler.close();
	}
	
	public void deleteAlbum()
	{
		DatabaseHandler databaseHandler = new DatabaseHandler(_context);
		databaseHandler.open();
		
		// The name is read before the row is deleted, because the directory removal below needs it
		// and the row is gone afterward.
		String  albumName = getAlbumNameById(getAlbumid());
		
		databaseHandler.delete(tableName, ""+getAlbumid(), "albumid");
		databaseHandler.close();
		
		CommonUtils.deleteAlbumDirectory(albumName);
	}

}
