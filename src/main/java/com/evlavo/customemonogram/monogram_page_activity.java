/*
 * Lets the user place a shape and a line of text over a previously saved design image, then
 * recolour them, change their opacity and font, and save or share the combined frame as a JPEG.
 * onCreate loads the base image, builds the font and colour button strips from resource arrays,
 * and wires every listener. The mode string check decides which view the colour buttons and
 * opacity bar affect, and which panels an image tap toggles. Every second pick in the shape list,
 * font strip or a colour strip reloads an interstitial ad, which the ad listener shows once it
 * loads. Saving and sharing both capture the frame_l layout through its drawing cache.
 */
package com.evlavo.customemonogram;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.widget.TextView;
import android.widget.Toast;

import com.devsmart.android.ui.HorizontalListView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Random;

public class monogram_page_activity extends Activity {
	HorizontalListView textlistview, listview;

	HorizontalScrollView sv;

	LinearLayout fl, fl1, rl1, rl2;

	/**
	 * Each addcounter field belongs to one picker: the shape list, the font buttons, shape colour
	 * and text colour. Each counter goes 0, then 1, then calls check_add and resets to 0, so an ad
	 * reload happens on every second pick of that picker.
	 */
	int i = 1, j = 1, sum = 30, addcounter = 0, addcounter1 = 0,
			addcounter2 = 0, addcounter3 = 0;
	RelativeLayout rel;
	ImageButton imageButtonmback, imageButtonsave, imageButtontext,
			imageButtonfont, imageButtonshape;
	LinearLayout seeklayoutm;
	SeekBar barOpacity;
	LinearLayout horizontallistviewlayout;
	/**
	 * Mode flag: it starts as "p", the shape button sets it to "s" and the font button sets it to
	 * "f". While it is "p", colour clicks, opacity changes and image taps change nothing.
	 */
	String check = "p";
	/**
	 * Holds the monogram text shown over the image; only the text dialog sets its content.
	 */
	TextView editText;
	EditText edit_changetext;
	ImageView imm, imshape;
	File sdCardDirectory, file;
	String foldername;
	Listadapter listadapter;
	Constants_imgeName cimgname;
	Button fontButtons[], colorButtons[];
	TextView title;
	Typeface cf;
	final Context context = this;
	InterstitialAd interstitial;
	AdRequest ad;
	ViewGroup _root;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow()
				.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
						WindowManager.LayoutParams.FLAG_FULLSCREEN);

		setContentView(R.layout.monogram_page);
		cf = Typeface.createFromAsset(getAssets(), "fonts/helvetica.ttf");
		title = (TextView) findViewById(R.id.activity_main_content_title);
		title.setTypeface(cf);

		// admob advertise set Interstitial
		interstitial = new InterstitialAd(monogram_page_activity.this);

		interstitial.setAdUnitId(getResources()
				.getString(R.string.admob_home));
	
		// Any load that completes shows the ad at once, so each loadAd call here, on save and in
		// check_add ends with the interstitial on screen if the load succeeds.
		interstitial.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {
				displayInterstitial();
				super.onAdLoaded();
			}

			@Override
			public void onAdFailedToLoad(int errorCode) {
				super.onAdFailedToLoad(errorCode);
			}
		});
		// Only the emulator is registered as a test device, so ads served there are test ads.
		ad = new AdRequest.Builder()
				.addTestDevice(AdRequest.DEVICE_ID_EMULATOR).build();
		interstitial.loadAd(ad);

		imageButtonmback = (ImageButton) findViewById(R.id.imageButtonmback);
		imageButtonsave = (ImageButton) findViewById(R.id.imageButtonsave);
		imageButtontext = (ImageButton) findViewById(R.id.imageButtontext);
		imageButtonfont = (ImageButton) findViewById(R.id.imageButtonfont);
		imageButtonshape = (ImageButton) findViewById(R.id.imageButtonshape);
		imm = (ImageView) findViewById(R.id.imm);

		imshape = (ImageView) findViewById(R.id.imshape);

		editText = (TextView) findViewById(R.id.textView1);

		// The panels start hidden: rl1 receives the colour strip, fl the font strip, seeklayoutm
		// holds the opacity bar and horizontallistviewlayout the shape list.
		rl1 = (LinearLayout) findViewById(R.id.rl);
		rl1.setVisibility(View.GONE);

		fl = (LinearLayout) findViewById(R.id.fl);
		fl.setVisibility(View.GONE);
		seeklayoutm = (LinearLayout) findViewById(R.id.seeklayoutm);
		seeklayoutm.setVisibility(View.GONE);
		barOpacity = (SeekBar) findViewById(R.id.opacitym);

		_root = (ViewGroup) findViewById(R.id.root);
		horizontallistviewlayout = (LinearLayout) findViewById(R.id.horizontallistviewlayout);
		horizontallistviewlayout.setVisibility(View.GONE);
		listview = (HorizontalListView) findViewById(R.id.listview);
		cimgname = new Constants_imgeName();

		// The adapter is built over the shape image resource ids, so the clicked position indexes
		// the same array used below to set imshape.
		listadapter = new Listadapter(monogram_page_activity.this,
				cimgname.str_imgaeshape);
		listview.setAdapter(listadapter);
		listview.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> adapterView, View view,
					int position, long id) {
				// The shape changes on every click; only the ad reload is limited to every second
				// click.
				if (addcounter == 1) {
					check_add(position);
					addcounter = 0;
				} else {
					addcounter++;
				}
				imshape.setImageResource(cimgname.str_imgaeshape[position]);

			}
		});

		/**************** Set text font **************/

		TypedArray tf = getResources().obtainTypedArray(R.array.font);

		fontButtons = new Button[tf.length()];

		fl1 = new LinearLayout(this);
		sv = new HorizontalScrollView(this);

		// Each entry of R.array.font is an asset path. A Typeface is created per button and
		// captured as tl, so a click applies exactly that face to the text.
		for (int k = 0; k < tf.length(); k++) {

			fontButtons[k] = new Button(this);

			LayoutParams params = new LinearLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

			fontButtons[k].setLayoutParams(params);
			fontButtons[k].setText("ABC");
			fontButtons[k].setGravity(Gravity.CENTER);
			fontButtons[k].setTextColor(Color.WHITE);
			fontButtons[k].setBackgroundColor(getResources().getColor(
					R.color.bgpattern));
			// The button id is the font index k.
			fontButtons[k].setId(k);
			final Typeface tl = Typeface.createFromAsset(getAssets(),
					tf.getString(k));
			fontButtons[k].setTypeface(tl);
			fontButtons[k].setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					if (addcounter1 == 1) {
						check_add(v.getId());
						addcounter1 = 0;
					} else {
						addcounter1++;
					}

					editText.setTypeface(tl);
				}
			});

			fl1.addView(fontButtons[k]);

			sum = sum + 100;
		}
		// The array can be recycled here because the click listeners keep their own Typeface and
		// never read tf.
		tf.recycle();
		sv.addView(fl1);
		fl.addView(sv);

		/**************************************/

		/**************** Color **************/

		sv = new HorizontalScrollView(this);
		rl2 = new LinearLayout(this);

		// ta is kept and not recycled because the colour listeners call ta.getColor(v.getId()) at
		// click time, with the button id equal to the array index.
		final TypedArray ta = getResources().obtainTypedArray(R.array.colors);

		colorButtons = new Button[ta.length()];

		// The loop starts at j = 1, so the first entry of the colours array gets no button and
		// colorButtons[0] is left null. Button j maps back to entry j.
		for (j = 1; j < ta.length(); j++) {

			colorButtons[j] = new Button(this);

			LayoutParams params = new LinearLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

			// The swatch sizes are raw pixels, since LayoutParams takes pixels: 60 by 60 with a 3
			// pixel left gap.
			params.leftMargin = 3;
			params.width = 60;
			params.height = 60;
			colorButtons[j].setText("");
			colorButtons[j].setId(j);
			// An entry that holds no color gives a transparent background.
			colorButtons[j].setBackgroundColor(ta.getColor(j, Color.TRANSPARENT));
			colorButtons[j].setLayoutParams(params);
			colorButtons[j].setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Log.d("Buttoon", "" + v.getId());
					// In shape mode the colour tints imshape through a colour filter; in text mode
					// it becomes the text colour. Each mode uses its own counter.
					if (check.equals("s")) {

						if (addcounter2 == 1) {
							check_add(v.getId());
							addcounter2 = 0;
						} else {
							addcounter2++;
						}
						imshape.setColorFilter(ta.getColor(v.getId(), Color.TRANSPARENT));
					}

					else if (check.equals("f")) {
						if (addcounter3 == 1) {
							check_add(v.getId());
							addcounter3 = 0;
						} else {
							addcounter3++;
						}
						editText.setTextColor(ta.getColor(v.getId(), Color.TRANSPARENT));
					}

				}
			});

			rl2.addView(colorButtons[j]);

			sum = sum + 100;
		}
		sv.addView(rl2);
		rl1.addView(sv);

		/****************************************/

		// set File

		foldername = getResources().getString(R.string.app_name);

		sdCardDirectory = Environment.getExternalStorageDirectory();
		// The base image is read from <external storage>/<app_name>/ERASER.PNG. If the file cannot
		// be decoded, decodeFile returns null and imm shows no bitmap.
		file = new File(sdCardDirectory + "/"
				+ getResources().getString(R.string.app_name) + "/",
				"ERASER.PNG");

		// Shows the design as Pageing_Activity saved it, with its colours and opacity.
		imm.setImageBitmap(BitmapFactory.decodeFile(file.getAbsolutePath()));

		// Button click events

		imageButtonmback.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Closes only this screen and returns to the activity that started it.
				finish();
			}
		});

		imm.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				// Both layouts are looked up again on each tap, not kept in fields.
				RelativeLayout lin = (RelativeLayout) findViewById(R.id.linearLayout1);
				RelativeLayout rlbottom = (RelativeLayout) findViewById(R.id.rlbottom);
				// In text mode each panel flips between GONE and VISIBLE, except the shape list,
				// which ends GONE from either state. For example, a first tap after the font
				// button hides the fonts, colours and opacity bar, and a second tap shows them
				// again.
				if (check.equals("f")) {
					if (fl.getVisibility() == View.GONE) {
						fl.setVisibility(View.VISIBLE);
					} else if (fl.getVisibility() == View.VISIBLE) {
						fl.setVisibility(View.GONE);
					}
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
					if (horizontallistviewlayout.getVisibility() == View.GONE) {
						horizontallistviewlayout.setVisibility(View.GONE);
					} else if (horizontallistviewlayout.getVisibility() == View.VISIBLE) {
						horizontallistviewlayout.setVisibility(View.GONE);
					}
					if (rlbottom.getVisibility() == View.GONE) {
						rlbottom.setVisibility(View.VISIBLE);
					} else if (rlbottom.getVisibility() == View.VISIBLE) {
						rlbottom.setVisibility(View.GONE);
					}
					if (seeklayoutm.getVisibility() == View.GONE) {
						seeklayoutm.setVisibility(View.VISIBLE);
					} else if (seeklayoutm.getVisibility() == View.VISIBLE) {
						seeklayoutm.setVisibility(View.GONE);
					}
				}
				// In shape mode the font strip ends GONE from either state, while the other
				// panels, the shape list included, flip visibility on each tap.
				if (check.equals("s")) {
					if (fl.getVisibility() == View.GONE) {
						fl.setVisibility(View.GONE);
					} else if (fl.getVisibility() == View.VISIBLE) {
						fl.setVisibility(View.GONE);
					}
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
					if (horizontallistviewlayout.getVisibility() == View.GONE) {
						horizontallistviewlayout.setVisibility(View.VISIBLE);
					} else if (horizontallistviewlayout.getVisibility() == View.VISIBLE) {
						horizontallistviewlayout.setVisibility(View.GONE);
					}
					if (rlbottom.getVisibility() == View.GONE) {
						rlbottom.setVisibility(View.VISIBLE);
					} else if (rlbottom.getVisibility() == View.VISIBLE) {
						rlbottom.setVisibility(View.GONE);
					}
					if (seeklayoutm.getVisibility() == View.GONE) {
						seeklayoutm.setVisibility(View.VISIBLE);
					} else if (seeklayoutm.getVisibility() == View.VISIBLE) {
						seeklayoutm.setVisibility(View.GONE);
					}
				}

			}

		});

		imageButtontext.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				Log.e("sadas", "Testaddtext");

				inflateEditRow("");
			}

		});

		imageButtonshape.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				// Shows the shape list, colours and opacity bar, hides the font strip, and points
				// colour and opacity at imshape.
				horizontallistviewlayout.setVisibility(View.VISIBLE);

				rl1.setVisibility(View.VISIBLE);
				seeklayoutm.setVisibility(View.VISIBLE);

				fl.setVisibility(View.GONE);
				check = "s";

			}

		});

		imageButtonfont.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				String ss = editText.getText().toString();
				Log.d("sfdgdfgdf", ss);
				// Font mode requires text. With no text yet, a toast appears and the mode stays
				// unchanged. Text set by the dialog always ends with a space, so after the first
				// entry this check passes.
				if (ss.equals("")) {
					Toast.makeText(getApplicationContext(), "Please Add Text",
							Toast.LENGTH_SHORT).show();
				} else {
					seeklayoutm.setVisibility(View.VISIBLE);

					rl1.setVisibility(View.VISIBLE);
					fl.setVisibility(View.VISIBLE);
					horizontallistviewlayout.setVisibility(View.GONE);
					check = "f";
				}

			}

		});

		/******************************* Opacity *********************************/
		barOpacity.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
			}

			@SuppressLint("NewApi")
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress,
					boolean fromUser) {
				// The raw progress is used in both branches: in shape mode it goes straight to
				// ImageView.setAlpha(int), which takes 0 to 255.
				int alpha = barOpacity.getProgress();

				if (check.equals("s")) {
					imshape.setAlpha(alpha);

				}
				if (check.equals("f")) {

					// Text alpha is scaled to 0..1 against the bar's maximum; for example,
					// progress 50 of max 100 gives 0.5.
					editText.setAlpha(((float) barOpacity.getProgress())
							/ seekBar.getMax());
				}

			}
		});

		imageButtonsave.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				// Opening the save dialog also reloads the interstitial, which displayInterstitial
				// shows once loaded.
				interstitial.loadAd(ad);
				AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
						context);

				// set dialog message
				alertDialogBuilder
						.setMessage("All Customize Monogram Maker")
						.setCancelable(false)
						.setPositiveButton("Save",
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,
											int id) {
										save_Image();
									}

								})

						.setNeutralButton("Share",
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,
											int id) {
										// Share renders frame_l through its drawing cache and
										// compresses it in memory as a JPEG at quality 100.
										RelativeLayout frm_l = (RelativeLayout) findViewById(R.id.frame_l);
										frm_l.setDrawingCacheEnabled(true);
										Bitmap bitmap = frm_l.getDrawingCache();
										Intent share = new Intent(
												Intent.ACTION_SEND);
										share.setType("image/jpeg");
										ByteArrayOutputStream bytes = new ByteArrayOutputStream();
										bitmap.compress(
												Bitmap.CompressFormat.JPEG, 100,
												bytes);

										// The JPEG is written to a fixed name at the root of
										// external storage, so each share replaces the previous
										// file.
										File f = new File(
												Environment
														.getExternalStorageDirectory()
														+ File.separator
														+ "HD-Wallpaper.jpg");
										try {
											f.createNewFile();
											FileOutputStream fo = new FileOutputStream(
													f);
											try {
												fo.write(bytes.toByteArray());
											} finally {
												fo.close();
											}
										} catch (IOException e) {
											e.printStackTrace();
											Toast.makeText(getApplicationContext(),
													"Error during image sending",
													Toast.LENGTH_LONG).show();
											// On a write failure the toast is shown and no share
											// intent is started.
											return;
										}

										// The stream URI is a fixed path string, not derived from
										// f.
										share.putExtra(Intent.EXTRA_STREAM,
												Uri.parse("file:///sdcard/HD-Wallpaper.jpg"));
										startActivity(Intent.createChooser(
												share, "Share Image"));
									}

								})

						.setNegativeButton("Cancel",
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,
											int id) {
										// if this button is clicked, just close
										// the dialog box and do nothing
										dialog.cancel();

									}
								});

				// create alert dialog
				AlertDialog alertDialog = alertDialogBuilder.create();

				// show it
				alertDialog.show();

			}

		});

	}

	// shows a dialog to enter the monogram text

	private void inflateEditRow(String name) {

		// A new dialog is built on each call and edit_changetext is reassigned to its field, so
		// the field always points at the latest dialog.
		final Dialog dialog = new Dialog(context);
		dialog.setContentView(R.layout.addtext);
		dialog.setTitle("Edit Text");

		edit_changetext = (EditText) dialog
				.findViewById(R.id.edit_changetext);

		Button img_btn_text_done = (Button) dialog
				.findViewById(R.id.img_btn_text_done);

		img_btn_text_done.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Empty input keeps the dialog open with a toast. Otherwise the text plus a
				// trailing space replaces the monogram text and the dialog closes.
				if (edit_changetext.getText().toString().equals("")) {
					Toast.makeText(getApplicationContext(),
							"Please Enter Text", Toast.LENGTH_SHORT).show();
				} else {
					editText.setText(edit_changetext.getText() + " ");
					System.out.println("" + edit_changetext.getText());

					dialog.dismiss();
				}

			}
		});

		Button img_btn_text_cancel = (Button) dialog
				.findViewById(R.id.img_btn_text_cancel);
		img_btn_text_cancel.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				System.out.println("dialog font cancel clicked...");
				dialog.dismiss();
			}
		});

		dialog.show();

		System.out.println("COUNT>>>" + _root.getChildCount());

	}

	public void save_Image() {

		// The same drawing-cache capture of frame_l is used for sharing, so the saved image
		// matches what is on screen.
		RelativeLayout frm_l = (RelativeLayout) findViewById(R.id.frame_l);
		frm_l.setDrawingCacheEnabled(true);
		Bitmap cbitmap = frm_l.getDrawingCache();

		String root = Environment
				.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
				.toString();
		String appName = getResources().getString(R.string.app_name);
		System.out.println(root + " Root value in saveImage Function");
		// Images go to Pictures/<app_name>, and the folder is created on first save.
		File myDir = new File(root + "/" + appName);
		if (!myDir.exists())
			myDir.mkdirs();
		Random generator = new Random();
		// n is between 0 and 9999, so a repeated number writes over an earlier Image-n.jpg.
		int n = generator.nextInt(10000);
		String iname = "Image-" + n + ".jpg";
		File file = new File(myDir, iname);

		boolean success = false;
		try {
			FileOutputStream out = new FileOutputStream(file);
			try {
				cbitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
				out.flush();
			} finally {
				out.close();
			}
			// success is set only after compress, flush and close all complete without an
			// exception.
			success = true;
		} catch (Exception e1) {
			e1.printStackTrace();
		}

		if (success) {
			System.out.println("this is path where stored.."
					+ Environment.getExternalStorageDirectory()
							.getAbsolutePath());
			Toast.makeText(getApplicationContext(),
					"HD Wallpaper saved Successfully", Toast.LENGTH_LONG)
					.show();

		} else {
			Toast.makeText(getApplicationContext(), "Error during image sending",
					Toast.LENGTH_LONG).show();
		}
		// The media scan is requested whether or not the write succeeded, so a saved file appears
		// in the gallery.
		MediaScannerConnection.scanFile(this,
				new String[] { file.toString() }, null,
				new MediaScannerConnection.OnScanCompletedListener() {
					public void onScanCompleted(String path, Uri uri) {
						Log.i("ExternalStorage", "Scanned " + path + ":");
						Log.i("ExternalStorage", "-> uri=" + uri);
					}
				});

		// listFiles() returns null if myDir cannot be listed.
		File[] images = myDir.listFiles();
		int numberOfImages = images == null ? 0 : images.length;
		// This toast shows the app name; the image count is only printed to standard output.
		Toast.makeText(getApplicationContext(), appName, Toast.LENGTH_SHORT)
				.show();
		System.out.println("Total images in Folder " + numberOfImages);

	}

	// called on every second click on a shape, font or color; the reloaded
	// interstitial is shown once it has loaded
	public void check_add(int pos) {
		interstitial.loadAd(ad);

	}

	public void displayInterstitial() {
		// The isLoaded guard makes the call do nothing until a load has finished, which is why
		// onAdLoaded is where it takes effect.
		if (interstitial.isLoaded()) {
			interstitial.show();

		}
	}

}
