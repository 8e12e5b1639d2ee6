// Stand-in for the Google Mobile Ads banner view: fetches nothing. A load is answered on the main
// thread with onAdLoaded, and a tap on the banner reports onAdOpened.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

/**
 * A grey TextView reading "Ad"; the real AdView is a ViewGroup holding a fetched ad.
 */
public class AdView extends TextView {

	private AdListener adListener = new AdListener() {
	};

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setText("Ad");
		setGravity(Gravity.CENTER);
		setBackgroundColor(Color.LTGRAY);
		setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				adListener.onAdOpened();
			}
		});
	}

	public void setAdListener(AdListener listener) {
		adListener = listener;
	}

	public void loadAd(AdRequest request) {
		post(new Runnable() {
			@Override
			public void run() {
				adListener.onAdLoaded();
			}
		});
	}

	public void destroy() {
		setOnClickListener(null);
	}
}
