/*
 * Holds one photo's record for the albumphoto table and writes it through DatabaseHandler. Callers
 * fill the fields with the setters on an instance built with a context, then call
 * insertPhotoInAlbum, which copies each field except photoid into a new row.
 */
package com.renrenix.photoalbum.kids.master;

import android.content.ContentValues;
import android.content.Context;

import com.renrenix.photoalbum.kids.DatabaseHandler;

public class AlbumPhotoMst {

	String tableName = "albumphoto";
	Context _context;
	
	/**
	 * Has a getter and a setter but is never included in the insert.
	 */
	int photoid;
	int albumid;
	String photolocation;
	/**
	 * Stored as given; nothing here checks it for order or uniqueness within an album.
	 */
	int serialno;
	String addeddate;
	String flag;
	String frametype;

	public AlbumPhotoMst() {
		
	}
	
	public AlbumPhotoMst(Context context){
		   
	    this._context = context;
	}
	
	public int getPhotoid() {
		return photoid;
	}
	public void setPhotoid(int photoid) {
		this.photoid = photoid;
	}
	public int getAlbumid() {
		return albumid;
	}
	public void setAlbumid(int albumid) {
		this.albumid = albumid;
	}
	public String getPhotolocation() {
		return photolocation;
	}
	public void setPhotolocation(String photolocation) {
		this.photolocation = photolocation;
	}
	public int getSerialno() {
		return serialno;
	}
	public void setSerialno(int serialno) {
		this.serialno = serialno;
	}
	public String getAddeddate() {
		return addeddate;
	}
	public void setAddeddate(String addeddate) {
		this.addeddate = addeddate;
	}

	public String getFlag() {
		return flag;
	}

	public void setFlag(String flag) {
		this.flag = flag;
	}

	public String getFrametype() {
		return frametype;
	}

	public void setFrametype(String frametype) {
		this.frametype = frametype;
	}
	
	/**
	 * Returns true on every path, so the value does not reflect what insertData did.
	 */
	public boolean insertPhotoInAlbum() {
		DatabaseHandler databaseHandler = new DatabaseHandler(_context);
		databaseHandler.open();
		
		ContentValues dataToInsert = new ContentValues();
		dataToInsert.put("albumid", getAlbumid());
		dataToInsert.put("photolocation", getPhotolocation());
		dataToInsert.put("serialno", getSerialno());
		dataToInsert.put("addeddate", getAddeddate());
		dataToInsert.put("flag",getFlag());
		dataToInsert.put("frametype",getFrametype());
		
		databaseHandler.insertData(dataToInsert, tableName);	
		// The handler is opened and closed within this call, so each insert uses its own
		// connection.
		databaseHandler.close();
		
		return true;
	}
	
	
}
