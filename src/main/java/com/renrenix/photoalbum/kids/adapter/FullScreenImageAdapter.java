/*
 * Supplies a pager with one inflated page per image path. Each photo is decoded only when its page
 * is created, scaled to the screen's pixel size through AddPhotoAlbumActivity.decodeFile. The page
 * view is also the key object the pager tracks, which is why isViewFromObject compares by
 * identity.
 */
package com.renrenix.photoalbum.kids.adapter;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.renrenix.photoalbum.kids.AddPhotoAlbumActivity;
import com.renrenix.photoalbum.kids.R;

import java.util.ArrayList;

/**
 * One full-screen page per photo path.
 */
public class FullScreenImageAdapter extends PagerAdapter {

	private Activity _activity;
	private ArrayList<String> _imagePaths;

	public FullScreenImageAdapter(Activity activity, ArrayList<String> imagePaths) {
		this._activity = activity;
		this._imagePaths = imagePaths;
	}

	@Override
	public int getCount() {
		return _imagePaths.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View page = _activity.getLayoutInflater().inflate(R.layout.layout_fullscreen_image,
				container, false);
		ImageView imgDisplay = (ImageView) page.findViewById(R.id.imgDisplay);
		DisplayMetrics metrics = _activity.getResources().getDisplayMetrics();
		imgDisplay.setImageBitmap(AddPhotoAlbumActivity.decodeFile(_imagePaths.get(position),
				metrics.widthPixels, metrics.heightPixels));
		// The pager expects instantiateItem to add the page to the container itself, and
		// destroyItem removes that same view again.
		container.addView(page);
		return page;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}
}
