/*
 * Makes sure the app's folder exists at the root of external storage, then checks connectivity.
 * When online, a background thread waits about 1.5 seconds in 100 ms steps, finishes the splash
 * and starts MainActivity. When offline, an alert appears whose OK button only dismisses it, so
 * the splash screen stays open.
 */
package com.evlavo.customemonogram;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Environment;

import java.io.File;

public class SplashScreen_Activity extends Activity {
	private static Context context;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_splash_screen);
		String foldername = getResources().getString(R.string.app_name);
		String downloadDirectory = "/" + foldername;
		String ext = Environment.getExternalStorageDirectory().toString();
		File newFolder = new File(ext + downloadDirectory);
		// mkdir creates only this last folder level and returns false when the folder already
		// exists; the result is ignored.
		newFolder.mkdir();
		if (isInternetConnected()) {

			Thread splashThread = new Thread() {
				@Override
				public void run() {
					try {
						int waited = 0;
						while (waited < 1500) {
							sleep(100);
							waited += 100;
						}
					} catch (InterruptedException e) {

						System.out.println("Error in SplashScreen Class: " + e);
					} finally {
						// The finally block also runs after an interrupted sleep, so the app moves
						// on to MainActivity either way.
						SplashScreen_Activity.this.finish();

						Intent i = new Intent(SplashScreen_Activity.this,
								MainActivity.class);
						startActivity(i);
					}
				}
			};
			splashThread.start();
		} else {
			AlertDialog alertDialog1 = new AlertDialog.Builder(this).create();
			alertDialog1.setTitle(" NO Internet ?");
			alertDialog1.setIcon(R.drawable.warning);
			alertDialog1
					.setMessage("Please check your internet connection and try again ");

			alertDialog1.setButton("OK",
					new DialogInterface.OnClickListener() {

						public void onClick(DialogInterface dialog, int which) {
						}
					});
			alertDialog1.show();
		}

	}

	/**
	 * Returns true only when a ConnectivityManager exists and its active network is both connected
	 * and available; no active network counts as offline.
	 */
	public boolean isInternetConnected() {

		ConnectivityManager conMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		boolean haveConnection = true;

		if (conMgr != null) {
			NetworkInfo netInfo = conMgr.getActiveNetworkInfo();
			if (netInfo != null) {
				if (!netInfo.isConnected())
					haveConnection = false;
				if (!netInfo.isAvailable())
					haveConnection = false;
			}
			if (netInfo == null)
				haveConnection = false;
		} else
			haveConnection = false;

		return haveConnection;

	}

}
