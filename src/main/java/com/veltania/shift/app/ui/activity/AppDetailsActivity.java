/*
 * Shows the details of one App, passed as JSON in the "json" intent extra, and runs a start flow
 * from its button. onCreate and onNewIntent both go through loadAppFromIntent, which parses the
 * app, registers its icon and name with AppWindowManager, stores its id, icon and jump URL in
 * fields and fills the header views. initViews wires the title, the configured describe and tips
 * texts, the start button and a handle image placed beside that button after layout. The start
 * button requires login, then asks AdLoader for a post config and, when that carries an ad code,
 * shows an ActionDialog whose confirm action opens the app's jump URL or a configured fallback.
 * Because the dialog reads the fields at click time, a newer intent changes where it leads.
 */
package com.veltania.shift.app.ui.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.util.ConfigHelper;
import app.util.DensityUtil;
import app.util.ImageLoader;
import app.apps.ui.dialog.ActionDialog;
import app.manager.AppDefaults;
import app.manager.AppWindowManager;
import app.manager.Navigator;
import app.data.remote.AdLoader;
import app.data.remote.ConfigManager;
import app.data.notice.MessageToaster;
import app.widget.RoundOutlineProvider;
import app.account.login.LoginManager;
import app.stats.event.StatsTracker;
import lib.analytics.Analytics;

import com.veltania.shift.app.entity.App;
import com.veltania.shift.base.BaseActivity;
import com.veltania.shift.html.activity.HtmlActivity;
import com.veltania.shift.main.entity.AppsConfig;
import com.veltania.shift.mode.data.PostConfig;
import com.veltania.shift.mode.data.WindowAppInfo;
import com.veltania.shift.widget.GifImageView;
import com.veltania.shift.widget.TitleView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.xoox.app.R;

public class AppDetailsActivity extends BaseActivity {

    public static final String TAG = "AppDetailsActivity";
    /**
     * Written by loadAppFromIntent and read later by the start dialog's listener, so they always
     * reflect the most recently loaded intent.
     */
    public String appId;
    public String appIcon, jumpUrl;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_detail);
        loadAppFromIntent(getIntent());
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        loadAppFromIntent(intent);
    }

    private void loadAppFromIntent(Intent intent) {
        String json = intent.getStringExtra("json");
        // A missing or empty extra shows an error toast and closes the page without touching the
        // fields or views.
        if (TextUtils.isEmpty(json)) {
            MessageToaster.show("参数错误！");
            finish();
            return;
        }
        // The anonymous TypeToken subclass captures App as the target type for Gson.
        App app = new Gson().fromJson(json, new TypeToken<App>() {
        }.getType());
        WindowAppInfo windowAppInfo = new WindowAppInfo();
        windowAppInfo.setIcon(app.getIcon());
        windowAppInfo.setName(app.getTitle());
        // The app's icon and title are handed to AppWindowManager before the page views are
        // filled.
        AppWindowManager.getInstance().setAppInfo(windowAppInfo);

        appId = app.getId();
        appIcon = app.getIcon();
        jumpUrl = app.getJump_url();
        ((TextView) findViewById(R.id.tv_date)).setText(String.format(ConfigManager.getInstance().getTextConfig().getApp_text_update(), app.getDate()));
        ((TextView) findViewById(R.id.tv_people)).setText(String.format(ConfigManager.getInstance().getTextConfig().getApp_text_people(), app.getNumber()));
        ImageView iv = findViewById(R.id.iv_app_icon);
        TextView tvName = findViewById(R.id.tv_app_name);
        // setOutlineProvider exists only from API 21, so older devices keep square icon edges; the
        // radius is 6dp in pixels.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            iv.setOutlineProvider(new RoundOutlineProvider(DensityUtil.getInstance().dp2px(6.0F)));
        }
        // Category "2" shows this application's own name and launcher icon instead of the item's
        // title and icon.
        if ("2".equals(app.getItem_category())) {
            tvName.setText(AppDefaults.getInstance().getAppName());
            iv.setImageResource(R.drawable.ic_launcher);
        } else {
            // An empty icon URL falls back to a bundled cover drawable instead of calling the
            // image loader.
            if (TextUtils.isEmpty(app.getIcon())) {
                iv.setImageResource(R.drawable.recommend_gxiv_omhxl_ijwzgj_ffzsk_cover);
            } else {
                ImageLoader.getInstance().load(iv, app.getIcon());
            }
            tvName.setText(ConfigHelper.getInstance().formatText(app.getTitle()));
        }
        // Runs on every loaded intent, so onNewIntent records another page view.
        Analytics.getInstance().trackPage(TAG, null);
    }

    @Override
    public void initData() {

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void initViews() {
        TitleView titleView = findViewById(R.id.title_view);
        titleView.setTitle(ConfigManager.getInstance().getTextConfig().getApp_details_title());
        titleView.setOnTitleClickListener(new TitleView.TitleClickListener() {
            @Override
            public void onTitleClick(View v) {
                onBackPressed();
            }
        });
        AppsConfig appsConfig = ConfigHelper.getInstance().getSettings().getApp_config();
        // Without an app config the describe and tips views keep whatever the layout gives them.
        if (appsConfig != null) {
            ((TextView) findViewById(R.id.tv_describe)).setText(ConfigHelper.getInstance().formatText(appsConfig.getApp_describe()));
            ((TextView) findViewById(R.id.tv_tips)).setText(ConfigHelper.getInstance().formatText(appsConfig.getApp_tips()));
        }

        findViewById(R.id.btn_start).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When login is needed the flow stops after starting login; the user must tap
                // again afterwards.
                if (LoginManager.getInstance().needsLogin()) {
                    LoginManager.getInstance().startLogin();
                    return;
                }
                AdLoader.getInstance().loadPostConfig("6", 2, null).subscribe(new reactive.functions.Action<PostConfig>() {
                    @Override
                    public void call(PostConfig postData) {
                        // Nothing happens when the config is null, has no ad code, or the activity
                        // is already finishing, which avoids showing a dialog on a closing window.
                        if (postData != null && !TextUtils.isEmpty(postData.getAd_code()) && !isFinishing()) {
                            StatsTracker.getInstance().track("2", null);
                            // Any Throwable from building or showing the dialog is printed and
                            // dropped, so the tap just does nothing.
                            try {
                                ActionDialog.with(getContext()).setIcon(appIcon).setListener(new ActionDialog.ActionListener() {
                                    @Override
                                    public void onAction(int type) {
                                        // Only action type 1 is handled; every other type leaves
                                        // the page as it is.
                                        if (1 == type) {
                                            // 优先使用应用自身的跳转地址，否则使用综合配置
                                            if (!TextUtils.isEmpty(jumpUrl)) {
                                                if (Navigator.isExternalLink(jumpUrl)) {
                                                    Navigator.openLink(jumpUrl);
                                                } else {
                                                    Navigator.startActivity(HtmlActivity.class.getCanonicalName(), "url", jumpUrl);
                                                }
                                            } else {
                                                AppsConfig appsConfig = ConfigHelper.getInstance().getSettings().getApp_config();
                                                //有 下载地址，跳转下载
                                                if (appsConfig != null && (!TextUtils.isEmpty(appsConfig.getUrl()) || !TextUtils.isEmpty(appsConfig.getJump_url()))) {
                                                    if (!TextUtils.isEmpty(appsConfig.getUrl())) {
                                                        Navigator.startActivity(HtmlActivity.class.getCanonicalName(), "url", appsConfig.getUrl());
                                                    } else if (!TextUtils.isEmpty(appsConfig.getJump_url())) {
                                                        Navigator.openLink(appsConfig.getJump_url());
                                                    } else {
                                                        onBackPressed();
                                                    }
                                                } else {
                                                    // No app URL and no usable config URL: the page
                                                    // simply closes.
                                                    onBackPressed();
                                                }
                                            }
                                        }
                                    }
                                }).show();
                            } catch (Throwable e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
            }
        });
        //布局 绘制完成数据
        findViewById(R.id.btn_start).getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                View startBtn = findViewById(R.id.btn_start);
                // The listener removes itself on the first layout pass, so the handle is
                // positioned only once.
                startBtn.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                int[] location = new int[2];
                startBtn.getLocationInWindow(location);

                GifImageView handle = findViewById(R.id.handle);
                handle.setVisibility(View.VISIBLE);
                handle.setImageSize(DensityUtil.getInstance().dp2px(62.0F), ViewGroup.LayoutParams.WRAP_CONTENT);
                handle.setAdjustViewBounds(true);
                handle.setScaleType(ImageView.ScaleType.FIT_XY);
                // Right-aligns the 62dp handle with the button. Example: button at window x=100,
                // width 300, 62dp = 186px on a 3x screen gives x = 100 + 300 - 186 = 214.
                handle.setX(location[0] + startBtn.getMeasuredWidth() - DensityUtil.getInstance().dp2px(62.0F));
                // Places the handle a third of the way down the button; the integer division drops
                // any remainder, so a height of 100 gives an offset of 33.
                handle.setY(location[1] + startBtn.getMeasuredHeight() / 3);
                handle.setImageResource(R.drawable.ic_eeksq_gcqt_handel_beoy_tgit_static);
            }
        });
    }
}
