/*
 * Exercises the monogram editor, built without an intent. It covers the shape strip with its tint
 * and opacity, the text dialog with its empty-input rule, the font panel that needs text first,
 * the panels toggled by a tap on the image, and the three buttons of the save dialog. Helpers
 * drive both dialogs through their views, and the checks read the activity's public fields.
 */
package com.evlavo.customemonogram;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Typeface;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class monogram_page_activityTest {
	private monogram_page_activity editor;
	private int red;

	@Before
	public void openEditor() {
		editor = Robolectric.buildActivity(monogram_page_activity.class).setup().get();
		red = editor.getResources().obtainTypedArray(R.array.colors).getColor(3, 0);
	}

	/**
	 * Opens the text dialog, types the text and presses done. The dialog is returned so the caller
	 * can check whether it closed.
	 */
	private Dialog enterText(String text) {
		editor.imageButtontext.performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		((EditText) dialog.findViewById(R.id.edit_changetext)).setText(text);
		dialog.findViewById(R.id.img_btn_text_done).performClick();
		return dialog;
	}

	/**
	 * Presses one save-dialog button and drains the main looper so posted work finishes. Every
	 * button must close the dialog.
	 */
	private void pressInSaveDialog(int button) {
		editor.imageButtonsave.performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		dialog.getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
	}

	@Test
	public void tappedShapeIsShownTintedAndFaded() {
		editor.imageButtonshape.performClick();
		assertEquals(View.VISIBLE, editor.horizontallistviewlayout.getVisibility());
		// The second shape in the strip is position 1, so the image must come from
		// str_imgaeshape[1].
		editor.listview.getChildAt(1).performClick();
		assertEquals(new Constants_imgeName().str_imgaeshape[1],
				shadowOf(editor.imshape.getDrawable()).getCreatedFromResId());

		editor.colorButtons[3].performClick();
		assertEquals(new PorterDuffColorFilter(red, PorterDuff.Mode.SRC_ATOP),
				editor.imshape.getColorFilter());
		editor.barOpacity.setProgress(100);
		assertEquals(100, editor.imshape.getImageAlpha());
		// In shape mode the opacity bar fades only the shape, and the text keeps alpha 1.
		assertEquals(1f, editor.editText.getAlpha(), 0f);
	}

	@Test
	public void textDialogRefusesEmptyTextAndAddsASpace() {
		Dialog dialog = enterText("");
		// Empty text keeps the dialog open and shows a toast.
		assertEquals("Please Enter Text", ShadowToast.getTextOfLatestToast());
		assertTrue(dialog.isShowing());

		dialog = enterText("AB");
		// Accepted text gets one trailing space, so "AB" becomes "AB ".
		assertEquals("AB ", editor.editText.getText().toString());
		assertFalse(dialog.isShowing());
	}

	@Test
	public void fontPanelNeedsTextThenSetsTheFontColourAndOpacityOfTheText() {
		editor.imageButtonfont.performClick();
		// Without text, the font panel refuses to open and fl stays gone.
		assertEquals("Please Add Text", ShadowToast.getTextOfLatestToast());
		assertEquals(View.GONE, editor.fl.getVisibility());

		enterText("AB");
		editor.imageButtonfont.performClick();
		assertEquals(View.VISIBLE, editor.fl.getVisibility());
		Typeface before = editor.editText.getTypeface();
		editor.fontButtons[2].performClick();
		assertNotEquals(before, editor.editText.getTypeface());
		// fontButtons[2] swaps in a different typeface whose style is plain.
		assertEquals(Typeface.NORMAL, editor.editText.getTypeface().getStyle());

		editor.colorButtons[3].performClick();
		assertEquals(red, editor.editText.getCurrentTextColor());
		// In font mode a colour goes to the text and leaves the shape unfiltered.
		assertEquals(null, editor.imshape.getColorFilter());
		editor.barOpacity.setProgress(51);
		// Text alpha is progress over 255: 51 / 255 = 0.2.
		assertEquals(0.2f, editor.editText.getAlpha(), 0.001f);
	}

	@Test
	public void tapOnTheImageTogglesThePanelsOfTheModeAndBackCloses() {
		View header = editor.findViewById(R.id.linearLayout1);
		editor.imageButtonshape.performClick();
		// After the shape button, one tap hides the header, the strip and seeklayoutm. A second
		// tap restores the header, the strip and rl1.
		editor.imm.performClick();
		assertEquals(View.GONE, header.getVisibility());
		assertEquals(View.GONE, editor.horizontallistviewlayout.getVisibility());
		assertEquals(View.GONE, editor.seeklayoutm.getVisibility());
		editor.imm.performClick();
		assertEquals(View.VISIBLE, header.getVisibility());
		assertEquals(View.VISIBLE, editor.horizontallistviewlayout.getVisibility());
		assertEquals(View.VISIBLE, editor.rl1.getVisibility());

		editor.imageButtonmback.performClick();
		assertTrue(editor.isFinishing());
	}

	@Test
	public void saveWritesAJpegAndShareSendsOne() {
		pressInSaveDialog(DialogInterface.BUTTON_POSITIVE);
		File folder = new File(Environment.getExternalStoragePublicDirectory(
				Environment.DIRECTORY_PICTURES), "Custom Monogram");
		// Positive writes one file, named "Image-" plus digits and ".jpg", into Pictures/Custom
		// Monogram.
		assertEquals(1, folder.listFiles().length);
		assertTrue(folder.listFiles()[0].getName().matches("Image-\\d+\\.jpg"));
		assertTrue(ShadowToast.showedToast("HD Wallpaper saved Successfully"));

		// Neutral writes HD-Wallpaper.jpg at the storage root and sends it through a chooser that
		// wraps an image/jpeg ACTION_SEND.
		pressInSaveDialog(DialogInterface.BUTTON_NEUTRAL);
		assertTrue(new File(Environment.getExternalStorageDirectory(), "HD-Wallpaper.jpg")
				.length() > 0);
		Intent chooser = shadowOf(editor).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("image/jpeg", send.getType());

		pressInSaveDialog(DialogInterface.BUTTON_NEGATIVE);
		// Negative only closes the dialog and starts nothing.
		assertEquals(null, shadowOf(editor).getNextStartedActivity());
	}

	@Test
	public void saveWhereTheFolderCannotBeMadeShowsTheError() throws Exception {
		File pictures = Environment.getExternalStoragePublicDirectory(
				Environment.DIRECTORY_PICTURES);
		pictures.mkdirs();
		// A plain file takes the folder's name, so the folder cannot be made and saving must show
		// the error toast.
		assertTrue(new File(pictures, "Custom Monogram").createNewFile());

		pressInSaveDialog(DialogInterface.BUTTON_POSITIVE);
		assertTrue(ShadowToast.showedToast("Error during image sending"));
	}
}
