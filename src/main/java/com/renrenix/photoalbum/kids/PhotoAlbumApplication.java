/*
 * Holds app-wide state that the activities share, all kept only in memory for the life of the
 * process: the selected album id and name, cover page, frame id, picked image URI, camera flag and
 * ad flag. At each process start, onCreate updates AlbumPrefs: it resets the daily ad counter when
 * the day changes and increments the launch counter that MainActivity reads. It then imports the
 * database through DatabaseHandler if none exists and creates the album root directory.
 */
package com.renrenix.photoalbum.kids;

import android.app.Application;
import android.content.SharedPreferences;
import android.net.Uri;

import com.renrenix.photoalbum.kids.util.CommonUtils;

public class PhotoAlbumApplication extends Application {
	
	private int currentSelectedAlbumId;
	private String  currentSelectedAlbumName;
	private int currentSelectedCoverPageId;
	
	private int adCounter;
	private int totalCount;
	
	private boolean fromCamera;
	private Uri selectedImageUri;
	private long frameId;
	/**
	 * Set to true by MainActivity when the server config allows ads; nothing in this class sets it
	 * back to false.
	 */
	private boolean showAd;
	
	
	private SharedPreferences prefs;
    private SharedPreferences.Editor editor;
    
    @Override
	public void onCreate() {
		super.onCreate();
		
		// gain access to preferences for application
		prefs = getSharedPreferences("AlbumPrefs", MODE_PRIVATE);
        editor = prefs.edit();
        // On first run no date is stored (the "no" default), so today is recorded and the ad
        // counter zeroed; on later starts the counter is zeroed, and today recorded, whenever the
        // stored date differs from today.
        String lastdate = prefs.getString("lastdate", "no");
        if(lastdate.equals("no"))
		{
			editor.putString("lastdate", ApplicationProperties.getCurrentDate());
			editor.putInt(ApplicationProperties.adCounterPref, 0);
			
		}
		else
		{
			if(!lastdate.equals(ApplicationProperties.getCurrentDate())){
				editor.putString("lastdate", ApplicationProperties.getCurrentDate());
				editor.putInt(ApplicationProperties.adCounterPref, 0);
			}
		}
        
        // Counts process starts, beginning at 1 on the first; MainActivity shows its rating dialog
        // once this exceeds 2 and sends the value with its config request.
        totalCount = prefs.getInt("appcounter", 0);
        totalCount=totalCount+1;
        editor.putInt("appcounter",totalCount);
        // A single commit writes the date reset and the new counter together, so both are stored
        // before any activity's onCreate reads them.
        editor.commit();
       
		// The import runs only when no database exists yet, so data from earlier runs is kept.
		if(!DatabaseHandler.isDatabaseExist(this))
		new DatabaseHandler(this).ImportDatabase(this);
		
		// CREATE ALBUM ROOT DIRECTORY IF ITS NOT ALREADY CREATED
		CommonUtils.createAlbumRootDirectory();
	}
	
	public int getCurrentSelectedCoverPageId() {
		return currentSelectedCoverPageId;
	}

	public void setCurrentSelectedCoverPageId(int currentSelectedCoverPageId) {
		this.currentSelectedCoverPageId = currentSelectedCoverPageId;
	}

	public int getCurrentSelectedAlbumId() {
		return currentSelectedAlbumId;
	}

	public void setCurrentSelectedAlbumId(int currentSelectedAlbumId) {
		this.currentSelectedAlbumId = currentSelectedAlbumId;
	}

	public String getCurrentSelectedAlbumName() {
		return currentSelectedAlbumName;
	}

	public void setCurrentSelectedAlbumName(String currentSelectedAlbumName) {
		this.currentSelectedAlbumName = currentSelectedAlbumName;
	}
	public int getAdCounter() {
		return adCounter;
	}

	public long getFrameId() {
		return frameId;
	}

	public Uri getSelectedImageUri() {
		return selectedImageUri;
	}

	public boolean isFromCamera() {
		return fromCamera;
	}

	public void setAdCounter(int adCounter) {
		this.adCounter = adCounter;
	}

	public void setFrameId(long frameId) {
		this.frameId = frameId;
	}

	public void setFromCamera(boolean fromCamera) {
		this.fromCamera = fromCamera;
	}

	public void setSelectedImageUri(Uri selectedImageUri) {
		this.selectedImageUri = selectedImageUri;
	}
	public boolean isShowAd() {
		return showAd;
	}
	public void setShowAd(boolean showAd) {
		this.showAd = showAd;
	}
}
