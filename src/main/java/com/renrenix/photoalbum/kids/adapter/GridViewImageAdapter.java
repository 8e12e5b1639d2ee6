/*
 * Feeds a GridView with square cells of imageWidth pixels, one per photo path, each decoded at the
 * cell size through AddPhotoAlbumActivity.decodeFile. The path list is held as passed in, not
 * copied.
 */
package com.renrenix.photoalbum.kids.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.renrenix.photoalbum.kids.AddPhotoAlbumActivity;

import java.util.ArrayList;

/**
 * Square cells of imageWidth pixels, one per photo path.
 */
public class GridViewImageAdapter extends BaseAdapter {

	private Activity _activity;
	private ArrayList<String> _filePaths;
	private int imageWidth;

	public GridViewImageAdapter(Activity activity, ArrayList<String> filePaths, int imageWidth) {
		this._activity = activity;
		this._filePaths = filePaths;
		this.imageWidth = imageWidth;
	}

	public int getCount() {
		return _filePaths.size();
	}

	public Object getItem(int position) {
		return _filePaths.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled view already has its scale type and size, so only a new view gets them. The
		// bitmap is decoded again on every call, whether the view is recycled or new.
		ImageView imageView = (ImageView) convertView;
		if (imageView == null) {
			imageView = new ImageView(_activity);
			imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
			imageView.setLayoutParams(new GridView.LayoutParams(imageWidth, imageWidth));
		}
		imageView.setImageBitmap(AddPhotoAlbumActivity.decodeFile(_filePaths.get(position),
				imageWidth, imageWidth));
		return imageView;
	}
}
