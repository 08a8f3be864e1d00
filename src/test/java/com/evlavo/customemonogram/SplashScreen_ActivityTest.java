/*
 * Starts the app through the package's launcher intent and checks both branches of the splash.
 * With a network, it makes the app folder on external storage, starts MainActivity and finishes.
 * With no active network, it shows a " NO Internet ?" alert and starts nothing.
 */
package com.evlavo.customemonogram;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.os.Looper;
import android.widget.GridView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class SplashScreen_ActivityTest {

	/**
	 * Resolves the launcher activity from the manifest at run time, so the test follows whichever
	 * class the launcher intent names.
	 */
	private Activity launch() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		Intent launcher = context.getPackageManager().getLaunchIntentForPackage(
				context.getPackageName());
		return Robolectric.buildActivity(
				Class.forName(launcher.getComponent().getClassName())
						.asSubclass(Activity.class), launcher).setup().get();
	}

	/** Starts the app as the launcher does and prints the screen that opens after the splash. */
	@Test
	public void onlineMakesTheFolderAndOpensHome() throws Exception {
		Activity splash = launch();
		Intent next = null;
		// Polls for up to 5000 ms in 100 ms steps and drains the main looper each time, until the
		// splash has started an activity.
		for (int waited = 0; next == null && waited < 5000; waited += 100) {
			Thread.sleep(100);
			shadowOf(Looper.getMainLooper()).idle();
			next = shadowOf(splash).getNextStartedActivity();
		}
		assertTrue(new File(Environment.getExternalStorageDirectory(), "Custom Monogram")
				.isDirectory());
		// If the loop ran out, next is still null and this line throws.
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(splash.isFinishing());
		MainActivity home = Robolectric.buildActivity(MainActivity.class, next).setup().get();
		int designs = ((GridView) home.findViewById(R.id.gridview)).getAdapter().getCount();
		System.out.println("Opened " + home.getClass().getSimpleName() + " showing " + designs
				+ " designs");
		// Three designs, the length of str_imgbig.
		assertEquals(3, designs);
	}

	@Test
	public void offlineShowsNoInternetAndStays() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
				.setActiveNetworkInfo(null);
		Activity splash = launch();
		// Waits 1700 ms of real time and then drains the looper, so work posted with a delay by
		// the splash can run before the checks.
		Thread.sleep(1700);
		shadowOf(Looper.getMainLooper()).idle();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertEquals(" NO Internet ?", shadowOf(dialog).getTitle().toString());
		assertNull(shadowOf(splash).getNextStartedActivity());
	}
}
