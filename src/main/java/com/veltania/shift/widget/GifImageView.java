/*
 * setImageSize writes into the existing layout params and then requests layout, so the view must
 * already have params, as it does after inflation into a parent; otherwise getLayoutParams() is
 * null.
 */
package com.veltania.shift.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class GifImageView extends ImageView {

    public GifImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setImageSize(int width, int height) {
        getLayoutParams().width = width;
        getLayoutParams().height = height;
        requestLayout();
    }
}
