/*
 * Lays out the design grid from Constants_imgeName.str_imgbig, so grid positions match indexes
 * into that array. A tap records the index and then starts the next screen.
 */
package com.evlavo.customemonogram;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.GridView;

/**
 * Home screen: the designs; a pick opens Pageing_Activity on it.
 */
public class MainActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		GridView gridview = (GridView) findViewById(R.id.gridview);
		gridview.setAdapter(new Listadapter(this,
				new Constants_imgeName().str_imgbig));
		gridview.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> adapterView, View view,
					int position, long id) {
				// The intent below carries only the ID extra, so the chosen design index travels
				// through GlobalVariables and must be stored before the start; tapping the second
				// cell stores 1.
				GlobalVariables.setImgno(position);
				Intent i = new Intent(MainActivity.this, Pageing_Activity.class);
				i.putExtra("ID", "Abstract");
				startActivity(i);
			}
		});
	}
}
