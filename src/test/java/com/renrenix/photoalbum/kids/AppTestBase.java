/*
 * Shared Robolectric setup for the app's screen tests: each test gets the running
 * PhotoAlbumApplication and a paused executor that holds every AsyncTask until a test calls
 * runAll. Helpers that act on the UI end by idling the main looper, so posted work lands before
 * the next assertion. nextStarted and follow read activity starts from the application's shadow,
 * so a test moves between screens by following the intents the app fires. albumWithPhotos builds
 * data directly through AlbumMst and CommonUtils and stores the album as the current selected
 * album name in the app's preferences.
 */
package com.renrenix.photoalbum.kids;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;

import com.renrenix.photoalbum.kids.master.AlbumMst;
import com.renrenix.photoalbum.kids.util.CommonUtils;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.time.Duration;

/** Runs each test on the real application, as Robolectric starts it from the manifest. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

	protected PhotoAlbumApplication app;
	/** Runs the app's AsyncTasks when a test says so. */
	protected PausedExecutorService background = new PausedExecutorService();

	@Before
	public void setUpApp() {
		app = (PhotoAlbumApplication) RuntimeEnvironment.getApplication();
		// Set in @Before, ahead of any activity build, so every AsyncTask the app starts queues on
		// background until a test calls runAll.
		ShadowPausedAsyncTask.overrideExecutor(background);
		// Undecodable data gives null, as on a device.
		ShadowBitmapFactory.setAllowInvalidImageData(false);
	}

	protected SharedPreferences prefs() {
		// Mode 0 is Context.MODE_PRIVATE; the file name comes from ApplicationProperties, so tests
		// read and seed the same values the app uses.
		return app.getSharedPreferences(ApplicationProperties.AlbumPREFERENCES, 0);
	}

	protected MainActivity home() {
		// The start-up AsyncTasks only queue during setup, so runAll executes them and idle then
		// delivers their results on the main thread.
		MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
		background.runAll();
		idle();
		return home;
	}

	/** Runs what is posted to the main thread, letting the clock move on a little. */
	protected static void idle() {
		// Advances the paused main looper's clock by 100 ms and runs everything due by then,
		// including delayed posts within that window.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
	}

	/** The next activity the app starts, also from its own threads; waits a bounded time. */
	protected Intent nextStarted() throws InterruptedException {
		// Up to 300 rounds of idle plus a 10 ms sleep give about 3 s of real time and 30 s of
		// looper time for starts from the app's own threads; then the test fails.
		for (int i = 0; i < 300; i++) {
			idle();
			Intent intent = shadowOf(app).getNextStartedActivity();
			if (intent != null) {
				return intent;
			}
			Thread.sleep(10);
		}
		fail("no activity started");
		return null;
	}

	/** Checks that the next started activity is of the given class and starts it. */
	protected <T extends Activity> T follow(Class<T> type) throws InterruptedException {
		Intent intent = nextStarted();
		// The intent names its target as a ComponentName, so class names are compared; a start of
		// any other screen fails here.
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	protected static void tap(AdapterView<?> list, int position) {
		idle();
		// performItemClick needs the child view, which is indexed from the first visible position:
		// position 5 with first visible 3 is child 2.
		list.performItemClick(list.getChildAt(position - list.getFirstVisiblePosition()), position,
				list.getItemIdAtPosition(position));
	}

	protected static void click(Activity activity, int id) {
		activity.findViewById(id).performClick();
		idle();
	}

	/** Types the name into Create Album's dialog and saves; returns the dialog. */
	protected static Dialog createAlbum(MainActivity home, String name) {
		click(home, R.id.btnCreateAlbum);
		// The dialog must contain editAlbumName and btnSaveAlbumName, or findViewById returns null
		// and the cast or click throws.
		Dialog dialog = ShadowDialog.getLatestDialog();
		((EditText) dialog.findViewById(R.id.editAlbumName)).setText(name);
		dialog.findViewById(R.id.btnSaveAlbumName).performClick();
		idle();
		return dialog;
	}

	/** Answers the open confirm dialog. */
	protected static void answer(int button) {
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
		idle();
	}

	/** An album made through AlbumMst, with the given number of photos in its folder. */
	protected void albumWithPhotos(String name, int photos) throws Exception {
		// The album row and its folder are made separately; each photo is a blank 40 by 30 bitmap
		// saved as a jpg into that folder.
		AlbumMst album = new AlbumMst(app);
		album.setAlbumName(name);
		album.createAlbum();
		CommonUtils.createAlbumDirectory(name);
		for (int i = 0; i < photos; i++) {
			CommonUtils.saveToGallery(Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888), "Photo",
					app.getContentResolver(), name, "jpg");
		}
		// commit finishes writing before it returns, so the name is in place before the test
		// builds the next screen.
		prefs().edit().putString(ApplicationProperties.CurrentSelectedAlbumName, name).commit();
	}

	protected static String text(Activity activity, int id) {
		View view = activity.findViewById(id);
		// Casts to TextView, so an id naming any other kind of view throws ClassCastException.
		return ((android.widget.TextView) view).getText().toString();
	}
}
