/*
 * Shows the current album's photos full screen in a swipeable pager, starting at the "position"
 * extra (default 0). It rebuilds the list from the saved album name the same way the grid does, so
 * indexes match. When the application flag allows ads, it loads an interstitial that shows only
 * once loaded and while the showAd flag is true. The lifecycle methods clear that flag when the
 * screen is paused, stopped or destroyed and set it again on restart.
 */
package com.renrenix.photoalbum.kids;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.Window;

import com.renrenix.photoalbum.kids.adapter.FullScreenImageAdapter;
import com.renrenix.photoalbum.kids.util.Utils;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherInterstitialAd;

public class FullScreenViewActivity extends Activity {

	private Utils utils;
	private FullScreenImageAdapter adapter;
	private ViewPager viewPager;
	/**
	 * Gates showing the interstitial. It is false from onPause until onRestart, so an ad that
	 * finishes loading while the screen is hidden is not shown.
	 */
	private Boolean showAd=true;
	 PhotoAlbumApplication app;
	private SharedPreferences.Editor editor;
	private SharedPreferences prefs;
	private String selectedalbumname;
	private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
	private PublisherInterstitialAd interstitialAd;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		app=(PhotoAlbumApplication) getApplication();
		setContentView(R.layout.activity_fullscreen_view);
		// Initializing SharedPreferences
		prefs = getSharedPreferences(ApplicationProperties.AlbumPREFERENCES,
				Context.MODE_PRIVATE);
		
		// interstitialAd exists only when this check passes. Both show paths are reached only
		// through it.
		if(app.isShowAd()){
			interstitialAd = new PublisherInterstitialAd(this);
			interstitialAd.setAdUnitId(AD_UNIT_ID);
			interstitialAd.setAdListener(new InterstitialAdListener());
			loadInterstitial();	
		}
		viewPager = (ViewPager) findViewById(R.id.pager);

		utils = new Utils(getApplicationContext());

		// get intent data
		Intent i = getIntent();

		// Selected image id
		int position = i.getIntExtra("position", 0);
		
		SharedPreferences sharedpreferences = this.getSharedPreferences(
				ApplicationProperties.AlbumPREFERENCES, Context.MODE_PRIVATE);
		if (sharedpreferences
				.contains(ApplicationProperties.CurrentSelectedAlbumName)) {
			selectedalbumname = sharedpreferences.getString(
					ApplicationProperties.CurrentSelectedAlbumName, "");
		}

		adapter = new FullScreenImageAdapter(FullScreenViewActivity.this,
				utils.getFilePaths(selectedalbumname));

		// Keeps two pages on each side of the current one alive.
		viewPager.setOffscreenPageLimit(2);
		viewPager.setAdapter(adapter);

		// displaying selected image first

			viewPager.setCurrentItem(position);
		
		viewPager.setPageTransformer(false, new ViewPager.PageTransformer() {
			@Override
			public void transformPage(View page, float position) {
				// Tilts each page in proportion to its offset from center. The centered page (0)
				// is flat, and a page one full width to the right (1) is turned -30 degrees about
				// its vertical axis.
				page.setRotationY(-30 * position);
			}
		});
	}
	
	private class InterstitialAdListener extends AdListener {
        @Override
        public void onAdLoaded() {
            // This is where a loaded ad is normally shown, still subject to showAd.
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
	public void loadInterstitial() {
        PublisherAdRequest adRequest = new PublisherAdRequest.Builder()
                .build();
        interstitialAd.loadAd(adRequest);
        // Called right after the load request, so it shows only an ad that is already loaded;
        // otherwise onAdLoaded handles it.
        showInterstitial();
    }
	public void showInterstitial() {
        if (interstitialAd.isLoaded() && showAd) {
            interstitialAd.show();
        }
    }
	
	@Override
	public void onRestart(){
		super.onRestart();
		showAd=true;
	}
	@Override
    public void onPause(){
        super.onPause();
        showAd=false;
    }

    @Override
    public void onStop(){
        super.onStop();
        showAd=false;
    }

    @Override
    public void onDestroy(){
        super.onDestroy();
        showAd=false;
    }
}
