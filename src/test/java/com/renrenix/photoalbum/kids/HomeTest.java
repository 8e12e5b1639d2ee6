/*
 * Checks start-up: what the application's onCreate records in preferences, database and storage,
 * what the home screen shows when no more-apps reply arrives, and when the rating dialog appears.
 * Robolectric has already created the application once before each test, so tests call
 * app.onCreate() again to act as later starts against the same preferences.
 */
package com.renrenix.photoalbum.kids;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.view.Menu;

import com.renrenix.photoalbum.kids.master.AlbumMst;

import org.junit.Test;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

public class HomeTest extends AppTestBase {

	@Test
	public void firstStartPreparesTheAppAndShowsTheHomeScreen() throws Exception {
		// A first start records today's date, sets adcounter to 0 and counts itself as start 1.
		assertEquals(ApplicationProperties.getCurrentDate(), prefs().getString("lastdate", null));
		assertEquals(0, prefs().getInt("adcounter", -1));
		assertEquals(1, prefs().getInt("appcounter", 0));
		assertTrue(DatabaseHandler.isDatabaseExist(app));
		assertTrue(new File(Environment.getExternalStorageDirectory(), "Kids Album Maker").isDirectory());

		MainActivity home = home();
		// No server answers in tests, so the layout's defaults stay.
		assertEquals("More Apps", text(home, R.id.tvAdTitle));
		int[] titles = { R.id.moreapp_tv1, R.id.moreapp_tv2, R.id.moreapp_tv3, R.id.moreapp_tv4,
				R.id.moreapp_tv5, R.id.moreapp_tv6 };
		// Slot i must show the appname of entry i of the built-in jArrayApps list, in order.
		for (int i = 0; i < 6; i++) {
			assertEquals(ApplicationProperties.jArrayApps.getJSONObject(i).getString("appname"),
					text(home, titles[i]));
		}
		assertTrue(home.findViewById(R.id.btnCreateAlbum).isShown());
		assertTrue(home.findViewById(R.id.btnMyAlbum).isShown());
		// Feeds a RoboMenu to onCreateOptionsMenu directly and checks that the share item is
		// added.
		Menu menu = new RoboMenu(home);
		home.onCreateOptionsMenu(menu);
		assertNotNull(menu.findItem(R.id.action_share_photos));
		// On a first start no dialog has been shown at all.
		assertNull(ShadowDialog.getLatestDialog());
	}

	@Test
	public void laterStartsKeepTheDatabaseAndZeroTheAdCounterOncePerDay() {
		AlbumMst album = new AlbumMst(app);
		album.setAlbumName("Kept");
		album.createAlbum();
		prefs().edit().putInt("adcounter", 5).commit();

		// A second start on the same day counts 2 but keeps adcounter at 5 and the album row, so
		// the database is not rebuilt.
		app.onCreate();
		assertEquals(2, prefs().getInt("appcounter", 0));
		assertEquals(5, prefs().getInt("adcounter", -1));
		assertEquals(1, album.getAlbumList().size());

		// A past date makes the next start a new day: adcounter drops to 0 and lastdate moves to
		// today; a further start that same day keeps the reset value of 5.
		prefs().edit().putString("lastdate", "01-Jan-2000").commit();
		app.onCreate();
		assertEquals(0, prefs().getInt("adcounter", -1));
		assertEquals(ApplicationProperties.getCurrentDate(), prefs().getString("lastdate", null));
		prefs().edit().putInt("adcounter", 5).commit();
		app.onCreate();
		assertEquals(5, prefs().getInt("adcounter", -1));
	}

	@Test
	public void ratingDialogFromTheThirdStartSharesAndOpensTheMarket() throws Exception {
		// Robolectric's own start was 1; this makes 2, which must show no rating dialog.
		app.onCreate();
		home();
		assertNull("second start", ShadowDialog.getLatestDialog());

		// The third start shows the rating dialog over the home screen.
		app.onCreate();
		home();
		Dialog rating = ShadowDialog.getLatestDialog();
		assertTrue(rating.isShowing());

		rating.findViewById(R.id.btnshareapp).performClick();
		// Share goes through a chooser that wraps an ACTION_SEND intent whose text holds the app's
		// store link.
		Intent chooser = nextStarted();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("details?id=com.renrenix.photoalbum.kids"));

		rating.findViewById(R.id.btnmoreapp).performClick();
		assertEquals("market://search?q=pub:Sample Developer", nextStarted().getDataString());
		rating.findViewById(R.id.btnrateapp).performClick();
		assertEquals("market://details?id=com.renrenix.photoalbum.kids", nextStarted().getDataString());
	}
}
