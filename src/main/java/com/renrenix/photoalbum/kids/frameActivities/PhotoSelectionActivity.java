/*
 * Lets the user get a source image, either by taking a camera shot into a new file or by picking
 * an image through a content chooser, then opens SelectFrameActivity. onClick starts the outside
 * activity with a request code. onActivityResult matches that code, then stores the image Uri and
 * a camera flag on the shared application object before moving on. The camera's target Uri lives
 * in a field that is written to and read back from the saved instance state, so it survives this
 * activity being recreated while the camera is open.
 */
package com.renrenix.photoalbum.kids.frameActivities;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.renrenix.photoalbum.kids.PhotoAlbumApplication;
import com.renrenix.photoalbum.kids.R;

import java.io.File;

public class PhotoSelectionActivity extends Activity implements View.OnClickListener {

	PhotoAlbumApplication app;
	
	/**
	 * Request codes that tell onActivityResult which of the two flows returned.
	 */
	private static final  int PICK_FROM_CAMERA		= 1;
	private static final  int PICK_FROM_GALLERY		= 2;

	/**
	 * Holds the file Uri the camera was told to write to; a gallery pick replaces it with the Uri
	 * returned by the picker.
	 */
	private Uri mImageCaptureUri;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		// Cancelled or failed results are ignored, so the user stays on this screen.
		if (resultCode == RESULT_OK) {
			Intent intent = new Intent(getApplicationContext(),SelectFrameActivity.class);
			switch (requestCode) {
			
			case PICK_FROM_CAMERA:
				// The camera's data intent is not read; the image is taken from the Uri that was
				// passed as EXTRA_OUTPUT.
				app.setSelectedImageUri(mImageCaptureUri);
				app.setFromCamera(true);
				startActivity(intent);
				break;
			case PICK_FROM_GALLERY:

				// A gallery pick returns the chosen item's Uri in the data intent.
				mImageCaptureUri = data.getData();
				app.setSelectedImageUri(mImageCaptureUri);
				app.setFromCamera(false);
				startActivity(intent);
				break;
			}

		}
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.takePhoto:


			Intent intent =  new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			File path = new File(Environment.getExternalStorageDirectory()+"/Kids Album Maker/temp");
			if(!path.exists())
				path.mkdirs();

			// The current time in milliseconds makes each capture name unique, as
			// Photo<millis>.jpg under the temp folder created above.
			mImageCaptureUri = Uri.fromFile(new File(path,
					"Photo"+String.valueOf(System.currentTimeMillis())+".jpg"));

			intent.putExtra(MediaStore.EXTRA_OUTPUT, mImageCaptureUri);

			try {
				intent.putExtra("return-data", true);

				startActivityForResult(intent,PICK_FROM_CAMERA);
			} catch (ActivityNotFoundException e) {

				e.printStackTrace();
			}

			break;

		case R.id.selectPhoto:

			Intent intentgal = new Intent(Intent.ACTION_GET_CONTENT);
			intentgal.setType("image/*");
			startActivityForResult(Intent.createChooser(intentgal,
					"Complete action using"), PICK_FROM_GALLERY);

			break;
		default:
			break;
		}

	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		
		getWindow().setFormat(PixelFormat.RGBA_8888);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_DITHER);
		
		setContentView(R.layout.photoselection);

		app = (PhotoAlbumApplication) this.getApplication();
		
		ImageView takePhoto = (ImageView) findViewById(R.id.takePhoto);
		takePhoto.setOnClickListener(this);

		ImageView selectPhoto = (ImageView) findViewById(R.id.selectPhoto);
		selectPhoto.setOnClickListener(this);
		
		getSharedPreferences("AlbumPrefs", MODE_PRIVATE);
	
	}
	
	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {

		super.onRestoreInstanceState(savedInstanceState);

		// Restores the camera target so that a result delivered after recreation still points at
		// the right file.
		if (savedInstanceState.containsKey("cameraImageUri")) {
			mImageCaptureUri = Uri.parse(savedInstanceState
					.getString("cameraImageUri"));
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {

		super.onSaveInstanceState(outState);
		// Only a non-null Uri is saved, so onRestoreInstanceState sees the key only after a
		// capture or pick has started.
		if (mImageCaptureUri != null) {
			outState.putString("cameraImageUri", mImageCaptureUri.toString());
		}
	}
	
}
