/*
 * Runs the home screen of a kids photo album app: one button opens a dialog that creates a named
 * album and moves to cover-page selection, another opens the album list, and six icon slots
 * promote other apps. When a network is present, PrefetchData fetches a JSON config from a web
 * endpoint; that config fills those slots, colours the top and bottom bars, and may enable an
 * interstitial ad. The ad is requested in loadInterstitial but is normally shown from
 * InterstitialAdListener.onAdLoaded, and every show is gated by the showAd flag that the lifecycle
 * methods toggle. A rating and share dialog appears at start once the launch counter that
 * PhotoAlbumApplication keeps in AlbumPrefs exceeds two.
 */
package com.renrenix.photoalbum.kids;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.renrenix.photoalbum.kids.master.AlbumMst;
import com.renrenix.photoalbum.kids.util.CommonUtils;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherInterstitialAd;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import org.json.JSONArray;
import org.json.JSONObject;

public class MainActivity extends Activity implements OnClickListener{
	
	/** GLOBAL VARIABLES*/
	Context _context;
	PhotoAlbumApplication app;
	ImageView btnCreateAlbum,btnMyAlbum;
	private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
	
	
	/***** for more apps***********/
	
	int appcounter=0;
	
	Dialog moreAppDialog;
	WebAPIRequest web = new WebAPIRequest();
	/**
	 * Raw body returned by the background GET; it is written in doInBackground and parsed in
	 * onPostExecute, which the AsyncTask runs afterwards.
	 */
	String response;
	/**
	 * Slots indexed 0 to 5 match the moreapp1 to moreapp6 views and, by position, the entries of
	 * the JSON data array; gotoMarket uses the same index into ApplicationProperties.jArrayApps.
	 */
	TextView []tvAdTitle = new TextView[6];
	ImageView ivAdIcons[]= new ImageView[6];
	TextView tvAdTitleTop;
	
	/**************/
	
	Dialog createAlbumDialog;
	private PublisherInterstitialAd interstitialAd;

	/**
	 * Gate for showing the interstitial: onPause, onStop and onDestroy clear it, and only
	 * onRestart sets it again, so an ad that finishes loading while the activity is hidden is not
	 * shown.
	 */
	private Boolean showAd = true ;
	
	@Override
	public void onClick(View v) {
		// Maps each promo icon to its index in the app list: moreapp2 to moreapp6 give 1 to 5, and
		// moreapp1 (or any other view wired to this listener) falls to the default 0.
		switch(v.getId()){
		case R.id.moreapp2 :
			gotoMarket(1);
			break;
		case R.id.moreapp3 :
			gotoMarket(2);
			break;
		case R.id.moreapp4 :
			gotoMarket(3);
			break;
		case R.id.moreapp5 :
			gotoMarket(4);
			break;
		case R.id.moreapp6 :
			gotoMarket(5);
			break;
		default : gotoMarket(0);
			
		}
		
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main_new);
		
		app = (PhotoAlbumApplication) getApplication();
		_context=getApplicationContext();
		
		tvAdTitleTop = (TextView) findViewById(R.id.tvAdTitle);
		ivAdIcons[0] = (ImageView) findViewById(R.id.moreapp1);
		ivAdIcons[1] = (ImageView) findViewById(R.id.moreapp2);
		ivAdIcons[2] = (ImageView) findViewById(R.id.moreapp3);
		ivAdIcons[3] = (ImageView) findViewById(R.id.moreapp4);
		ivAdIcons[4] = (ImageView) findViewById(R.id.moreapp5);
		ivAdIcons[5] = (ImageView) findViewById(R.id.moreapp6);
		
		ivAdIcons[0].setOnClickListener(this);
		ivAdIcons[1].setOnClickListener(this);
		ivAdIcons[2].setOnClickListener(this);
		ivAdIcons[3].setOnClickListener(this);
		ivAdIcons[4].setOnClickListener(this);
		ivAdIcons[5].setOnClickListener(this);
		
		tvAdTitle[0] = (TextView) findViewById(R.id.moreapp_tv1);
		tvAdTitle[1] = (TextView) findViewById(R.id.moreapp_tv2);
		tvAdTitle[2] = (TextView) findViewById(R.id.moreapp_tv3);
		tvAdTitle[3] = (TextView) findViewById(R.id.moreapp_tv4);
		tvAdTitle[4] = (TextView) findViewById(R.id.moreapp_tv5);
		tvAdTitle[5] = (TextView) findViewById(R.id.moreapp_tv6);
		
		ApplicationProperties.setAdDetail();
		
		interstitialAd = new PublisherInterstitialAd(this);
		interstitialAd.setAdUnitId(AD_UNIT_ID);
		interstitialAd.setAdListener(new InterstitialAdListener());
		
		// Without an active network the config is never fetched, so the promo slots keep their
		// layout defaults and no interstitial is requested.
		if(isNetworkAvailable(getApplicationContext()))
			new PrefetchData().execute();
		
		btnCreateAlbum = (ImageView) findViewById(R.id.btnCreateAlbum);
		btnCreateAlbum.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				
				// A new dialog is built on every tap and replaces the reference in
				// createAlbumDialog, which the save handler dismisses on success.
				createAlbumDialog = new Dialog(MainActivity.this);
				createAlbumDialog.setContentView(R.layout.album_name_dialog);
				createAlbumDialog.setTitle("Enter Album Name");
				final EditText edtAlbumName = (EditText) createAlbumDialog.findViewById(R.id.editAlbumName);
				final Button btnSaveAlbumName = (Button) createAlbumDialog.findViewById(R.id.btnSaveAlbumName);
				
				btnSaveAlbumName.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						// Because of the trim, a name made only of spaces counts as empty; for
						// example "  " shows the prompt instead of creating an album.
						String albumName = edtAlbumName.getText().toString().trim();
						if(albumName.equals("")){
							Toast.makeText(_context, "Please Enter Album Name", Toast.LENGTH_LONG).show();
						}
						else{
							AlbumMst album = new AlbumMst(_context);
							album.setAlbumName(albumName);
							album.setDate("date");
							album.setCoverpageid(-1);
							
							// A false result is reported as a duplicate name, and the dialog stays
							// open so another name can be tried.
							if(album.createAlbum()){
								Toast.makeText(_context, "Album Successfully Created", Toast.LENGTH_LONG).show();
								createAlbumDialog.dismiss();
								app.setCurrentSelectedAlbumName(albumName);
								// CREATE THE FOLDER ON SDCARD FOR CAPTURED/SELECETED IMAGES OF THIS ALBUM
								CommonUtils.createAlbumDirectory(albumName);
								// The new id is read back by name after the insert rather than
								// returned by createAlbum.
								app.setCurrentSelectedAlbumId(album.getAlbumidByName(albumName));
								// Persisting the name in AlbumPrefs keeps it beyond the in-memory
								// field on the application object, which is lost with the process;
								// the same name also goes to the next activity as an extra.
								SharedPreferences sharedpreferences = getSharedPreferences("AlbumPrefs", Context.MODE_PRIVATE);
								SharedPreferences.Editor editor = sharedpreferences.edit();
								editor.putString(ApplicationProperties.CurrentSelectedAlbumName, albumName);
								editor.commit();
								
								Log.i("album name main act=",app.getCurrentSelectedAlbumName());
								Intent intAlbums = new Intent(_context,CoverPageSelectionActivity.class);
								intAlbums.putExtra(ApplicationProperties.CurrentSelectedAlbumName,albumName);
								
								startActivity(intAlbums);
							}
							else{
								Toast.makeText(_context, "Album with this name already exist!!", Toast.LENGTH_LONG).show();
							}
						}
						
					
					}
				});
				createAlbumDialog.show();
				
					
			}
		});
		
		
		/*******************MyAlbum Btn Click Listener ************************/
		btnMyAlbum = (ImageView) findViewById(R.id.btnMyAlbum);
		btnMyAlbum.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intAlbums = new Intent(_context,ShowAlbumListActivity.class);
				startActivity(intAlbums);
			}
		});
		
		/****************** CODE FOR RATING of APP ******************/
				SharedPreferences prefs = getSharedPreferences("AlbumPrefs", MODE_PRIVATE);
		        // PhotoAlbumApplication.onCreate has already incremented this counter, starting
		        // from 0, before this runs. The stored values are therefore 1, 2 and 3 on the
		        // first three process starts, and the dialog first appears on the third; the
		        // default 3 applies only if the key is absent.
		        appcounter = prefs.getInt("appcounter",3); 
		        
		        if(appcounter>2)
		        {
		        	moreAppDialog = new Dialog(MainActivity.this);
					moreAppDialog.setContentView(R.layout.moreapp);
					moreAppDialog.setTitle("Thanks for support...");
					Button btnshareapp = (Button)moreAppDialog.findViewById(R.id.btnshareapp);
					Button btnmoreapp = (Button)moreAppDialog.findViewById(R.id.btnmoreapp);
					Button btnrateapp = (Button)moreAppDialog.findViewById(R.id.btnrateapp);
					btnshareapp.setOnClickListener(new OnClickListener() {
						
						@Override
						public void onClick(View v) {
							
							try
							{
								// Shares a store link built from this package name; any failure,
								// such as no app to handle the intent, is ignored.
								Intent i = new Intent(Intent.ACTION_SEND);
								i.setType("text/plain");
								i.putExtra(Intent.EXTRA_SUBJECT,ApplicationProperties.appname );
								String sAux = "\nLet me recommend you this application\n\n";
								sAux = sAux + "https://play.google.com/store/apps/details?id="+getApplicationContext().getPackageName()+"\n\n";
								i.putExtra(Intent.EXTRA_TEXT, sAux);
								startActivity(Intent.createChooser(i, "choose one"));

							}
							catch(Exception e)
							{
							}
						}
					});
					
					btnmoreapp.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							
							try
							{
								Intent intent = new Intent(Intent.ACTION_VIEW);
								// Opens a store search for the publisher name; a failure such as
								// no market app is ignored.
								intent.setData(Uri.parse("market://search?q=pub:"+ApplicationProperties.developername));
								startActivity(intent);	   
								
							}
							catch(Exception e)
							{
							}				
						}   
					});
					btnrateapp.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							
							try
							{
								Intent intent = new Intent(Intent.ACTION_VIEW);
								intent.setData(Uri.parse("market://details?id="+getApplicationContext().getPackageName()));
								startActivity(intent);	   
								
							}
							catch(Exception e)
							{
							}				
						}   
					});
					moreAppDialog.show();
		        }
		 
		  
	}


	/**
	 * Opens the appurl of entry key in ApplicationProperties.jArrayApps; if that entry or its
	 * appurl is missing, or no app handles the URL, the exception is ignored and nothing happens.
	 */
	public void gotoMarket(int key) {

		String url="";
		try
		{
			url=ApplicationProperties.jArrayApps.getJSONObject(key).getString("appurl");

			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setData(Uri.parse(url));
			startActivity(intent);
		}
		catch(Exception e)
		{
		}
	}

	// check for internet connection

	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Returns true whenever any active network is known, without checking that it is
		// connected.
		return cm.getActiveNetworkInfo() != null;
	}

	public void loadInterstitial() {
		// Request an ad
		interstitialAd.loadAd(new PublisherAdRequest.Builder().build());
		// The ad is rarely loaded at the moment loadAd returns, so this call usually does nothing
		// and the real show comes from onAdLoaded.
		showInterstitial();

	}

	public void showInterstitial() {
		// Show the ad if it's ready and the activity is in the foreground.
		if (interstitialAd.isLoaded() && showAd) {
			interstitialAd.show();
		} 

	}


	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	/**
	 * Only onAdLoaded acts: it shows the ad as soon as it arrives if showAd still allows it, and
	 * the other callbacks are empty.
	 */
	private class InterstitialAdListener extends AdListener {
		@Override
		public void onAdLoaded() {

			showInterstitial();
		}

		@Override
		public void onAdFailedToLoad(int errorCode) {

		}

		@Override
		public void onAdOpened() {

		}

		@Override
		public void onAdClosed() {
			
		}
		
		@Override
		public void onAdLeftApplication() {
			
		}
	}

	public void onRestart() {
		super.onRestart();
		showAd=true;
		
	} 

	 public void onPause() { 
	     super.onPause(); 
	     showAd=false;

	}

	public void onStop() { 

	    super.onStop(); 
	    showAd=false;

	} 

	public void onDestroy() { 

	    super.onDestroy(); 
	    showAd=false;

	}
	
	/**
	 * Fetches the promo config off the main thread and applies it in onPostExecute, on the main
	 * thread where view updates are allowed.
	 */
	private class PrefetchData extends AsyncTask<Void, Void, Void> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			SharedPreferences prefs = getSharedPreferences(
					"AlbumPrefs", MODE_PRIVATE);
			// Rereads the launch counter into the shared field so it is sent with the request; the
			// default here is 1, not the 3 used in onCreate.
			appcounter = prefs.getInt("appcounter", 1);

		}

		@Override
		protected Void doInBackground(Void... arg0) {
			response = web
					.performGet("https://photoalbum.example/apps/KidsAlbum_getAppDetails.php?appcounter="
							+ appcounter + "&appversion=2");
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);

			try {
				// Any parsing failure jumps to the catch and skips every later step, including a
				// missing key (org.json getString throws on absent keys) or a malformed colour.
				JSONObject json = new JSONObject(response);
				JSONArray jArray = json.getJSONArray("data");

				// The flag is compared after trimming and ignoring case, so "y" or " Y " also
				// enable ads.
				if(json.getString("canShowAd").trim().equalsIgnoreCase("Y")){
					app.setShowAd(true);	
					loadInterstitial();
				}
				if(json.getString("adTitle")!=null)
					tvAdTitleTop.setText(json.getString("adTitle").trim());
				
				if (null!=json.getString("TopBgColor")) {
					
					LinearLayout lLayout = (LinearLayout)findViewById(R.id.topLayout);
					// Colours arrive as hex without the leading '#'; for example "FF8800" becomes
					// "#FF8800" for Color.parseColor.
					lLayout.setBackgroundColor(Color.parseColor("#"+json.getString("TopBgColor")));
				}
				if(null!=json.getString("BottomBGColor")){
					
				LinearLayout lLayout = (LinearLayout)findViewById(R.id.bottomLayout);
				lLayout.setBackgroundColor(Color.parseColor("#"+json.getString("BottomBGColor")));
				}
				// Entry i fills slot i, so the loop expects at most six entries; a seventh would
				// index past the arrays and end in the catch.
				for (int i = 0; i < jArray.length(); i++) {
					final JSONObject obj = jArray.getJSONObject(i);
					
						// An entry with an empty appurl leaves the existing list entry and title
						// unchanged, but its icon is still loaded below.
						if(!(jArray.getJSONObject(i).getString("appurl").trim().equalsIgnoreCase(""))){
								ApplicationProperties.replaceJson(obj, i);	
							tvAdTitle[i].setText(obj.getString("appname"));
						}

					if(!obj.getString("appicon").trim().equals("")){
							// The launcher icon shows until the download finishes, and the
							// callbacks do nothing on success or failure.
							Picasso
							.with(getApplicationContext())
							.load(Uri.parse(obj
									.getString("appicon").trim()))
							.placeholder(R.drawable.ic_launcher).into(ivAdIcons[i],new Callback() {
								
								@Override
								public void onSuccess() {

								}

								@Override
								public void onError() {

								}
							});
					} 
				

					
				}

			} catch (Exception e) {
				e.printStackTrace();
			}
		}

	}

}
