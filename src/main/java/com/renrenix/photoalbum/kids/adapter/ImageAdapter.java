/*
 * Shows an array of drawable ids in a GridView as full-width image cells whose height follows each
 * image's aspect ratio. The public constructor uses the 14 cover thumbnails. The full-size covers
 * sit at the same index in coverimgs, so a cover page id n selects both coverimgs[n] and
 * coverimgs_thums[n]. Subclasses pass their own array through the protected constructor.
 */
package com.renrenix.photoalbum.kids.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.renrenix.photoalbum.kids.R;

/**
 * The cover pages to choose from, shown by their thumbnails. A cover's position is its cover page
 * id.
 */
public class ImageAdapter extends BaseAdapter {

	/**
	 * Must keep the same length and order as coverimgs_thums, because both arrays are indexed by
	 * the cover page id.
	 */
	public static int[] coverimgs = { R.drawable.c1, R.drawable.c2, R.drawable.c3, R.drawable.c4,
			R.drawable.c5, R.drawable.c6, R.drawable.c7, R.drawable.c8, R.drawable.c9,
			R.drawable.c10, R.drawable.c11, R.drawable.c12, R.drawable.c13, R.drawable.c14 };

	public static int[] coverimgs_thums = { R.drawable.c1_t, R.drawable.c2_t, R.drawable.c3_t,
			R.drawable.c4_t, R.drawable.c5_t, R.drawable.c6_t, R.drawable.c7_t, R.drawable.c8_t,
			R.drawable.c9_t, R.drawable.c10_t, R.drawable.c11_t, R.drawable.c12_t,
			R.drawable.c13_t, R.drawable.c14_t };

	private Context _context;
	private int[] images;

	public ImageAdapter(Context context) {
		this(context, coverimgs_thums);
	}

	/** A grid of the given drawables. */
	protected ImageAdapter(Context context, int[] images) {
		this._context = context;
		this.images = images;
	}

	public int getCount() {
		return images.length;
	}

	public Object getItem(int position) {
		return images[position];
	}

	public long getItemId(int position) {
		// The position is returned as the id, and callers use it as the cover page id. The frame
		// subclass overrides this to return the drawable id instead.
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		ImageView imageView = (ImageView) convertView;
		if (imageView == null) {
			imageView = new ImageView(_context);
			imageView.setLayoutParams(new GridView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT));
			// Lets the WRAP_CONTENT height follow the drawable's aspect ratio at full cell width.
			imageView.setAdjustViewBounds(true);
		}
		imageView.setImageResource(images[position]);
		return imageView;
	}
}
