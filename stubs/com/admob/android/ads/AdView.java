// Stand-in for the ad SDK's AdView: an empty view that takes UU's settings and fetches no ads.
package com.admob.android.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {

	public AdView(Context context) {
		super(context);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// No ad is fetched, so the view takes no height from the story above it.
		setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), 0);
	}

	public void setRequestInterval(int seconds) {
	}

	public void setPrimaryTextColor(int color) {
	}

	public void setSecondaryTextColor(int color) {
	}

	public void requestFreshAd() {
	}

}
