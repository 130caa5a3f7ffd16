// Stand-in for the Millennial Media ad SDK, which no registry serves: it only lets MainMenu's calls run.
package com.millennialmedia.android;

import android.content.Context;

public final class MMSDK
{
	public static void initialize(Context context)
	{
	}
}
