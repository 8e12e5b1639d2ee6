// Stand-in for the Google Mobile Ads class of this name: only the members the app calls.
package com.google.android.gms.ads;

/** A banner ad request; it carries nothing. */
public class AdRequest {
	public static class Builder {
		public AdRequest build() {
			return new AdRequest();
		}
	}
}
