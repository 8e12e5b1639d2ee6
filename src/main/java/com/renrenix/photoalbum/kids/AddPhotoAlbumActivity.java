/*
 * Shows the photos of the album whose name is saved in the album preferences as a three-column
 * grid of square thumbnails, with a banner ad, a photo count, and buttons that open photo
 * selection or the home screen. The path list comes from Utils.getFilePaths and is reloaded in
 * onResume and after a delete, each time followed by a fresh AppsAdapter so the grid and count
 * show the new list. Tapping a cell opens the full-screen viewer at that index. A long press
 * starts multi-select, where the listener keeps the checked paths in selectedFile for the delete
 * and share actions to read.
 */
package com.renrenix.photoalbum.kids;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Checkable;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.renrenix.photoalbum.kids.adapter.GridViewImageAdapter;
import com.renrenix.photoalbum.kids.frameActivities.PhotoSelectionActivity;
import com.renrenix.photoalbum.kids.util.Utils;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;

public class AddPhotoAlbumActivity extends Activity {

	private Utils utils;
	/**
	 * Every grid cell and the selection listener index this list by grid position. It is replaced,
	 * not edited, so each reload must be followed by a new adapter.
	 */
	private ArrayList<String> imagePaths = new ArrayList<String>();
	private GridViewImageAdapter adapter;
	private GridView gridView;
	/**
	 * Set once by InitilizeGridLayout. It sizes each cell and is the target size for thumbnail
	 * decoding.
	 */
	private int columnWidth;
	private SharedPreferences prefs;
	private SharedPreferences.Editor editor;
	private String selectedalbumname;
	private TextView tvTotalPhotos;
	ImageButton btnAddPhoto, btnHome;
	Context _context;
	/**
	 * Paths of the checked cells. As a set, a re-checked path is held once. It outlives the action
	 * mode until the next one starts, which the delete dialog relies on.
	 */
	HashSet<String> selectedFile = new HashSet<String>();
	ProgressDialog progress;
	AdView adview;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.addphototoalbum);
		_context = getApplicationContext();
		gridView = (GridView) findViewById(R.id.gridviewphotos);
		utils = new Utils(this);
		// Initializing SharedPreferences
		prefs = getSharedPreferences(ApplicationProperties.AlbumPREFERENCES,
				Context.MODE_PRIVATE);
		adview = (AdView) findViewById(R.id.adView_addphoto);
		AdRequest adRequest = new AdRequest.Builder().build();
		adview.loadAd(adRequest);
		// If the key is absent, selectedalbumname stays null.
		SharedPreferences sharedpreferences = this.getSharedPreferences(
				ApplicationProperties.AlbumPREFERENCES, Context.MODE_PRIVATE);
		if (sharedpreferences
				.contains(ApplicationProperties.CurrentSelectedAlbumName)) {
			selectedalbumname = sharedpreferences.getString(
					ApplicationProperties.CurrentSelectedAlbumName, "");
		}
		// Must run before any adapter is built, because cell sizes read columnWidth.
		InitilizeGridLayout();// Initialize Grid View

		// Getting all images paths
		imagePaths = utils.getFilePaths(selectedalbumname);

		tvTotalPhotos = (TextView) findViewById(R.id.tvTotalAlbumPhoto);
		tvTotalPhotos.setText("Total Photos :- " + imagePaths.size());
		
		if (imagePaths.size() >= 1) {
			Toast.makeText(_context,
					"Long press on photo for more options",
					Toast.LENGTH_LONG).show();
		}

		// Gridview adapter
		adapter = new GridViewImageAdapter(AddPhotoAlbumActivity.this,
				imagePaths, columnWidth);
		// AppsAdapter reads imagePaths and columnWidth straight from the activity, so it sees
		// whichever list is current.
		gridView.setAdapter(new AppsAdapter());
		// In modal multiple-choice mode a long press starts an action mode. The grid then calls
		// setChecked on cells that implement Checkable, which is how CheckableLayout draws its
		// highlight.
		gridView.setChoiceMode(GridView.CHOICE_MODE_MULTIPLE_MODAL);
		gridView.setMultiChoiceModeListener(new MultiChoiceModeListener());
		
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, final View view,
					final int position, long id) {
				progress = ProgressDialog.show(view.getContext(), "",
						"Please Wait...", true);
				Thread splashTread = new Thread() {
					@Override
					public void run() {
						progress.dismiss();
						Intent i = new Intent(_context,
								FullScreenViewActivity.class);
						// The grid index is passed as is. The viewer rebuilds the same list from
						// the saved album name, so the index picks the same photo while the album
						// is unchanged.
						i.putExtra("position", position);
						startActivity(i);
						progress.dismiss();
						
					}
				};
				splashTread.start();
			}

		});
		btnAddPhoto = (ImageButton) findViewById(R.id.btnAddPhotoToAlbum);
		btnAddPhoto.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent photoSelectionIntent = new Intent(_context,
						PhotoSelectionActivity.class);
				startActivity(photoSelectionIntent);
			}
		});

		btnHome = (ImageButton) findViewById(R.id.btnHome);
		btnHome.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent homeIntent = new Intent(_context,
						MainActivity.class);
				startActivity(homeIntent);
			}
		});
		
	}

	private void InitilizeGridLayout() {
		Resources r = getResources();
		float padding = TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, 8, r.getDisplayMetrics());

		// Three columns need four gaps, two at the edges and two between. For example, a 1080 px
		// wide screen at density 3 gives padding 24, so (1080 - 96) / 3 = 328 px per column.
		columnWidth = (int) ((utils.getScreenWidth() - ((3 + 1) * padding)) / 3);

		gridView.setNumColumns(3);
		gridView.setColumnWidth(columnWidth);
		// NO_STRETCH keeps each column at exactly columnWidth, matching the cell size set in
		// getView.
		gridView.setStretchMode(GridView.NO_STRETCH);
		gridView.setPadding((int) padding, (int) padding, (int) padding,
				(int) padding);
		gridView.setHorizontalSpacing((int) padding);
		gridView.setVerticalSpacing((int) padding);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Picks up photos added through PhotoSelectionActivity on return. The new adapter makes
		// the grid redraw with the new list.
		imagePaths = utils.getFilePaths(selectedalbumname);
		tvTotalPhotos = (TextView) findViewById(R.id.tvTotalAlbumPhoto);
		tvTotalPhotos.setText("Total Photos :- " + imagePaths.size());
		gridView.setAdapter(new AppsAdapter());
	}

	/**
	 * Each cell is a CheckableLayout columnWidth square holding one ImageView 10 px smaller each
	 * way, so the highlight background shows as a frame around the photo. The item id is the
	 * position.
	 */
	public class AppsAdapter extends BaseAdapter {

		public AppsAdapter() {
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ImageView i;
			CheckableLayout l;

			// A new cell is built only when nothing is recycled. A recycled cell is reused with
			// its first child as the image.
			if (convertView == null) { // if it's not recycled, initialize some
										// attributes
				i = new ImageView(AddPhotoAlbumActivity.this);
				i.setScaleType(ImageView.ScaleType.FIT_CENTER);
				i.setLayoutParams(new ViewGroup.LayoutParams(columnWidth - 10,
						columnWidth - 10));

				l = new CheckableLayout(AddPhotoAlbumActivity.this);
				l.setLayoutParams(new AbsListView.LayoutParams(
						columnWidth,
						columnWidth));
				l.addView(i);
			} else {
				l = (CheckableLayout) convertView;
				i = (ImageView) l.getChildAt(0);
			}

			// Decoded again on each call, subsampled toward columnWidth. A null result from
			// decodeFile leaves the cell blank.
			Bitmap image = AddPhotoAlbumActivity.decodeFile(
					imagePaths.get(position), columnWidth, columnWidth);
			// Overrides the FIT_CENTER set at creation, so new and recycled cells both crop to
			// fill the square.
			i.setScaleType(ImageView.ScaleType.CENTER_CROP);
			i.setImageBitmap(image);

			return l;
		}

		public final int getCount() {
			return imagePaths.size();
		}

		public final Object getItem(int position) {
			return imagePaths.get(position);
		}

		public final long getItemId(int position) {
			return position;
		}
	}

	/**
	 * The grid sets the checked state in modal choice mode. Checked swaps in the photoselection
	 * drawable as background; unchecked removes it.
	 */
	public class CheckableLayout extends FrameLayout implements Checkable {
		private boolean mChecked;

		public CheckableLayout(Context context) {
			super(context);
		}

		public void setChecked(boolean checked) {
			mChecked = checked;
			setBackgroundDrawable(checked ? getResources().getDrawable(
					R.drawable.photoselection) : null);
		}

		public boolean isChecked() {
			return mChecked;
		}

		public void toggle() {
			setChecked(!mChecked);
		}

	}

	/**
	 * Decodes in two passes: the first reads only the image size, and the second decodes at a
	 * power-of-two subsample. The result stays at least width by height where the source allows
	 * it.
	 */
	public static Bitmap decodeFile(String filePath, int width,
			int height) {
		Bitmap b = null;
		try {
			// Decode width and height of bitmap
			File f = new File(filePath);
			BitmapFactory.Options o = new BitmapFactory.Options();
			o.inJustDecodeBounds = true;
			FileInputStream in = new FileInputStream(f);
			BitmapFactory.decodeStream(in, null, o);
			in.close();

			int Scale = 1;

			// The scale doubles while half the current scaled size still covers both targets. For
			// a 4000x3000 photo and 328x328: 1 gives 2000/1500, so 2; 2 gives 1000/750, so 4; 4
			// gives 500/375, so 8; 8 gives 250 < 328, stop. The decode is then 500x375.
			while (true) {
				if (o.outWidth / Scale / 2 >= width
						&& o.outHeight / Scale / 2 >= height) {
					Scale *= 2;
				} else {
					break;
				}
			}

			BitmapFactory.Options o2 = new BitmapFactory.Options();
			o2.inSampleSize = Scale;
			in = new FileInputStream(f);
			b = BitmapFactory.decodeStream(in, null, o2);
			in.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return b;
	}

	/**
	 * Selected item completely delete..
	 * */
	public void deletephotos() {

		// Files are removed only on Yes. The action mode has already finished by then, so the
		// handler works on selectedFile as the selection left it.
		try {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle("Confirm delete")
					.setMessage("Delete selected item(s)?")
					.setCancelable(false)
					.setPositiveButton("Yes",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int whichButton) {
									for (Iterator<String> iterator = selectedFile
											.iterator(); iterator.hasNext();) {
										String filename = iterator.next();
										File file = new File(filename);
										// The delete result is not checked. A file that stays on
										// disk shows up again after the reload below.
										file.delete();
									}
									// drop the deleted files from the selection.
									selectedFile.removeAll(imagePaths);
									// Reload the album's image paths.
									imagePaths = utils.getFilePaths(selectedalbumname);
									// update number of photos.
									tvTotalPhotos = (TextView) findViewById(R.id.tvTotalAlbumPhoto);
									tvTotalPhotos.setText("Total Photos :- "
											+ imagePaths.size());
									// update view
									gridView.setAdapter(new AppsAdapter());
								}
							})
					.setNegativeButton("No",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int whichButton) {
									dialog.cancel();
								}
							});
			AlertDialog alert = builder.create();
			alert.show();
		} catch (Exception e) {
		}
	}

	public void sharephotos() {
		try {
			// Sends every selected path as a file URI with one JPEG MIME type. Any exception, such
			// as no app handling the intent, is dropped silently.
			Intent shareIntent = new Intent();
			shareIntent
					.setAction(android.content.Intent.ACTION_SEND_MULTIPLE);
			shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Send");
			shareIntent.setType("image/jpeg");
			ArrayList<Uri> files = new ArrayList<Uri>();
			for (Iterator<String> iterator = selectedFile.iterator(); iterator
					.hasNext();) {
				String filename = iterator.next();
				File file = new File(filename);
				Uri uri = Uri.fromFile(file);
				files.add(uri);
			}
			shareIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, files);
			startActivity(shareIntent);
		} catch (Exception e) {
		}
	}

	public class MultiChoiceModeListener implements
			GridView.MultiChoiceModeListener {

		@Override
		public boolean onCreateActionMode(ActionMode mode, Menu menu) {
			// A new selection starts empty; the last one was kept for the delete dialog.
			selectedFile.clear();
			mode.setTitle("Select Items");
			mode.setSubtitle("One item selected");
			mode.getMenuInflater().inflate(R.menu.main, menu);
			return true;
		}

		@Override
		public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
			return true;
		}

		/**
		 * Both actions end the mode at once. For delete this happens before the dialog is
		 * answered, and onDestroyActionMode leaves selectedFile alone, so the paths are still
		 * there.
		 */
		@Override
		public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
			switch (item.getItemId()) {
			case R.id.action_delele_photo:
				deletephotos();
				mode.finish();
				return true;
			case R.id.action_share_photos:
				sharephotos();
				mode.finish();
				return true;
			default:
				return false;
			}
		}

		@Override
		public void onDestroyActionMode(ActionMode mode) {

		}

		@Override
		public void onItemCheckedStateChanged(ActionMode mode, int position,
				long id, boolean checked) {
			// The count already includes this change. Both branches add or remove the path by the
			// checked flag. Only the subtitle differs.
			int selectCount = gridView.getCheckedItemCount();
			// For example, checking a third photo gives a count of 3 and the subtitle "3 items
			// selected". A count of 0 after the last uncheck also takes the default branch.
			switch (selectCount) {
			case 1:
				if (checked)
					selectedFile.add(imagePaths.get(position));
				else
					selectedFile.remove(imagePaths.get(position));
				mode.setSubtitle("One item selected");
				break;
			default:
				if (checked)
					selectedFile.add(imagePaths.get(position));
				else
					selectedFile.remove(imagePaths.get(position));
				mode.setSubtitle("" + selectCount + " items selected");
				break;
			}

		}
	}
}
