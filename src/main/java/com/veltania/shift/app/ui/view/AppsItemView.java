/*
 * Fills one app row from an App, and the layout must contain iv_icon, tv_title and divider. A
 * clickable row opens AppDetailsActivity with the App as Gson JSON in the "json" extra; other rows
 * get no listener.
 */
package com.veltania.shift.app.ui.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.manager.Navigator;
import app.util.ImageLoader;

import com.google.gson.Gson;
import com.veltania.shift.app.entity.App;
import com.veltania.shift.app.ui.activity.AppDetailsActivity;
import com.xoox.app.R;

public class AppsItemView extends LinearLayout {

    public AppsItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void bind(App item, boolean isLast, boolean clickable) {
        ImageView iv = findViewById(R.id.iv_icon);
        // isEmpty treats null and "" alike, and both get the placeholder cover; when there is a
        // URL, the old image stays until the download arrives.
        if (TextUtils.isEmpty(item.getIcon())) {
            iv.setImageResource(R.drawable.recommend_gxiv_omhxl_ijwzgj_ffzsk_cover);
        } else {
            ImageLoader.getInstance().load(iv, item.getIcon());
        }
        ((TextView) findViewById(R.id.tv_title)).setText(item.getTitle());
        // Only the last row hides its divider, so no line trails after the list.
        findViewById(R.id.divider).setVisibility(isLast ? GONE : VISIBLE);
        setOnClickListener(clickable ? v -> Navigator.startActivity(AppDetailsActivity.class.getCanonicalName(), "json", new Gson().toJson(item)) : null);
    }
}
