/*
 * Drives the pattern screen under Robolectric through its public buttons and views. In pattern
 * mode a colour tints the image, and in background mode it fills the image's background. The
 * opacity bar sets the image alpha, and a tap on the image hides and restores the panels. Done
 * writes the coloured design to a file and opens the monogram editor on it.
 */
package com.evlavo.customemonogram;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class Pageing_ActivityTest {
	private Pageing_Activity pattern;
	private ImageView im;
	private int red;

	@Before
	public void openPatternScreen() {
		// the splash makes the app folder, and the home screen stores the picked design
		new File(Environment.getExternalStorageDirectory(), "Custom Monogram").mkdir();
		GlobalVariables.setImgno(0);
		Intent intent = new Intent().putExtra("ID", "Abstract");
		// The intent carries only the ID extra; the design comes from index 0, set just above.
		pattern = Robolectric.buildActivity(Pageing_Activity.class, intent).setup().get();
		im = (ImageView) pattern.findViewById(R.id.im);
		// Reads entry 3 of the colors array, the same index as colorButtons[3], so the expected
		// colour follows the resource.
		red = pattern.getResources().obtainTypedArray(R.array.colors).getColor(3, 0);
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void doneSavesTheColouredDesignAndTheEditorShowsIt() {
		pattern.colorButtons[3].performClick();
		pattern.imageButtondone.performClick();

		File saved = new File(Environment.getExternalStorageDirectory(),
				"Custom Monogram/ERASER.PNG");
		Bitmap bitmap = BitmapFactory.decodeFile(saved.getPath());
		// After colour 3 is picked in pattern mode, the saved image must carry that colour at its
		// centre.
		assertEquals(red, bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2));
		Intent next = shadowOf(pattern).getNextStartedActivity();
		assertEquals(monogram_page_activity.class.getName(), next.getComponent().getClassName());
		monogram_page_activity editor = Robolectric
				.buildActivity(monogram_page_activity.class, next).setup().get();
		Bitmap shown = ((BitmapDrawable) editor.imm.getDrawable()).getBitmap();
		// sameAs compares size, config and pixels, so the editor must show exactly what done
		// wrote.
		assertTrue(shown.sameAs(bitmap));
	}

	@Test
	public void coloursTintInPatternModeAndFillInBackgroundMode() {
		pattern.colorButtons[3].performClick();
		// In pattern mode a colour becomes a SRC_ATOP filter, which tints only the drawn pixels of
		// the design.
		assertEquals(new PorterDuffColorFilter(red, PorterDuff.Mode.SRC_ATOP), im.getColorFilter());

		pattern.imageButtonbackground.performClick();
		pattern.colorButtons[7].performClick();
		int blue = pattern.getResources().obtainTypedArray(R.array.colors).getColor(7, 0);
		assertEquals(blue, ((ColorDrawable) im.getBackground()).getColor());
		// Background mode leaves the earlier tint in place; colour 7 reaches only the background.
		assertEquals(new PorterDuffColorFilter(red, PorterDuff.Mode.SRC_ATOP), im.getColorFilter());
	}

	@Test
	public void opacityBarSetsTheAlpha() {
		pattern.imageButtonopacity.performClick();
		assertEquals(View.VISIBLE, pattern.seeklayout.getVisibility());
		assertEquals(View.GONE, pattern.rl1.getVisibility());
		pattern.barOpacity.setProgress(100);
		// Progress maps straight onto image alpha, so 100 gives alpha 100 out of 255.
		assertEquals(100, im.getImageAlpha());
	}

	@Test
	public void tapOnTheImageTogglesThePanelsAndBackCloses() {
		View header = pattern.findViewById(R.id.linearLayout1);
		View footer = pattern.findViewById(R.id.rlbottom);
		// One tap hides the header, rl1 and the footer, and a second tap shows all three again.
		im.performClick();
		assertEquals(View.GONE, header.getVisibility());
		assertEquals(View.GONE, pattern.rl1.getVisibility());
		assertEquals(View.GONE, footer.getVisibility());
		im.performClick();
		assertEquals(View.VISIBLE, header.getVisibility());
		assertEquals(View.VISIBLE, pattern.rl1.getVisibility());
		assertEquals(View.VISIBLE, footer.getVisibility());

		pattern.imageButtonback.performClick();
		assertTrue(pattern.isFinishing());
	}
}
