// Stand-in for the AdView banner SDK (com.kyview), which can't be had here: a plain view that
// takes the banner's place in a screen's adLayout and fetches no ad.
package com.kyview;

import android.app.Activity;
import android.widget.TextView;

public class AdViewLayout extends TextView {
	public AdViewLayout(Activity activity, String key) {
		super(activity);
		setText("广告");
	}
}
