/*
 * Lists the stored albums in a ListView, one row per album showing its name in a custom font over
 * an optional cover thumbnail, with buttons to open, view full-screen or delete it. Opening or
 * viewing first writes the chosen album's id and name under shared keys in the "AlbumPrefs"
 * preferences, then starts the next activity. The same preferences hold an ad-open counter that
 * hides the banner ad once it reaches 5. The album list is read once in onCreate and read again
 * after each delete.
 */
package com.renrenix.photoalbum.kids;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.renrenix.photoalbum.kids.adapter.ImageAdapter;
import com.renrenix.photoalbum.kids.master.AlbumMst;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

public class ShowAlbumListActivity extends Activity {
	Context _context;
	AlbumMst alb;     //Album data access object
	ArrayList<AlbumMst> allalbums; // To get the stored albums
	Typeface font;		//font
	ListView lvAlbum; //List view Object
	/**
	 * The preferences are shared by the ad listener callbacks, and editor is reassigned on each
	 * callback that uses it.
	 */
	private SharedPreferences prefs;
	private SharedPreferences.Editor editor;
	
	AdView adview;
	ProgressDialog progress;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The platform requires window features to be requested before setContentView, so this
		// call must stay first.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.show_album_listview);
		_context = getApplicationContext();
		// Get SharedPreferences object
		prefs = getSharedPreferences("AlbumPrefs", Context.MODE_PRIVATE);
				
		adview = (AdView)findViewById(R.id.adViewHome_albumlist);
		AdRequest adRequest = new AdRequest.Builder().build();
		adview.loadAd(adRequest);
		adview.setAdListener(new AdListener() {
			@Override
			public void onAdClosed() {
			}

			@Override
			public void onAdFailedToLoad(int errorCode) {

			}

			@Override
			public void onAdLeftApplication() {
			}

			@Override
			public void onAdOpened() {
				// Code to be executed when an ad opens an overlay that
				// covers the screen.
				editor = prefs.edit();
				// The counter runs from 0 to 5 and never goes past 5: a stored 4 becomes 5 and is
				// committed, and the next open, reading 5, destroys and hides the ad view instead.
				int adOpenCounter = prefs.getInt(ApplicationProperties.adCounterPref,0); 
				if(adOpenCounter < 5){
					adOpenCounter++;
					// Storing the incremented ad open counter in preferences
					editor.putInt(ApplicationProperties.adCounterPref, adOpenCounter);
					editor.commit();
				}
				else{
					adview.destroy();
					adview.setVisibility(View.GONE);
				}
			}

			@Override
			public void onAdLoaded() {
				editor = prefs.edit();
				int adOpenCounter = prefs.getInt(ApplicationProperties.adCounterPref,0);
				// Hide the ad once it has been opened often enough
				if (adOpenCounter >= 5) {
					adview.destroy();
					adview.setVisibility(View.GONE);
				}
			}
		});
		
		lvAlbum = (ListView) findViewById(R.id.lvAlbum);
		font = Typeface.createFromAsset(_context.getAssets(),ApplicationProperties.albumfont);
		alb = new AlbumMst(_context);
		allalbums = alb.getAlbumList();
		// An empty or null album list shows a toast and closes the screen.
		if ( allalbums != null && allalbums.size() > 0 ) { 
		}
		else{
			Toast.makeText(_context, "No Album", Toast.LENGTH_LONG).show();
			finish();
		}
		lvAlbum.setAdapter(new MyCustomAdapter(allalbums));
		lvAlbum.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
				
			}
		});
	}

	/**
	 * Adapter over the album list. getItem returns null and the item id is only the position, so
	 * click handlers find their album through the album id stored in each view's tag.
	 */
	class MyCustomAdapter extends BaseAdapter {
		ArrayList<AlbumMst> _allalbums = null;
		MyCustomAdapter(){}
		MyCustomAdapter(ArrayList<AlbumMst> allalbums) {
			this._allalbums = allalbums;
		}

		public int getCount() {
			return _allalbums.size();
		}

		public String getItem(int position) {
			return null;
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			// A fresh row is inflated on every call and convertView is never reused, so tags and
			// listeners always match the current position.
			View row = getLayoutInflater().inflate(R.layout.show_album_row,	parent, false);
			TextView textview;
			textview = (TextView) row.findViewById(R.id.tv_list_item);
			final ImageButton btnEdit = (ImageButton) row.findViewById(R.id.btnEditAlbum);
			// The album id is kept in the tag so the click handler can read it back when the
			// button is pressed.
			btnEdit.setTag(_allalbums.get(position).getAlbumid());
			btnEdit.setOnClickListener(				
					new View.OnClickListener() {
						public void onClick(View v) {
							// The progress dialog is shown first. A worker thread then stores the
							// album id and the name looked up by that id, starts
							// AddPhotoAlbumActivity, and dismisses the dialog.
							progress = ProgressDialog.show(ShowAlbumListActivity.this, "", "Wait...Album is opening...", true);
							
							Thread t = new Thread(new Runnable() {
								public void run() { 
									AlbumMst al = new AlbumMst(_context);
									SharedPreferences sharedpreferences = getSharedPreferences("AlbumPrefs", Context.MODE_PRIVATE);
									SharedPreferences.Editor editor = sharedpreferences.edit();
									editor.putInt(ApplicationProperties.CurrentSelectedAlbumId,	(Integer) btnEdit.getTag());
									editor.putString(ApplicationProperties.CurrentSelectedAlbumName, al.getAlbumNameById((Integer) btnEdit.getTag()));
									editor.commit();
									Intent intent = new Intent(_context, AddPhotoAlbumActivity.class);
									startActivity(intent);									
									progress.dismiss();
								}
							});
							t.start();							
						}
					});

			final ImageButton btnDelete = (ImageButton) row.findViewById(R.id.btnDeleteAlbum);
			btnDelete.setTag(_allalbums.get(position).getAlbumid());			
			// The row is tagged with the same album id, because the row click handler reads its id
			// from the clicked view.
			row.setTag(_allalbums.get(position).getAlbumid());			
			final ImageButton btnShowAlbum = (ImageButton) row.findViewById(R.id.btnShowAlbum);
			btnShowAlbum.setTag(_allalbums.get(position).getAlbumid());
			
			// Tapping the row body does the same as the edit button: it saves the selection and
			// opens AddPhotoAlbumActivity.
			row.setOnClickListener(new View.OnClickListener() {
					public void onClick(final View v) {
						
						progress = ProgressDialog.show(ShowAlbumListActivity.this, "", "Wait...Album is opening...", true);
						
						Thread t = new Thread(new Runnable() {
							public void run() { 
								AlbumMst al = new AlbumMst(_context);
								SharedPreferences sharedpreferences = getSharedPreferences(	"AlbumPrefs", Context.MODE_PRIVATE);
								SharedPreferences.Editor editor = sharedpreferences.edit();
								editor.putInt(ApplicationProperties.CurrentSelectedAlbumId,(Integer) v.getTag());
								editor.putString(ApplicationProperties.CurrentSelectedAlbumName, al.getAlbumNameById((Integer) v.getTag()));
								editor.commit();
								Intent intent = new Intent(_context,AddPhotoAlbumActivity.class);
								startActivity(intent);
								progress.dismiss();
							}
						});
						t.start();						
					}
				});			
			
			btnDelete.setOnClickListener( new View.OnClickListener() {
										public void onClick(View v) {
											try {
												AlertDialog.Builder builder = new AlertDialog.Builder(ShowAlbumListActivity.this);
												// Deleting needs a confirmation, and
												// setCancelable(false) keeps the dialog open until
												// Yes or No is chosen.
												builder.setTitle("Confirm delete").setMessage("Are you sure you want to delete this album?").setCancelable(false).setPositiveButton("Yes",new DialogInterface.OnClickListener() {
															public void onClick(DialogInterface dialog,int which) {
																
																
																// The tag is parsed through toString, so the Integer
																// set earlier comes back as an int id.
																int albumId = Integer.parseInt(btnDelete.getTag().toString());
																AlbumMst al = new AlbumMst(_context);
																al.setAlbumid(albumId);
																al.deleteAlbum();
																Toast.makeText(_context,"Album successfully deleted",Toast.LENGTH_LONG).show();
																// The list is read again from the database. If
																// albums remain, a new adapter replaces this one; if
																// none remain, the screen closes because there is
																// nothing left to show.
																allalbums = alb.getAlbumList();
																if ( allalbums.size() > 0 ) {
																	lvAlbum.setAdapter(new MyCustomAdapter(allalbums));
																}
																else{
																	finish();
																}
																notifyDataSetChanged();
															}
														})
														.setNegativeButton("No",
																new DialogInterface.OnClickListener() {
																	public void onClick(
																			DialogInterface dialog,
																			int which) {
																		dialog.cancel();
																	}
																});
												builder.create().show();
											} catch (Exception e) {
											}
										}
									});

			btnShowAlbum.setOnClickListener(
					new View.OnClickListener() {
												public void onClick(View v) {
													try {
														AlbumMst al = new AlbumMst(_context);
														SharedPreferences sharedpreferences = getSharedPreferences("AlbumPrefs",	Context.MODE_PRIVATE);
														SharedPreferences.Editor editor = sharedpreferences.edit();
														// Stores the selection the same way as the open
														// handlers, but on the UI thread with no progress
														// dialog.
														editor.putInt(ApplicationProperties.CurrentSelectedAlbumId,(Integer) v.getTag());
														editor.putString(ApplicationProperties.CurrentSelectedAlbumName,al.getAlbumNameById((Integer) v.getTag()));
														editor.commit();
														Intent i = new Intent(_context,FullScreenViewActivity.class);
														// Position 0 makes the full-screen viewer start at
														// the first photo of the selected album.
														i.putExtra("position", 0);
														startActivity(i);
													} catch (Exception e) {
													}
												}
											});
			
				// A cover id of -1 means the album has no cover. Any other value indexes
				// ImageAdapter.coverimgs_thums, so id 2 uses the third thumbnail as the row
				// background.
				if(_allalbums.get(position).getCoverpageid() != -1)
				{
					row.setBackgroundResource(ImageAdapter.coverimgs_thums[_allalbums.get(position).getCoverpageid()]);
				}
				
			// Each row shows the album name in the font loaded from assets in onCreate.
			textview.setText(_allalbums.get(position).getAlbumName());
			textview.setTypeface(font); 
			return row;
		}
	}
}
