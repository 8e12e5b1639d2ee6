/*
 * Robolectric tests for creating albums and for the album list screen: row order, font and cover,
 * the banner's click counter, and opening, showing and deleting albums. Each test checks the album
 * table through AlbumMst, the album folders on external storage and the shared preferences that
 * record the current album.
 */
package com.renrenix.photoalbum.kids;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.renrenix.photoalbum.kids.master.AlbumMst;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.awt.Font;
import java.awt.font.FontRenderContext;
import java.io.File;

public class AlbumsTest extends AppTestBase {

	/**
	 * The album's folder under the root folder on external storage, built the same way as in
	 * CommonUtils.
	 */
	private static File folder(String album) {
		return new File(android.os.Environment.getExternalStorageDirectory(), "Kids Album Maker/" + album);
	}

	private ShowAlbumListActivity myAlbums() throws Exception {
		click(home(), R.id.btnMyAlbum);
		return follow(ShowAlbumListActivity.class);
	}

	/**
	 * Layout must run before the rows exist as children. The position is a child index, which
	 * matches the adapter position only while the list is not scrolled.
	 */
	private static View row(ShowAlbumListActivity list, int position) {
		ListView rows = (ListView) list.findViewById(R.id.lvAlbum);
		idle();
		return rows.getChildAt(position);
	}

	/** The row shows its whole name in the asset font and each button's art at its own size. */
	private static void assertDrawnWhole(View row) throws Exception {
		TextView name = (TextView) row.findViewById(R.id.tv_list_item);
		// Measures the name with the same asset font through java.awt, at the view's text size in
		// pixels, with antialiasing and fractional metrics turned on.
		Font font = Font.createFont(Font.TRUETYPE_FONT, row.getContext().getAssets().open(ApplicationProperties.albumfont));
		double needed = font.deriveFont(name.getTextSize()).getStringBounds(name.getText().toString(),
				new FontRenderContext(null, true, true)).getWidth();
		assertTrue(name.getText() + " in " + name.getWidth(), name.getWidth() >= needed);
		// Each button must end inside the row and be at least as large as its drawable, so that
		// none of its art is cut off.
		for (int id : new int[] {R.id.btnShowAlbum, R.id.btnEditAlbum, R.id.btnDeleteAlbum}) {
			ImageButton button = (ImageButton) row.findViewById(id);
			int[] at = new int[2];
			button.getLocationOnScreen(at);
			assertTrue(at[0] + button.getWidth() <= row.getWidth());
			assertTrue(button.getWidth() >= button.getDrawable().getIntrinsicWidth());
			assertTrue(button.getHeight() >= button.getDrawable().getIntrinsicHeight());
		}
	}

	@Test
	public void createAlbumMakesItsRowAndFolderAndOpensTheCoverPages() throws Exception {
		MainActivity home = home();
		Dialog dialog = createAlbum(home, "Zoo Trip");

		// A successful create closes the dialog, stores the album with cover page id -1, creates
		// its folder and makes it the current album in both the preferences and the application
		// object.
		assertFalse(dialog.isShowing());
		AlbumMst album = new AlbumMst(app).getAlbumList().get(0);
		assertEquals("Zoo Trip", album.getAlbumName());
		assertEquals(-1, album.getCoverpageid());
		assertTrue(folder("Zoo Trip").isDirectory());
		assertEquals("Zoo Trip", prefs().getString(ApplicationProperties.CurrentSelectedAlbumName, null));
		assertEquals(album.getAlbumid(), app.getCurrentSelectedAlbumId());
		assertEquals(album.getAlbumid(), new AlbumMst(app).getAlbumidByName("Zoo Trip"));
		follow(CoverPageSelectionActivity.class);
	}

	@Test
	public void createAlbumRefusesBlankAndDuplicateNames() throws Exception {
		MainActivity home = home();
		// A name of only spaces keeps the dialog open and shows a toast.
		assertTrue(createAlbum(home, "   ").isShowing());
		assertEquals("Please Enter Album Name", ShadowToast.getTextOfLatestToast());

		createAlbum(home, "Zoo");
		nextStarted();
		// The name is trimmed before the duplicate check, so " Zoo " clashes with the existing
		// "Zoo" and nothing new is started.
		Dialog again = createAlbum(home, " Zoo ");
		assertTrue(again.isShowing());
		assertEquals("Album with this name already exist!!", ShadowToast.getTextOfLatestToast());
		assertEquals(1, new AlbumMst(app).getAlbumList().size());
		assertNull(shadowOf(app).getNextStartedActivity());
	}

	@Test
	public void myAlbumsListsNewestFirstWithFontAndCover() throws Exception {
		albumWithPhotos("Birthday", 0);
		albumWithPhotos("Zoo Trip", 0);
		AlbumMst zooTrip = new AlbumMst(app);
		// getAlbumList returns the newest album first, so index 0 is Zoo Trip, the album created
		// later.
		zooTrip.setAlbumid(zooTrip.getAlbumList().get(0).getAlbumid());
		zooTrip.setCoverpageid(2);
		zooTrip.updateAlbumCoverPage();

		ShowAlbumListActivity list = myAlbums();
		TextView first = (TextView) row(list, 0).findViewById(R.id.tv_list_item);
		assertEquals("Zoo Trip", first.getText().toString());
		assertDrawnWhole(row(list, 0));
		assertDrawnWhole(row(list, 1));
		assertEquals("HalloweenRegular.ttf", shadowOf(first.getTypeface()).getFontDescription().getFamilyName());
		// Cover page id 2 is index 2 of the thumbnail array, c3_t, which becomes the row
		// background. An album without a cover gets no background.
		assertEquals(R.drawable.c3_t, shadowOf(row(list, 0).getBackground()).getCreatedFromResId());
		assertEquals("Birthday", ((TextView) row(list, 1).findViewById(R.id.tv_list_item)).getText().toString());
		assertNull(row(list, 1).getBackground());
	}

	@Test
	public void myAlbumsWithoutAlbumsSaysSoAndCloses() throws Exception {
		ShowAlbumListActivity list = myAlbums();
		assertEquals("No Album", ShadowToast.getTextOfLatestToast());
		assertTrue(list.isFinishing());
	}

	@Test
	public void bannerCountsOpensAndHidesFromTheFifth() throws Exception {
		albumWithPhotos("Beach", 0);
		// With the stored count at 4, one click raises it to 5 and keeps the banner visible. The
		// next click hides it, and a newly opened list screen also starts with the banner hidden.
		prefs().edit().putInt("adcounter", 4).commit();
		ShowAlbumListActivity list = myAlbums();
		AdView banner = (AdView) list.findViewById(R.id.adViewHome_albumlist);
		assertEquals(View.VISIBLE, banner.getVisibility());
		banner.performClick();
		assertEquals(5, prefs().getInt("adcounter", 0));
		assertEquals(View.VISIBLE, banner.getVisibility());
		banner.performClick();
		assertEquals(View.GONE, banner.getVisibility());

		ShowAlbumListActivity again = Robolectric.buildActivity(ShowAlbumListActivity.class).setup().get();
		idle();
		assertEquals(View.GONE, again.findViewById(R.id.adViewHome_albumlist).getVisibility());
	}

	@Test
	public void rowTapAndEditButtonOpenThatAlbum() throws Exception {
		albumWithPhotos("Beach", 0);
		albumWithPhotos("Park", 0);
		ShowAlbumListActivity list = myAlbums();
		// Index 1 of the newest-first list is Beach, which is also shown as row 1.
		int beachId = new AlbumMst(app).getAlbumList().get(1).getAlbumid();

		row(list, 1).performClick();
		follow(AddPhotoAlbumActivity.class);
		assertEquals("Beach", prefs().getString(ApplicationProperties.CurrentSelectedAlbumName, null));
		assertEquals(beachId, prefs().getInt(ApplicationProperties.CurrentSelectedAlbumId, 0));

		// The edit button opens the same screen as tapping the row and makes that album current.
		row(list, 0).findViewById(R.id.btnEditAlbum).performClick();
		follow(AddPhotoAlbumActivity.class);
		assertEquals("Park", prefs().getString(ApplicationProperties.CurrentSelectedAlbumName, null));
	}

	@Test
	public void showButtonOpensTheFullScreenViewAtTheFirstPhoto() throws Exception {
		albumWithPhotos("Beach", 2);
		albumWithPhotos("Park", 0);
		ShowAlbumListActivity list = myAlbums();
		row(list, 1).findViewById(R.id.btnShowAlbum).performClick();
		// The show button opens the full-screen view at position 0 and makes that album current.
		assertEquals(0, follow(FullScreenViewActivity.class).getIntent().getIntExtra("position", -1));
		assertEquals("Beach", prefs().getString(ApplicationProperties.CurrentSelectedAlbumName, null));
	}

	@Test
	public void deleteAlbumAfterConfirmRemovesRowAndFolder() throws Exception {
		albumWithPhotos("Beach", 1);
		albumWithPhotos("Park", 1);
		ShowAlbumListActivity list = myAlbums();

		// Row 0 is Park, the newest album. Declining the dialog keeps both albums.
		row(list, 0).findViewById(R.id.btnDeleteAlbum).performClick();
		answer(AlertDialog.BUTTON_NEGATIVE);
		assertEquals(2, new AlbumMst(app).getAlbumList().size());

		row(list, 0).findViewById(R.id.btnDeleteAlbum).performClick();
		answer(AlertDialog.BUTTON_POSITIVE);
		assertFalse(folder("Park").exists());
		assertEquals(1, ((ListView) list.findViewById(R.id.lvAlbum)).getAdapter().getCount());
		assertEquals("Beach", ((TextView) row(list, 0).findViewById(R.id.tv_list_item)).getText().toString());
		assertFalse(list.isFinishing());

		// Deleting the last remaining album also closes the list, since no rows are left.
		row(list, 0).findViewById(R.id.btnDeleteAlbum).performClick();
		answer(AlertDialog.BUTTON_POSITIVE);
		assertTrue(new AlbumMst(app).getAlbumList().isEmpty());
		assertFalse(folder("Beach").exists());
		assertTrue(list.isFinishing());
	}
}
