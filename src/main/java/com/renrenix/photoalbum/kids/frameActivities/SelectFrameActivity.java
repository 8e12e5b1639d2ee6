/*
 * Shows the frames in a grid and, on a tap, records the item's id on the shared application object
 * as the chosen frame. In the normal flow it then opens EditImageActivity. When started with
 * CHANGE_FRAME set to true it only closes, returning to the caller with the new frame id already
 * stored.
 */
package com.renrenix.photoalbum.kids.frameActivities;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.renrenix.photoalbum.kids.PhotoAlbumApplication;
import com.renrenix.photoalbum.kids.R;

public class SelectFrameActivity extends Activity {

	ProgressDialog progress;

	boolean changeframe = false;
	PhotoAlbumApplication app;
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		setContentView(R.layout.frames);

		app = (PhotoAlbumApplication) this.getApplication();

		// Defaults to false, which is the first-time flow that continues to editing.
		changeframe = getIntent().getBooleanExtra("CHANGE_FRAME",false);

		GridView gridview = (GridView) findViewById(R.id.gridview);
		gridview.setAdapter(new ImageAdapter(this));

		gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View v,
					int position, long id) {

				// The dialog is dismissed at the start of the background thread, so it shows only
				// briefly.
				progress = ProgressDialog.show(SelectFrameActivity.this, "", "Loading...", true);

				// The adapter's item id is stored, not the grid position.
				app.setFrameId(id);

				new Thread(new Runnable() {
					@Override
					public void run() {

						progress.dismiss();

						if(changeframe == false) {
							Intent intent = new Intent(getApplicationContext(),EditImageActivity.class);
							startActivity(intent);									
						}	
						finish();
					}
				}).start();

			}
		});
	}
}
