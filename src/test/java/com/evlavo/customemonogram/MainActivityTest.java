/*
 * Checks the hand-off from the home grid to the pattern screen. The tapped position must land in
 * GlobalVariables, and the started intent must target Pageing_Activity with ID "Abstract". The
 * screen built from that intent must then show the design at the same index.
 */
package com.evlavo.customemonogram;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.GridView;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Test
	public void pickingADesignOpensThePatternScreenOnIt() {
		MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
		GridView gridview = (GridView) home.findViewById(R.id.gridview);
		// Position 1 is the second design, so the last check expects str_imgbig[1].
		gridview.performItemClick(gridview.getChildAt(1), 1, 1);

		assertEquals(Integer.valueOf(1), GlobalVariables.getImgno());
		Intent next = shadowOf(home).getNextStartedActivity();
		assertEquals(Pageing_Activity.class.getName(), next.getComponent().getClassName());
		assertEquals("Abstract", next.getStringExtra("ID"));
		Pageing_Activity pattern = Robolectric.buildActivity(Pageing_Activity.class, next)
				.setup().get();
		ImageView im = (ImageView) pattern.findViewById(R.id.im);
		assertEquals(new Constants_imgeName().str_imgbig[1],
				shadowOf(im.getDrawable()).getCreatedFromResId());
	}
}
