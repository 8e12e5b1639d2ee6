// Stand-in for the Google Mobile Ads interstitial: fetches nothing. A load is answered on the main
// thread with onAdLoaded, after which isLoaded() is true; show() reports onAdOpened.
package com.google.android.gms.ads.doubleclick;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdListener;

public class PublisherInterstitialAd {

	private AdListener adListener = new AdListener() {
	};
	private boolean loaded;

	public PublisherInterstitialAd(android.content.Context context) {
	}

	/**
	 * Ignores the id; the real class throws if loadAd runs before one is set.
	 */
	public void setAdUnitId(String adUnitId) {
	}

	public void setAdListener(AdListener listener) {
		adListener = listener;
	}

	public void loadAd(PublisherAdRequest request) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				loaded = true;
				adListener.onAdLoaded();
			}
		});
	}

	public boolean isLoaded() {
		return loaded;
	}

	public void show() {
		adListener.onAdOpened();
	}
}
