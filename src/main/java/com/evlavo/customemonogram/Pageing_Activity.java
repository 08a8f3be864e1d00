/*
 * Shows one large image and lets the user tint it or its background from a scrollable row of color
 * buttons. A seek bar changes the image's opacity. The framed result is rendered to a PNG under
 * the app's external storage folder. onCreate wires the views and listeners, and the shared field
 * check decides whether a color tap tints the image ("p") or fills its background ("b"); the
 * header buttons set it. Each color tap reloads an interstitial ad, which its listener shows once
 * loaded. The done button writes ERASER.PNG and opens monogram_page_activity, while save_Image
 * writes a numbered copy.
 */
package com.evlavo.customemonogram;

import android.app.Activity;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class Pageing_Activity extends Activity {

	TextView title;
	InterstitialAd interstitial;
	Typeface cf;
	ImageView im;
	/**
	 * j is reused as the color loop index; i receives the shared image number in onCreate.
	 */
	int i = 1, j = 1;
	int sum = 30;
	LinearLayout rl1, rl2, seeklayout;
	ImageButton imageButtonpattern, imageButtonbackground,
			imageButtonopacity, imageButtonback, imageButtondone;
	Constants_imgeName cimg;
	HorizontalScrollView sv;
	/**
	 * Selects what a color tap changes: "p" tints the image, "b" sets its background; it starts as
	 * "p".
	 */
	String check = "p";
	SeekBar barOpacity;
	String Btn_ID;
	Button colorButtons[];
	String foldername;
	/**
	 * External storage root set in onCreate; the done handler and save_Image build the app folder
	 * path under it.
	 */
	File sdCardDirectory;
	/**
	 * One request built in onCreate and reused by every later load in check_add.
	 */
	AdRequest ad;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before setContentView, because the framework rejects window feature requests
		// once content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.pageing);
		cf = Typeface.createFromAsset(getAssets(), "fonts/helvetica.ttf");
		title = (TextView) findViewById(R.id.activity_main_content_title_page);
		title.setTypeface(cf);
		interstitial = new InterstitialAd(Pageing_Activity.this);
		interstitial.setAdUnitId(getResources().getString(R.string.admob_home));
		// Shows the ad as soon as any load finishes, so each successful reload started by a color
		// tap pops it up again.
		interstitial.setAdListener(new AdListener() {
			public void onAdLoaded() {
				displayInterstitial();
				super.onAdLoaded();
			}

			public void onAdFailedToLoad(int errorCode) {
				super.onAdFailedToLoad(errorCode);
			}
		});

		ad = new AdRequest.Builder().addTestDevice(
				AdRequest.DEVICE_ID_EMULATOR).build();
		interstitial.loadAd(ad);
		sdCardDirectory = Environment.getExternalStorageDirectory();
		foldername = getResources().getString(R.string.app_name);
		im = (ImageView) findViewById(R.id.im);
		cimg = new Constants_imgeName();
		// Unboxes the shared image number, so setImgno must have been called before this screen
		// opens.
		i = GlobalVariables.getImgno();

		Intent intent = getIntent();
		// The starting intent must carry an ID string extra; only "Abstract" sets the image here,
		// and any other ID leaves im as it is.
		Btn_ID = intent.getExtras().getString("ID");
		Log.d("Pageing Check", Btn_ID);

		if (Btn_ID.equals("Abstract")) {

			im.setImageResource(cimg.str_imgbig[GlobalVariables.getImgno()]);
		}

		imageButtonpattern = (ImageButton) findViewById(R.id.imageButtonpattern);
		imageButtonbackground = (ImageButton) findViewById(R.id.imageButtonbackground);
		imageButtonopacity = (ImageButton) findViewById(R.id.imageButtonopacity);
		imageButtonback = (ImageButton) findViewById(R.id.imageButtonback);
		imageButtondone = (ImageButton) findViewById(R.id.imageButtondone);
		barOpacity = (SeekBar) findViewById(R.id.opacity);
		rl1 = (LinearLayout) findViewById(R.id.rl);
		seeklayout = (LinearLayout) findViewById(R.id.seeklayout);
		seeklayout.setVisibility(View.GONE);
		sv = new HorizontalScrollView(this);
		rl2 = new LinearLayout(this);

		// Declared final and kept referenced because every click listener reads its color from it
		// by button id after onCreate returns.
		final TypedArray ta = getResources().obtainTypedArray(R.array.colors);
		// Sized to the full array, so slot 0 stays null; with five colors, buttons exist for
		// entries 1 to 4.
		colorButtons = new Button[ta.length()];

		// one color button per array entry, starting at index 1
		for (j = 1; j < ta.length(); j++) {
			colorButtons[j] = new Button(this);
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			lp.leftMargin = 3;
			// Swatches are fixed at 60 by 60, since layout params take raw pixels, not dp.
			lp.width = 60;
			lp.height = 60;
			colorButtons[j].setText("");
			// The id equals the array index, which is how the shared click handler finds this
			// button's color.
			colorButtons[j].setId(j);
			// An entry that holds no color falls back to transparent.
			colorButtons[j]
					.setBackgroundColor(ta.getColor(j, Color.TRANSPARENT));

			colorButtons[j].setLayoutParams(lp);

			colorButtons[j].setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Log.d("Buttoon", "" + v.getId());
					if (check.equals("p")) {
						check_add(v.getId());
						// SRC_ATOP paints the color only over the image's opaque pixels, keeping
						// its shape; tapping button 3 applies color entry 3.
						im.setColorFilter(ta.getColor(v.getId(), Color.TRANSPARENT),
								PorterDuff.Mode.SRC_ATOP);
					} else if (check.equals("b")) {
						check_add((v.getId() - 1));
						// In background mode the color fills the view behind the image and shows
						// through its transparent parts.
						im.setBackgroundColor(ta.getColor(v.getId(), Color.TRANSPARENT));
					}

				}
			});
			rl2.addView(colorButtons[j]);
			sum = sum + 100;
		}

		// The row sits inside a horizontal scroll view so any number of swatches fits on one line.
		sv.addView(rl2);
		rl1.addView(sv);

		im.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				RelativeLayout lin = (RelativeLayout) findViewById(R.id.linearLayout1);
				RelativeLayout rlb = (RelativeLayout) findViewById(R.id.rlbottom);
				// Each of the three panels flips between GONE and VISIBLE on every tap; a panel in
				// the INVISIBLE state is left unchanged.
				if (lin.getVisibility() == View.GONE) {
					lin.setVisibility(View.VISIBLE);
				} else if (lin.getVisibility() == View.VISIBLE) {
					lin.setVisibility(View.GONE);
				}
				if (rl1.getVisibility() == View.GONE) {
					rl1.setVisibility(View.VISIBLE);
				} else if (rl1.getVisibility() == View.VISIBLE) {
					rl1.setVisibility(View.GONE);
				}
				if (rlb.getVisibility() == View.GONE) {
					rlb.setVisibility(View.VISIBLE);
				} else if (rlb.getVisibility() == View.VISIBLE) {
					rlb.setVisibility(View.GONE);
				}

			}
		});

		
		// header buttons
		imageButtonpattern.setOnClickListener(new View.OnClickListener() {
			// Shows the color row and hides the opacity bar, so only one control strip is visible
			// at a time.
			public void onClick(View v) {
				rl1.setVisibility(View.VISIBLE);
				seeklayout.setVisibility(View.GONE);
				check = "p";
			}
		});
		imageButtonbackground.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				rl1.setVisibility(View.VISIBLE);
				seeklayout.setVisibility(View.GONE);
				check = "b";
			}
		});
		imageButtonopacity.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				rl1.setVisibility(View.GONE);
				seeklayout.setVisibility(View.VISIBLE);
			}
		});
		barOpacity.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

			public void onProgressChanged(SeekBar seekBar, int progress,
					boolean fromUser) {
				// ImageView.setAlpha(int) takes 0 (transparent) to 255 (opaque), so the bar's
				// maximum decides how opaque the image can get.
				int alpha = barOpacity.getProgress();
				im.setAlpha(alpha);
			}

			public void onStartTrackingTouch(SeekBar seekBar) {
			}

			public void onStopTrackingTouch(SeekBar seekBar) {
			}
		});

		// footer buttons
		imageButtonback.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});
		imageButtondone.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Any earlier ERASER.PNG in the app folder is removed first so the new render
				// replaces it.
				File image = new File(sdCardDirectory + "/"
						+ getResources().getString(R.string.app_name) + "/",
						"ERASER.PNG");
				if (image.exists()) {
					image.delete();

				}

				RelativeLayout frm_l = (RelativeLayout) findViewById(R.id.frame_l);
				// With the drawing cache on, getDrawingCache renders the whole frame, tint,
				// background and alpha included, into one bitmap.
				frm_l.setDrawingCacheEnabled(true);
				Bitmap bitmap = frm_l.getDrawingCache();

				try {
					OutputStream outStream = new FileOutputStream(image);
					try {
						// PNG is lossless, so the quality value 100 has no effect.
						bitmap.compress(Bitmap.CompressFormat.PNG, 100, outStream);
						outStream.flush();
					} finally {
						outStream.close();
					}
					// The next screen opens only after the file is written and closed; on any
					// failure the trace is printed and the user stays here.
					Intent i = new Intent(Pageing_Activity.this,
							monogram_page_activity.class);
					startActivityForResult(i, 1);
				} catch (Exception e) {
					e.printStackTrace();
				}

			}
		});

	}

	
	/**
	 * Resets the three header icons to their normal drawables.
	 */
	public void img_src() {
		imageButtonpattern.setImageResource(R.drawable.icon_patt_nor);
		imageButtonbackground.setImageResource(R.drawable.icon_bg_nor);
		imageButtonopacity.setImageResource(R.drawable.icon_opecity_nor);
	}

	public void save_Image() {

		String path = Environment.getExternalStorageDirectory().toString()
				+ "/" + foldername;
		Log.d("Files", "Path: " + path);
		File f = new File(path);
		// listFiles returns null when the folder is missing or cannot be read.
		File file[] = f.listFiles();
		// A missing or unreadable folder counts as empty, so the image is then saved as "Image
		// 0.png".
		if (file == null)
			file = new File[0];
		Log.d("Files", "Size: " + file.length);
		for (int i = 0; i < file.length; i++) {
			Log.d("Files", "FileName:" + file[i].getName());
		}

		RelativeLayout frm_l = (RelativeLayout) findViewById(R.id.frame_l);

		frm_l.setDrawingCacheEnabled(true);
		Bitmap bitmap = frm_l.getDrawingCache();
		boolean success = false;
		// The current file count becomes the new name's number: with three files present the image
		// is saved as "Image 3.png".
		int num1 = file.length;
		File image = new File(sdCardDirectory + "/"
				+ getResources().getString(R.string.app_name) + "/", "Image "
				+ num1 + ".png");
		try {
			FileOutputStream outStream = new FileOutputStream(image);
			try {
				bitmap.compress(Bitmap.CompressFormat.PNG, 100, outStream);
				outStream.flush();
			} finally {
				outStream.close();
			}
			// Set only after the stream has closed without error, so the toast shown reflects
			// whether the write completed.
			success = true;
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		if (success) {
			System.out
					.println("this is path where stored.."
							+ Environment.getExternalStorageDirectory()
									.getAbsolutePath());
			Toast.makeText(getApplicationContext(),
					"HD Wallpaper saved Successfully", Toast.LENGTH_LONG)
					.show();

		} else {
			Toast.makeText(getApplicationContext(),
					"Error during image sending", Toast.LENGTH_LONG).show();
		}

	}

	
	
	// reloads the interstitial; the ad listener shows it once loaded
	public void check_add(int pos) {
		 interstitial.loadAd(ad);
	}

	/**
	 * Shows the interstitial only when a load has finished; otherwise nothing happens.
	 */
	public void displayInterstitial() {
		if (interstitial.isLoaded()) {
			interstitial.show();
		}
	}
}
