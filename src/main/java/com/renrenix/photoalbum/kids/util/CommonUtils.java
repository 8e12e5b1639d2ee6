/*
 * Manages the album folders on external storage: a fixed root folder with one subfolder per album
 * name. The helpers create or remove these subfolders. saveToGallery writes a bitmap into one of
 * them under a name no file there has yet, then tries to register the file in the media store.
 */
package com.renrenix.photoalbum.kids.util;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.graphics.Bitmap;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;

import com.renrenix.photoalbum.kids.ApplicationProperties;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The album folders on external storage: one root folder with a folder per album.
 */
public class CommonUtils {

	static File getAlbumDirectory(String albumName) {
		return new File(new File(Environment.getExternalStorageDirectory(),
				ApplicationProperties.Album_Root_Directory_Name), albumName);
	}

	public static void createAlbumRootDirectory() {
		getAlbumDirectory("").mkdirs();
	}

	public static void createAlbumDirectory(String albumName) {
		getAlbumDirectory(albumName).mkdirs();
	}

	public static void deleteAlbumDirectory(String albumName) {
		// File.delete removes only empty folders, so the files directly inside the album folder
		// are deleted first.
		File directory = getAlbumDirectory(albumName);
		File[] files = directory.listFiles();
		if (files != null) {
			for (File file : files) {
				file.delete();
			}
		}
		directory.delete();
	}

	/**
	 * Writes the bitmap into the album's folder as name + timestamp + "." + ext (PNG for "png",
	 * JPEG otherwise), adds it to the media store and returns its path.
	 */
	public static String saveToGallery(Bitmap bitmap, String name, ContentResolver contentResolver,
			String albumName, String ext) throws IOException {
		File directory = getAlbumDirectory(albumName);
		directory.mkdirs();
		long stamp = System.currentTimeMillis();
		File file;
		// Starts from the current time in milliseconds and counts up until a name is free. Two
		// saves in the same millisecond therefore get, for example, prefix1000.jpg and
		// prefix1001.jpg.
		do {
			file = new File(directory, name + stamp++ + "." + ext);
		} while (file.exists());
		boolean png = ext.equalsIgnoreCase("png");
		FileOutputStream out = new FileOutputStream(file);
		// Quality 90 applies to JPEG; PNG is lossless and ignores the quality value.
		bitmap.compress(png ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 90, out);
		out.close();

		ContentValues values = new ContentValues();
		values.put(MediaStore.Images.Media.TITLE, file.getName());
		values.put(MediaStore.Images.Media.MIME_TYPE, png ? "image/png" : "image/jpeg");
		values.put(MediaStore.Images.Media.DATA, file.getPath());
		try {
			contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
		} catch (IllegalArgumentException e) {
			// Media stores of Android 10 and later take no file path; the file is saved all the same.
			Log.w("CommonUtils", e.getMessage());
		}
		return file.getPath();
	}
}
