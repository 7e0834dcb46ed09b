/*
 * A title text view whose click handler is a TitleClickListener, adapted into an OnClickListener
 * that replaces any earlier one. Passing a null listener throws at once, because a bound method
 * reference checks its receiver when it is created.
 */
package com.veltania.shift.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

public class TitleView extends TextView {

    public interface TitleClickListener {
        void onTitleClick(View v);
    }

    public TitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTitle(String title) {
        setText(title);
    }

    public void setOnTitleClickListener(TitleClickListener listener) {
        setOnClickListener(listener::onTitleClick);
    }
}
