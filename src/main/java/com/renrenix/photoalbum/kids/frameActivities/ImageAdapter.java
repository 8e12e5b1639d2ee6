/*
 * Reuses the cover grid for the 30 frame drawables and overrides only the item id. A tapped cell's
 * id is therefore the frame's drawable resource id, not its position.
 */
package com.renrenix.photoalbum.kids.frameActivities;

import android.content.Context;

import com.renrenix.photoalbum.kids.R;

/**
 * The frames to choose from. A frame's id is its drawable resource id.
 */
public class ImageAdapter extends com.renrenix.photoalbum.kids.adapter.ImageAdapter {

	private static final int[] frames = { R.drawable.d1, R.drawable.d2, R.drawable.d3,
			R.drawable.d4, R.drawable.d5, R.drawable.d6, R.drawable.d7, R.drawable.d8,
			R.drawable.d9, R.drawable.d10, R.drawable.d11, R.drawable.d12, R.drawable.d13,
			R.drawable.d14, R.drawable.d15, R.drawable.d16, R.drawable.d17, R.drawable.d18,
			R.drawable.d19, R.drawable.d20, R.drawable.d21, R.drawable.d22, R.drawable.d23,
			R.drawable.d24, R.drawable.d25, R.drawable.d26, R.drawable.d27, R.drawable.d28,
			R.drawable.d29, R.drawable.d30 };

	public ImageAdapter(Context context) {
		super(context, frames);
	}

	@Override
	public long getItemId(int position) {
		// For example, position 4 returns R.drawable.d5, which becomes the stored frame id.
		return frames[position];
	}
}
