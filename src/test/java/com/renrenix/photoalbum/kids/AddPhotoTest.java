/*
 * Robolectric tests that walk the add-photo flow through its screens: choosing the camera or the
 * gallery, picking a frame, framing and saving in the editor, and showing, sharing and deleting in
 * the preview. Each test drives activities with AppTestBase's helpers and then checks the
 * application object, the album folder and the album photo table. A content provider registered
 * under the media store authority answers the camera's file-target call, and small blank JPEGs
 * built in memory serve as photos.
 */
package com.renrenix.photoalbum.kids;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;

import com.renrenix.photoalbum.kids.frameActivities.EditImageActivity;
import com.renrenix.photoalbum.kids.frameActivities.PhotoSelectionActivity;
import com.renrenix.photoalbum.kids.frameActivities.PreviewActivity;
import com.renrenix.photoalbum.kids.frameActivities.SelectFrameActivity;
import com.renrenix.photoalbum.kids.master.AlbumMst;
import com.renrenix.photoalbum.kids.util.Utils;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;

public class AddPhotoTest extends AppTestBase {

	/** Stand-in for the device's media scanner, which a camera intent asks about a file target. */
	public static class MediaScanner extends ContentProvider {
		@Override
		public Bundle call(String method, String path, Bundle extras) {
			Bundle out = new Bundle();
			out.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(path)));
			return out;
		}

		public boolean onCreate() {
			return true;
		}

		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			return null;
		}

		public String getType(Uri uri) {
			return null;
		}

		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	@Before
	public void setUpMediaScanner() {
		// Registered again before every test, under the media store authority.
		Robolectric.setupContentProvider(MediaScanner.class, MediaStore.AUTHORITY);
	}

	/**
	 * Encodes a blank bitmap of the given size, so a test can check that the decoded size carries
	 * through, such as a width of 60 in the editor.
	 */
	private static byte[] jpeg(int width, int height) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
		return out.toByteArray();
	}

	/**
	 * Returns the drawable resource the view's image was created from, so frames can be compared
	 * by resource id.
	 */
	private static int frameOf(ImageView view) {
		return shadowOf(view.getDrawable()).getCreatedFromResId();
	}

	/** The frame's view has the photo's on-screen bounds. */
	private static void assertFramed(Activity editor) {
		// Runs pending layout first, so positions and sizes are real values and not the ones from
		// before layout.
		idle();
		View photo = editor.findViewById(R.id.image);
		View frame = editor.findViewById(R.id.frameImage);
		int[] photoAt = new int[2];
		int[] frameAt = new int[2];
		photo.getLocationOnScreen(photoAt);
		frame.getLocationOnScreen(frameAt);
		assertArrayEquals(photoAt, frameAt);
		assertEquals(photo.getWidth(), frame.getWidth());
		assertEquals(photo.getHeight(), frame.getHeight());
	}

	@Test
	public void cameraPhotoGoesToTheFrameGridAndSurvivesRecreation() throws Exception {
		// The controller is kept so that the same activity can be recreated later in the test.
		ActivityController<PhotoSelectionActivity> controller = Robolectric.buildActivity(PhotoSelectionActivity.class).setup();
		click(controller.get(), R.id.takePhoto);
		Intent capture = nextStarted();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
		Uri target = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		File file = new File(target.getPath());
		// The capture target must lie in a temp folder under the album root, and that folder must
		// already exist when the camera starts.
		assertTrue(file.getParentFile().getPath().endsWith("Kids Album Maker/temp") && file.getParentFile().isDirectory());

		// The result is delivered to the recreated instance, which checks that the capture target
		// survives recreation.
		Activity recreated = controller.recreate().get();
		// A cancelled capture must start nothing; only RESULT_OK moves on to the frame list.
		shadowOf(recreated).receiveResult(capture, Activity.RESULT_CANCELED, null);
		assertNull(shadowOf(app).getNextStartedActivity());
		shadowOf(recreated).receiveResult(capture, Activity.RESULT_OK, null);
		follow(SelectFrameActivity.class);
		// The selected URI is the camera target itself, and the camera flag is set.
		assertEquals(target, app.getSelectedImageUri());
		assertTrue(app.isFromCamera());
	}

	@Test
	public void galleryPhotoIsReadThroughTheContentResolverIntoTheEditor() throws Exception {
		PhotoSelectionActivity source = Robolectric.buildActivity(PhotoSelectionActivity.class).setup().get();
		click(source, R.id.selectPhoto);
		Intent chooser = nextStarted();
		// The gallery pick is wrapped in a chooser, so the actual request is the chooser's
		// EXTRA_INTENT.
		Intent pick = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
		assertEquals("image/*", pick.getType());

		Uri picked = Uri.parse("content://media/external/images/media/7");
		// The shadow content resolver returns these JPEG bytes for the URI, so the editor reads
		// the photo the same way it reads a media store item.
		shadowOf(app.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(jpeg(60, 80)));
		shadowOf(source).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(picked));
		assertFalse(app.isFromCamera());
		SelectFrameActivity frames = follow(SelectFrameActivity.class);
		tap((GridView) frames.findViewById(R.id.gridview), 0);
		EditImageActivity editor = follow(EditImageActivity.class);
		// A width of 60 shows the bitmap was decoded from the registered stream at its full size.
		assertEquals(60, ((android.graphics.drawable.BitmapDrawable) ((ImageView) editor.findViewById(R.id.image))
				.getDrawable()).getBitmap().getWidth());
		assertFramed(editor);
	}

	@Test
	public void frameTapStoresTheFrameAndOpensTheEditorOrOnlyCloses() throws Exception {
		SelectFrameActivity frames = Robolectric.buildActivity(SelectFrameActivity.class).setup().get();
		// Position 4 maps to frame d5 because the frame adapter's item id is the drawable id.
		tap((GridView) frames.findViewById(R.id.gridview), 4);
		follow(EditImageActivity.class);
		assertEquals(R.drawable.d5, app.getFrameId());

		Intent change = new Intent(app, SelectFrameActivity.class).putExtra("CHANGE_FRAME", true);
		frames = Robolectric.buildActivity(SelectFrameActivity.class, change).setup().get();
		// Position 29 is the last frame, d30. With CHANGE_FRAME set, the list finishes instead of
		// starting an editor.
		tap((GridView) frames.findViewById(R.id.gridview), 29);
		// Finishing can happen after a delay, so the loop polls up to 100 times, about one second
		// in total.
		for (int i = 0; i < 100 && !frames.isFinishing(); i++) {
			idle();
			Thread.sleep(10);
		}
		assertTrue(frames.isFinishing());
		assertEquals(R.drawable.d30, app.getFrameId());
		assertNull(shadowOf(app).getNextStartedActivity());
	}

	@Test
	public void editorSavesPhotoInFrameIntoTheAlbumAndPreviewsIt() throws Exception {
		albumWithPhotos("Zoo", 0);
		ActivityController<AddPhotoAlbumActivity> grid = Robolectric.buildActivity(AddPhotoAlbumActivity.class).setup();
		click(grid.get(), R.id.btnAddPhotoToAlbum);
		PhotoSelectionActivity source = follow(PhotoSelectionActivity.class);
		click(source, R.id.takePhoto);
		Intent capture = nextStarted();
		// Writes the capture file itself, in place of the camera app, before the result comes
		// back.
		FileOutputStream camera = new FileOutputStream(((Uri) capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
		camera.write(jpeg(120, 90));
		camera.close();
		shadowOf(source).receiveResult(capture, Activity.RESULT_OK, null);
		SelectFrameActivity frames = follow(SelectFrameActivity.class);
		tap((GridView) frames.findViewById(R.id.gridview), 2);
		// Built through a controller from the started intent, so the editor can be paused and
		// resumed later.
		ActivityController<EditImageActivity> editor = Robolectric.buildActivity(EditImageActivity.class, nextStarted()).setup();
		assertEquals(R.drawable.d3, frameOf((ImageView) editor.get().findViewById(R.id.frameImage)));

		click(editor.get(), R.id.selectFrameBtn);
		frames = follow(SelectFrameActivity.class);
		assertTrue(frames.getIntent().getBooleanExtra("CHANGE_FRAME", false));
		tap((GridView) frames.findViewById(R.id.gridview), 5);
		for (int i = 0; i < 100 && !frames.isFinishing(); i++) {
			idle();
			Thread.sleep(10);
		}
		// Pausing and resuming runs onResume, which reloads the frame from the application object.
		editor.pause().resume();
		assertEquals(R.drawable.d6, frameOf((ImageView) editor.get().findViewById(R.id.frameImage)));
		assertFramed(editor.get());

		click(editor.get(), R.id.okBtn);
		PreviewActivity preview = follow(PreviewActivity.class);
		String saved = preview.getIntent().getStringExtra("IMAGE_DATA");
		assertTrue(editor.get().isFinishing());
		// The saved path must be the album folder's first file and be named Photo followed by
		// digits, with a jpg extension.
		assertEquals(new Utils(app).getFilePaths("Zoo").get(0), saved);
		assertTrue(new File(saved).getName().matches("Photo\\d+\\.jpg"));

		DatabaseHandler db = new DatabaseHandler(app);
		db.open();
		// executeQuery leaves the cursor on its first row, so the getters can read that row
		// directly.
		Cursor row = db.executeQuery("SELECT albumid, photolocation, addeddate, frametype FROM albumphoto");
		assertEquals(1, row.getCount());
		assertEquals(new AlbumMst(app).getAlbumList().get(0).getAlbumid(), row.getInt(0));
		assertEquals(saved, row.getString(1));
		assertEquals(ApplicationProperties.getCurrentDate(), row.getString(2));
		// The frame is stored as the text of its drawable id, d6 after the change.
		assertEquals(String.valueOf(R.drawable.d6), row.getString(3));
		db.close();

		// Resuming the album screen updates the count to include the new photo.
		grid.pause().resume();
		assertEquals("Total Photos :- 1", text(grid.get(), R.id.tvTotalAlbumPhoto));
	}

	@Test
	public void previewShowsDeletesAndSharesTheSavedPhoto() throws Exception {
		albumWithPhotos("Zoo", 2);
		String path = new Utils(app).getFilePaths("Zoo").get(0);
		Intent intent = new Intent(app, PreviewActivity.class).putExtra("IMAGE_DATA", path);
		PreviewActivity preview = Robolectric.buildActivity(PreviewActivity.class, intent).setup().get();
		ImageView image = (ImageView) preview.findViewById(R.id.image);
		assertNotNull(image.getDrawable());
		// The image is as tall as the screen. After layout, its width is 40/30 of its height, and
		// the enclosing scroll view can scroll to the right.
		assertEquals(preview.getResources().getDisplayMetrics().heightPixels, image.getLayoutParams().height);
		idle();
		assertEquals(image.getLayoutParams().width, image.getWidth());
		assertEquals(image.getLayoutParams().height, image.getHeight());
		assertEquals(40 * image.getHeight() / 30, image.getWidth());
		assertTrue(((HorizontalScrollView) image.getParent().getParent()).canScrollHorizontally(1));

		click(preview, R.id.shareBtn);
		Intent share = nextStarted();
		assertEquals(Intent.ACTION_SEND, share.getAction());
		// Sharing sends the file URI of the path being previewed.
		assertEquals(Uri.fromFile(new File(path)), share.getParcelableExtra(Intent.EXTRA_STREAM));

		click(preview, R.id.deleteBtn);
		// Declining keeps both the file and the preview open; confirming deletes the file and
		// closes the preview.
		answer(AlertDialog.BUTTON_NEGATIVE);
		assertTrue(new File(path).exists());
		assertFalse(preview.isFinishing());
		click(preview, R.id.deleteBtn);
		answer(AlertDialog.BUTTON_POSITIVE);
		assertFalse(new File(path).exists());
		assertTrue(preview.isFinishing());
	}

	@Test
	public void previewOfAnUnreadablePathSaysSoAndCloses() {
		// A path with no file behind it must end in a toast and a closed activity, not an empty
		// preview.
		Intent intent = new Intent(app, PreviewActivity.class).putExtra("IMAGE_DATA", "/no/such/photo.jpg");
		PreviewActivity preview = Robolectric.buildActivity(PreviewActivity.class, intent).setup().get();
		assertEquals("Failed to load image!", ShadowToast.getTextOfLatestToast());
		assertTrue(preview.isFinishing());
	}
}
