/*
 * Fills the card screen from the Intent's extras. keys and views are parallel arrays, so keys[i]
 * names the extra whose string goes into the TextView views[i]. The loop walks them once in
 * onCreate.
 */
package com.galberel.yugiohcard;

import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.widget.TextView;

/**
 * Shows the card made in MainMenu: each value of the Bundle that Generate sends, one TextView a
 * value.
 */
public class MainActivity extends ActionBarActivity
{
	// The keys MainMenu puts in its bundle, in the order of the TextViews below.
	static final String[] keys = {"keyCardType", "keyProperty", "keyLevel", "keyRarity", "keyCardName",
			"keyCirculation", "keySetIdName", "keySetIdNumber", "keyMonsterType", "keyDescription",
			"keyCardAtt", "keyCardDef", "keyCreator", "keyYear", "keySerialNumber"};
	/**
	 * Must keep the same length and order as keys: the loop runs to keys.length, so a shorter
	 * array throws, and a reordered one shows values under the wrong labels.
	 */
	static final int[] views = {R.id.tvCardType, R.id.tvProperty, R.id.tvLevel, R.id.tvRarity, R.id.tvCardName,
			R.id.tvCirculation, R.id.tvSetIdName, R.id.tvSetIdNumber, R.id.tvMonsterType, R.id.tvDescription,
			R.id.tvCardAtt, R.id.tvCardDef, R.id.tvCreator, R.id.tvYear, R.id.tvSerialNumber};

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		//get the values from the bundle
		Bundle basket = getIntent().getExtras();
		for (int i = 0; i < keys.length; i++)
		{
			TextView tv = (TextView) findViewById(views[i]);
			// A key missing from the bundle gives null, which TextView shows as empty text. An
			// Intent with no extras leaves basket null and fails here.
			tv.setText(basket.getString(keys[i]));
		}
	}
}
