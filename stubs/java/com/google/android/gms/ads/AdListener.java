// Stand-in for the Google Mobile Ads class of this name: only the members the app calls.
package com.google.android.gms.ads;

/** Receives the ad events; every callback does nothing unless overridden. */
public abstract class AdListener {
	public void onAdLoaded() {
	}

	public void onAdFailedToLoad(int errorCode) {
	}

	public void onAdOpened() {
	}

	public void onAdClosed() {
	}

	public void onAdLeftApplication() {
	}
}
