// Stand-in for the Google Mobile Ads class of this name: only the members the app calls.
package com.google.android.gms.ads.doubleclick;

/** An interstitial ad request; it carries nothing. */
public class PublisherAdRequest {
	public static class Builder {
		public PublisherAdRequest build() {
			return new PublisherAdRequest();
		}
	}
}
