/*
 * Feeds an AdapterView from an array of drawable ids: the count is the array length, each item is
 * its id, each item id is its position, and getView shows that drawable in an ImageView.
 */
package com.evlavo.customemonogram;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

/**
 * Shows one image a position, from the drawable ids it is given.
 */
public class Listadapter extends BaseAdapter {
	Context context;
	int[] images;

	public Listadapter(Context context, int[] images) {
		this.context = context;
		this.images = images;
	}

	public int getCount() {
		return images.length;
	}

	public Object getItem(int position) {
		return images[position];
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled view is reused, and only its image is reset.
		ImageView imageView = (ImageView) convertView;
		if (imageView == null) {
			imageView = new ImageView(context);
		}
		imageView.setImageResource(images[position]);
		return imageView;
	}
}
