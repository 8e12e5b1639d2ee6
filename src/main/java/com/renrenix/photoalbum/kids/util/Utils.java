/*
 * Lists an album's photos by scanning its folder on external storage, not the database, and
 * reports the screen width used to size the grid cells.
 */
package com.renrenix.photoalbum.kids.util;

import android.content.Context;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Reads an album's photos from its folder.
 */
public class Utils {

	private Context _context;

	public Utils(Context context) {
		this._context = context;
	}

	/** The image files of the album's folder, sorted by name; empty when there are none. */
	public ArrayList<String> getFilePaths(String albumName) {
		ArrayList<String> filePaths = new ArrayList<String>();
		// A null album name and a missing folder both give a null array, and so an empty list.
		File[] files = albumName == null ? null : CommonUtils.getAlbumDirectory(albumName).listFiles();
		if (files == null) {
			return filePaths;
		}
		// Files are sorted by path, so timestamped names with the same prefix and the same number
		// of digits come out oldest first.
		Arrays.sort(files);
		for (File file : files) {
			String name = file.getName().toLowerCase();
			if (file.isFile() && (name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png"))) {
				filePaths.add(file.getAbsolutePath());
			}
		}
		return filePaths;
	}

	public int getScreenWidth() {
		return _context.getResources().getDisplayMetrics().widthPixels;
	}
}
