/*
 * Shows a full-screen grid of built-in cover images and applies the one the user taps to the
 * current album. A background thread saves that image as "cover" into the album folder through
 * CommonUtils. It then records the cover id on the album record and opens the album's photo grid,
 * replacing this screen. The tapped position serves as the application's current cover id, the
 * index into ImageAdapter.coverimgs, and the stored cover page id.
 */
package com.renrenix.photoalbum.kids;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;

import com.renrenix.photoalbum.kids.adapter.ImageAdapter;
import com.renrenix.photoalbum.kids.master.AlbumMst;
import com.renrenix.photoalbum.kids.util.CommonUtils;

public class CoverPageSelectionActivity extends Activity {

	Context _context;
	ProgressDialog progress;
	 PhotoAlbumApplication app;
	 boolean reSelect=false;  

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// Window features must be requested before setContentView, so this order is required.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.coverpageselection);
		_context = getApplicationContext();
		app = (PhotoAlbumApplication) this.getApplication();
		GridView gridview = (GridView) findViewById(R.id.gridviewCover);
		gridview.setAdapter(new ImageAdapter(this));
		gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View v,
					final int position, long id) {
				app.setCurrentSelectedCoverPageId(position);
				SharedPreferences sharedpreferences = getSharedPreferences(
						ApplicationProperties.AlbumPREFERENCES,
						Context.MODE_PRIVATE);
				// Falls back to an empty album name if none was saved.
				String selectedalbumname="";
				if (sharedpreferences
						.contains(ApplicationProperties.CurrentSelectedAlbumName)) {
					 selectedalbumname = sharedpreferences.getString(
							ApplicationProperties.CurrentSelectedAlbumName, "");
					
				}
				final String albumName=selectedalbumname;
				progress = ProgressDialog.show(
						CoverPageSelectionActivity.this, "",
						"Wait...This may take time", true);
				Thread splashTread = new Thread() {
					@Override
					public void run() {
						try {
							Bitmap bitmap = BitmapFactory.decodeResource(
									getResources(),
									ImageAdapter.coverimgs[position]);
							CommonUtils.saveToGallery(bitmap, "cover",
									getContentResolver(), albumName, "jpg");

						} catch (Exception e) {
							e.printStackTrace();
						}
						AlbumMst album = new AlbumMst(_context);
						album.setCoverpageid(position);
						// Uses the album id held by the application object, not the name from
						// preferences, to choose which record is updated.
						album.setAlbumid(app.getCurrentSelectedAlbumId());
						album.updateAlbumCoverPage();
						Intent i = new Intent(_context,
								AddPhotoAlbumActivity.class);
						startActivity(i);
						progress.dismiss();
						finish();
					}
				};
				splashTread.start();
			}
		});
	}
}
