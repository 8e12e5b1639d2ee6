/*
 * Shows a saved image file, whose path arrives in the IMAGE_DATA extra, scaled to the screen
 * height, and offers to delete or share it. onCreate decodes the file and, if decoding fails,
 * shows a toast and closes the screen. Otherwise it sizes the ImageView and wires the two buttons.
 * Delete asks for confirmation before removing the file and closing. Share sends the file through
 * an ACTION_SEND intent whose text links to this package in the store.
 */
package com.renrenix.photoalbum.kids.frameActivities;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Toast;

import com.renrenix.photoalbum.kids.ApplicationProperties;
import com.renrenix.photoalbum.kids.PhotoAlbumApplication;
import com.renrenix.photoalbum.kids.R;

import java.io.File;

public class PreviewActivity extends Activity {

	String imageUrl;
	PhotoAlbumApplication app;
	Bitmap bitmap;
	ImageView image;
	ImageButton deleteBtn;
	ImageButton shareBtn;

	AlertDialog rateDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		setContentView(R.layout.preview);

		app = (PhotoAlbumApplication) this.getApplication();

		image = (ImageView) findViewById(R.id.image);
		deleteBtn = (ImageButton) findViewById(R.id.deleteBtn);
		shareBtn = (ImageButton) findViewById(R.id.shareBtn);

		// This path is used directly by decodeFile, File.delete and Uri.fromFile below.
		imageUrl = getIntent().getStringExtra("IMAGE_DATA");

		// This toast appears on every open, before the image has been decoded.
		Toast toast = Toast.makeText(PreviewActivity.this, "Successfully added in album", Toast.LENGTH_LONG);
		toast.show();

		int height;

		System.gc();

		try{

			bitmap = BitmapFactory.decodeFile(imageUrl);

			DisplayMetrics metrics = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(metrics);
			height = metrics.heightPixels;

			// decodeFile gives null for a missing or unreadable file, and the catch handles thrown
			// errors, so both failures end the activity the same way.
			if(bitmap == null)
			{

				toast = Toast.makeText(PreviewActivity.this, "Failed to load image!", Toast.LENGTH_LONG);
				toast.show();

				finish();

				// finish does not stop onCreate, so the return is what keeps bitmap.getWidth below
				// from running on a null bitmap.
				return;
			}
		}
		catch(Exception ex)
		{
			toast = Toast.makeText(PreviewActivity.this, "Failed to load image!", Toast.LENGTH_LONG);
			toast.show();

			finish();

			return;
		}

		// Keeps the aspect ratio at full screen height. For example, a 600x800 bitmap on a screen
		// 1920 pixels tall gives 600*1920/800 = 1440. Multiplying before dividing keeps integer
		// division from truncating early.
		int width = ((bitmap.getWidth()*height)/bitmap.getHeight());


		image.getLayoutParams().width = width;
		image.getLayoutParams().height = height;

		image.setImageBitmap(bitmap);



		deleteBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				try{

					// Confirmation dialog with Yes/No buttons
					AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(PreviewActivity.this);

					// Setting Dialog Title
					alertDialogBuilder
					.setTitle("Confirm delete")
					.setMessage("Are you sure you want to delete this photo?")
					.setCancelable(false)
					.setPositiveButton("Yes",new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog,int id) {
							// Delete the photo and close the preview
							File f = new File(imageUrl);
							// The file is removed before finish closes the preview.
							f.delete();
							
							finish();

						}
					})
					.setNegativeButton("No", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog,int id) {
							// Only closes the dialog; the file and the preview stay as they were.
							dialog.cancel();
						}
					});

					AlertDialog alertDialog = alertDialogBuilder.create();

					// Showing Alert Message
					alertDialog.show();

				}catch(Exception ex)
				{

				}
			}
		});

		shareBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				try{

					Intent share = new Intent(android.content.Intent.ACTION_SEND);
					share.setType("image/jpeg");
					// The stream is a file Uri built from the same path that was decoded above.
					share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(imageUrl)));
					share.putExtra(Intent.EXTRA_SUBJECT, "Check out "+ApplicationProperties.appname);
					// The text is an HTML store link built from this app's package name, turned
					// into styled text by Html.fromHtml.
					share.putExtra(Intent.EXTRA_TEXT, Html.fromHtml("<a href='market://details?id="+ getApplicationContext().getPackageName() +"'>"+ApplicationProperties.appname+"</a>"));

					startActivity(share);

				}catch(Exception ex)
				{
					ex.printStackTrace();
				}
			}
		});
	}
}
