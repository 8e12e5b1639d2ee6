/*
 * Decodes the photo whose URI is held by the application object and shows it with the
 * application's current frame laid over it. A frame change goes through SelectFrameActivity, which
 * writes the new id into the application object; onResume reads it back, so the overlay changes
 * when the user returns. Saving draws the frame stretched over the whole photo, writes a JPEG into
 * the current album's folder, adds a row to the album photo table and opens the preview with the
 * file path.
 */
package com.renrenix.photoalbum.kids.frameActivities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.renrenix.photoalbum.kids.ApplicationProperties;
import com.renrenix.photoalbum.kids.PhotoAlbumApplication;
import com.renrenix.photoalbum.kids.R;
import com.renrenix.photoalbum.kids.master.AlbumMst;
import com.renrenix.photoalbum.kids.master.AlbumPhotoMst;
import com.renrenix.photoalbum.kids.util.CommonUtils;

import java.io.InputStream;

/**
 * Shows the chosen photo inside the chosen frame. OK saves both as one JPEG into the current
 * album and opens the preview.
 */
public class EditImageActivity extends Activity {

	PhotoAlbumApplication app;
	Bitmap photo;
	ImageView frameImage;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.edit_image);
		app = (PhotoAlbumApplication) this.getApplication();
		frameImage = (ImageView) findViewById(R.id.frameImage);

		try {
			InputStream in = getContentResolver().openInputStream(app.getSelectedImageUri());
			photo = BitmapFactory.decodeStream(in);
			in.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The photo is null when the stream could not be opened or decoded. The activity closes
		// before any listener is set, so no listener can use the missing bitmap.
		if (photo == null) {
			Toast.makeText(this, "Failed to load image!", Toast.LENGTH_LONG).show();
			finish();
			return;
		}
		((ImageView) findViewById(R.id.image)).setImageBitmap(photo);

		findViewById(R.id.selectFrameBtn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getApplicationContext(), SelectFrameActivity.class);
				// Tells the frame list only to store the new choice and close, instead of starting
				// another editor.
				intent.putExtra("CHANGE_FRAME", true);
				startActivity(intent);
			}
		});

		findViewById(R.id.okBtn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The result has the photo's own pixel size, for example 120 by 90 for a 120x90
				// camera JPEG. The frame drawable is stretched to those bounds whatever its own
				// size is.
				Bitmap framed = Bitmap.createBitmap(photo.getWidth(), photo.getHeight(),
						Bitmap.Config.ARGB_8888);
				Canvas canvas = new Canvas(framed);
				canvas.drawBitmap(photo, 0, 0, null);
				Drawable frame = getResources().getDrawable((int) app.getFrameId());
				frame.setBounds(0, 0, framed.getWidth(), framed.getHeight());
				frame.draw(canvas);

				// The current album name from preferences selects both the folder the file goes
				// into and the album row the photo is linked to.
				String albumName = getSharedPreferences(ApplicationProperties.AlbumPREFERENCES,
						Context.MODE_PRIVATE).getString(ApplicationProperties.CurrentSelectedAlbumName, "");
				try {
					String path = CommonUtils.saveToGallery(framed, ApplicationProperties.Album_Photo_Prefix,
							getContentResolver(), albumName, "jpg");
					AlbumMst album = new AlbumMst(getApplicationContext());
					AlbumPhotoMst albumPhoto = new AlbumPhotoMst(getApplicationContext());
					albumPhoto.setAlbumid(album.getAlbumidByName(albumName));
					albumPhoto.setPhotolocation(path);
					albumPhoto.setAddeddate(ApplicationProperties.getCurrentDate());
					// The frame is stored as its drawable resource id in text form.
					albumPhoto.setFrametype(String.valueOf(app.getFrameId()));
					albumPhoto.insertPhotoInAlbum();

					Intent intent = new Intent(getApplicationContext(), PreviewActivity.class);
					intent.putExtra("IMAGE_DATA", path);
					startActivity(intent);
					// Finishing removes the editor from the back stack, so going back from the
					// preview does not return to it.
					finish();
				} catch (Exception e) {
					e.printStackTrace();
					Toast.makeText(getApplicationContext(), "Failed to save image!", Toast.LENGTH_LONG).show();
				}
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The frame may have been changed in SelectFrameActivity meanwhile.
		frameImage.setImageResource((int) app.getFrameId());
	}
}
