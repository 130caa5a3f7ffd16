// Stand-in for the Millennial Media ad SDK, which no registry serves: an empty banner view that
// layouts can inflate and that fetches no ad.
package com.millennialmedia.android;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class MMAdView extends View
{
	public MMAdView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	public void setMMRequest(MMRequest request)
	{
	}

	public void getAd()
	{
	}
}
