package com.evlavo.customemonogram;

/**
 * Drawables of the designs (str_imgbig) and of the overlay shapes (str_imgaeshape).
 */
public class Constants_imgeName {
	/**
	 * Home-screen grid positions index this array, so keep its order.
	 */
	public int[] str_imgbig = { R.drawable.design_blue, R.drawable.design_red,
			R.drawable.design_yellow };
	public int[] str_imgaeshape = { R.drawable.shape_circle,
			R.drawable.shape_square, R.drawable.shape_triangle };
}
