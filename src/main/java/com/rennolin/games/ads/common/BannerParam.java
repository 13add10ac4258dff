/*
 * Sizes a banner container, its icon and its two text lines on a BannerParam, scaling dp values by
 * AdSize.density. The caller must set paramIcon and both text views first, because setParam writes
 * into those objects and only params is replaced with a new one.
 */
package com.rennolin.games.ads.common;

import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rennolin.games.nads.service.AdConfigService;

public class BannerParam {

	public RelativeLayout.LayoutParams params;
	public ViewGroup.LayoutParams paramIcon;
	public TextView adTitleTextView;
	public TextView adDescTextView;

	public static void setParam(BannerParam param) {

		// Style 0 uses a fixed 320x50 dp banner; other styles fill the parent width with
		// height chosen by AdSize.adSize.
		if (AdConfigService.banner_style == 0) {

			param.params = new RelativeLayout.LayoutParams((int) (320 * AdSize.density), (int) (50 * AdSize.density));
			// The icon is 8 dp shorter than the banner in every branch: a 50 dp banner gets a 42
			// dp icon, which at density 2.0 is 100 and 84 pixels.
			param.paramIcon.height = (int) (42 * AdSize.density);
			param.paramIcon.width = (int) (42 * AdSize.density);
			// The one-argument setTextSize takes its value in sp, so text follows the user's font
			// scale.
			param.adTitleTextView.setTextSize(12);
			param.adDescTextView.setTextSize(10);

		} else {

			switch (AdSize.adSize) {
				case ADSIZE_UNIT_728:
					param.params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, (int) (90 * AdSize.density));
					param.paramIcon.height = (int) (82 * AdSize.density);
					param.paramIcon.width = (int) (82 * AdSize.density);
					param.adTitleTextView.setTextSize(16);
					param.adDescTextView.setTextSize(14);

					break;

				case ADSIZE_UNIT_468:
					param.params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, (int) (60 * AdSize.density));
					param.paramIcon.height = (int) (52 * AdSize.density);
					param.paramIcon.width = (int) (52 * AdSize.density);
					param.adTitleTextView.setTextSize(14);
					param.adDescTextView.setTextSize(12);
					break;
				// Any other AdSize value takes the 50 dp height of style 0, but at full width.
				default:
					param.params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, (int) (50 * AdSize.density));
					param.paramIcon.height = (int) (42 * AdSize.density);
					param.paramIcon.width = (int) (42 * AdSize.density);
					param.adTitleTextView.setTextSize(12);
					param.adDescTextView.setTextSize(10);
					break;

			}
		}

	}
}
