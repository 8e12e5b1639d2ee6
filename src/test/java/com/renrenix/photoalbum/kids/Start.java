/*
 * Launches the activity the manifest marks as the launcher, runs its queued AsyncTasks, then idles
 * the main looper 50 times with short real sleeps so network replies and image loads can land. It
 * then prints the window's title and each visible text and described image, and does the same for
 * a dialog still showing. Nothing is asserted; all output goes to standard out.
 */
package com.renrenix.photoalbum.kids;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.time.Duration;

/**
 * Starts the app as a launcher would and prints its first screen. Not a test: run it with
 * `mvn -q test -Dtest=Start` (README.md).
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

	@Test
	public void start() throws Exception {
		PausedExecutorService background = new PausedExecutorService();
		ShadowPausedAsyncTask.overrideExecutor(background);
		Context context = RuntimeEnvironment.getApplication();
		// getLaunchIntentForPackage returns null when no launcher activity is declared, and the
		// next line would then throw.
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		Activity activity = Robolectric.buildActivity(
				Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch)
				.setup().get();
		// Start-up work: the more-apps request, then the icons that Picasso loads.
		background.runAll();
		// 50 rounds of 100 ms looper time plus a 20 ms sleep: about 5 s on the looper's clock and
		// 1 s of real time for worker threads.
		for (int i = 0; i < 50; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			Thread.sleep(20);
		}
		System.out.println("== " + activity.getTitle() + " (" + activity.getLocalClassName() + ")");
		print(activity.getWindow().getDecorView(), "");
		Dialog dialog = ShadowDialog.getLatestDialog();
		if (dialog != null && dialog.isShowing()) {
			System.out.println("== dialog: " + shadowOf(dialog).getTitle());
			print(dialog.getWindow().getDecorView(), "");
		}
	}

	private static void print(View view, String indent) {
		// A view that is not VISIBLE is skipped with all its children, so hidden and gone subtrees
		// never print.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		// Text views print only when they have text, marked [button] if clickable; image views
		// print only with a content description, as [button] or [image], plus "(no picture)" when
		// no drawable is set.
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			System.out.println(indent + (view.isClickable() ? "[button] " : "") + ((TextView) view).getText());
		} else if (view instanceof ImageView && view.getContentDescription() != null) {
			System.out.println(indent + (view.isClickable() ? "[button] " : "[image] ") + view.getContentDescription()
					+ (((ImageView) view).getDrawable() != null ? "" : " (no picture)"));
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i), indent);
			}
		}
	}
}
