/*
 * Sets the about layout as the whole screen; the activity keeps no state and handles no input.
 */
package com.galberel.yugiohcard;

import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;

/**
 * About screen, opened from MainMenu's options menu.
 */
public class About extends ActionBarActivity
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about);
	}
}
