// Stand-in for the ad service's banner view: no ad is fetched; loadAd shows a plain placeholder banner.
package com.google.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

public class AdView extends TextView {

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void loadAd(AdRequest request) {
		setText("Ad");
		setGravity(Gravity.CENTER);
		setTextColor(Color.BLACK);
		setBackgroundColor(Color.LTGRAY);
		// Fixed 50 dp (100 px at 320 dpi); the real AdView sizes itself from its AdSize.
		setMinHeight(50 * getResources().getDisplayMetrics().densityDpi / 160);
	}
}
