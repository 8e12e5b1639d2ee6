/*
 * Exercises the album screens: choosing a cover after creating an album, the photo grid with its
 * count, taps and buttons, delete and share of several photos through the grid's action mode, and
 * the full-screen pager. Most tests seed an album with albumWithPhotos and build
 * AddPhotoAlbumActivity without an intent, so the grid shows the album saved as the current
 * selection. photos() reads the album's file paths through Utils, and tests compare those lists
 * before and after an action to see exactly which files went.
 */
package com.renrenix.photoalbum.kids;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.view.ActionMode;
import android.widget.GridView;

import com.google.android.gms.ads.doubleclick.PublisherInterstitialAd;
import com.renrenix.photoalbum.kids.frameActivities.PhotoSelectionActivity;
import com.renrenix.photoalbum.kids.master.AlbumMst;
import com.renrenix.photoalbum.kids.util.Utils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PhotosTest extends AppTestBase {

	private List<String> photos(String album) {
		return new Utils(app).getFilePaths(album);
	}

	private AddPhotoAlbumActivity grid(String album, int photos) throws Exception {
		albumWithPhotos(album, photos);
		return Robolectric.buildActivity(AddPhotoAlbumActivity.class).setup().get();
	}

	/** Checks the grid cells as a long press and taps do, then picks the action's menu item. */
	private static void select(AddPhotoAlbumActivity grid, int action, int... positions) {
		// Relies on the grid being in multiple-choice modal mode, where the first
		// setItemChecked(true) starts the action mode as a long press would.
		GridView cells = (GridView) grid.findViewById(R.id.gridviewphotos);
		for (int position : positions) {
			cells.setItemChecked(position, true);
		}
		// mChoiceActionMode is AbsListView's private field; when no positions are given it must
		// already exist from an earlier check.
		ActionMode mode = ReflectionHelpers.getField(cells, "mChoiceActionMode");
		// Runs the action mode's callback for that menu item, as a tap on it would.
		mode.getMenu().performIdentifierAction(action, 0);
		idle();
	}

	@Test
	public void coverTapSavesTheCoverAndOpensTheAlbumsPhotoGrid() throws Exception {
		createAlbum(home(), "Zoo");
		CoverPageSelectionActivity covers = follow(CoverPageSelectionActivity.class);
		// Taps the third cover, position 2; the album's stored coverpageid becomes 2 and one cover
		// file is saved into its folder.
		tap((GridView) covers.findViewById(R.id.gridviewCover), 2);

		AddPhotoAlbumActivity grid = follow(AddPhotoAlbumActivity.class);
		assertEquals(2, new AlbumMst(app).getAlbumList().get(0).getCoverpageid());
		assertEquals(1, photos("Zoo").size());
		assertTrue(new File(photos("Zoo").get(0)).getName().matches("cover\\d+\\.jpg"));
		assertEquals("Total Photos :- 1", text(grid, R.id.tvTotalAlbumPhoto));
	}

	@Test
	public void photoGridCountsOpensPhotosHomeAndAddPhoto() throws Exception {
		AddPhotoAlbumActivity grid = grid("Zoo", 3);
		GridView cells = (GridView) grid.findViewById(R.id.gridviewphotos);
		assertEquals("Total Photos :- 3", text(grid, R.id.tvTotalAlbumPhoto));
		// Three columns, and one cell per photo file.
		assertEquals(3, cells.getNumColumns());
		assertEquals(3, cells.getAdapter().getCount());

		tap(cells, 1);
		// Tapping cell 1 passes 1 as the "position" extra to the full-screen view.
		assertEquals(1, follow(FullScreenViewActivity.class).getIntent().getIntExtra("position", -1));
		click(grid, R.id.btnHome);
		follow(MainActivity.class);
		click(grid, R.id.btnAddPhotoToAlbum);
		follow(PhotoSelectionActivity.class);
	}

	@Test
	public void deleteSelectedPhotosOnlyAfterYes() throws Exception {
		AddPhotoAlbumActivity grid = grid("Zoo", 3);
		List<String> before = photos("Zoo");

		// The first round answers No and keeps all three files; the second checks 0 and 2 again
		// and answers Yes, leaving only the middle photo, before.subList(1, 2).
		select(grid, R.id.action_delele_photo, 0, 2);
		answer(AlertDialog.BUTTON_NEGATIVE);
		assertEquals(3, photos("Zoo").size());

		select(grid, R.id.action_delele_photo, 0, 2);
		answer(AlertDialog.BUTTON_POSITIVE);
		assertEquals(before.subList(1, 2), photos("Zoo"));
		assertEquals("Total Photos :- 1", text(grid, R.id.tvTotalAlbumPhoto));
		assertEquals(1, ((GridView) grid.findViewById(R.id.gridviewphotos)).getAdapter().getCount());
	}

	@Test
	public void aPhotoCheckedAgainAfterTheGridReloadsIsDeleted() throws Exception {
		albumWithPhotos("Zoo", 3);
		List<String> before = photos("Zoo");
		ActivityController<AddPhotoAlbumActivity> controller = Robolectric.buildActivity(AddPhotoAlbumActivity.class).setup();
		GridView cells = (GridView) controller.get().findViewById(R.id.gridviewphotos);
		cells.setItemChecked(0, true);
		// Coming back to the screen reloads the grid, which clears its checks but not the selection.
		controller.pause().resume();
		// No cell is checked after the reload, so this tap checks cell 0 again; select adds
		// nothing more, and only the first file must go.
		tap(cells, 0);
		select(controller.get(), R.id.action_delele_photo);
		answer(AlertDialog.BUTTON_POSITIVE);
		assertEquals(before.subList(1, 3), photos("Zoo"));
	}

	@Test
	public void shareSendsTheSelectedPhotosAndTheNextSelectionStartsEmpty() throws Exception {
		AddPhotoAlbumActivity grid = grid("Zoo", 3);
		List<String> paths = photos("Zoo");

		// Sharing 1 and 2 sends ACTION_SEND_MULTIPLE with one file Uri per checked photo; the
		// delete that follows checks only 0 and must remove just that file, so the shared picks
		// were not kept.
		select(grid, R.id.action_share_photos, 1, 2);
		Intent share = nextStarted();
		assertEquals(Intent.ACTION_SEND_MULTIPLE, share.getAction());
		ArrayList<Uri> files = share.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
		assertEquals(2, files.size());
		assertTrue(files.contains(Uri.fromFile(new File(paths.get(1)))));

		select(grid, R.id.action_delele_photo, 0);
		answer(AlertDialog.BUTTON_POSITIVE);
		assertEquals(paths.subList(1, 3), photos("Zoo"));
	}

	@Test
	public void fullScreenViewPagesFromThePositionAndShowsAdsOnlyWhenAllowed() throws Exception {
		albumWithPhotos("Zoo", 3);
		// The pager must open at the "position" extra, 2, over the three photos of the selected
		// album.
		Intent intent = new Intent(app, FullScreenViewActivity.class).putExtra("position", 2);
		FullScreenViewActivity full = Robolectric.buildActivity(FullScreenViewActivity.class, intent).setup().get();
		ViewPager pager = (ViewPager) full.findViewById(R.id.pager);
		assertEquals(3, pager.getAdapter().getCount());
		assertEquals(2, pager.getCurrentItem());
		// With ads off no interstitial is created, so the field stays null.
		assertNull(ReflectionHelpers.getField(full, "interstitialAd"));

		// With ads on, a fresh build creates the interstitial, and idle runs its posted load so
		// isLoaded() turns true.
		app.setShowAd(true);
		full = Robolectric.buildActivity(FullScreenViewActivity.class, intent).setup().get();
		idle();
		PublisherInterstitialAd ad = ReflectionHelpers.getField(full, "interstitialAd");
		assertNotNull(ad);
		assertTrue(ad.isLoaded());
	}
}
