/*
 * Drives the real pages under Robolectric against an ApiServer started for each test on the
 * api_url port. Fetches finish on worker threads and post their results to the main looper, which
 * runs posted work only when it is idled. For that reason, every check that depends on a fetch
 * goes through waitFor or started(), and both of them idle the looper. The expected texts come
 * from stubs/data.json and from the app's resources and settings.
 */
package com.veltania.shift;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpServer;
import com.veltania.shift.app.ui.activity.AppDetailsActivity;
import com.veltania.shift.app.ui.activity.AppsActivity;
import com.veltania.shift.html.activity.HtmlActivity;
import com.xoox.app.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.StringJoiner;
import java.util.function.BooleanSupplier;

import app.account.login.LoginManager;
import app.util.DensityUtil;
import server.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class PagesTest {

    /**
     * The titles of category 101 in list order, joined the same way shown() joins rows.
     */
    private static final String APPS_101 = "天气助手\n记账本\n本机精选";

    private HttpServer server;

    @Before
    public void setUp() throws Exception {
        server = startServer();
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    /**
     * api_url must carry an explicit port, and a test that stops the server has to restart it on
     * that same port.
     */
    static HttpServer startServer() throws Exception {
        return ApiServer.start(Uri.parse(RuntimeEnvironment.getApplication().getString(R.string.api_url)).getPort());
    }

    /**
     * Polls up to 250 times at 20 ms each, about five seconds, idling the main looper after each
     * sleep. It returns the final state instead of failing, so callers assert on it or branch on
     * it.
     */
    static boolean waitFor(BooleanSupplier done) throws Exception {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return done.getAsBoolean();
    }

    /**
     * Every page gets a "title" extra of "热门" unless -Dtitle overrides it, and an override breaks
     * the first test; setup() brings the activity to the resumed and visible state.
     */
    static <T extends Activity> T open(Class<T> page, String key, String value) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), page).putExtra(key, value)
                .putExtra("title", System.getProperty("title", "热门"));
        return Robolectric.buildActivity(page, intent).setup().get();
    }

    /**
     * Returns the app at the given index in category 101 of stubs/data.json as JSON text, the same
     * form AppsItemView passes in "json".
     */
    private static String app(int index) throws Exception {
        return JsonParser.parseString(Files.readString(Path.of("stubs/data.json"))).getAsJsonObject()
                .getAsJsonObject("apps").getAsJsonArray("101").get(index).toString();
    }

    static String texts(Activity activity, int... ids) {
        StringJoiner texts = new StringJoiner(" ");
        for (int id : ids) {
            texts.add(((TextView) activity.findViewById(id)).getText());
        }
        return texts.toString();
    }

    static String shown(AppsActivity activity) throws Exception {
        // loading is cleared inside the Api callback before the view updates, and that callback
        // runs as one looper task, so the view already has the result once this reads false.
        waitFor(() -> !activity.presenter.isLoading());
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        StringJoiner titles = new StringJoiner("\n");
        for (int i = 0; i < list.getChildCount(); i++) {
            View title = list.getChildAt(i).findViewById(R.id.tv_title);
            // A row without tv_title is read as loadingView's text, so an empty or error list
            // compares as that single message.
            titles.add(title == null ? activity.loadingView.getText() : ((TextView) title).getText());
        }
        return titles.toString();
    }

    /**
     * Idles first so that the posted work of a click has run; getNextStartedActivity removes the
     * intent it returns, so null means nothing new was started.
     */
    private static Intent started() {
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void appsListShowsTheCategoryRefreshesAndOpensARow() throws Exception {
        AppsActivity activity = open(AppsActivity.class, "id", "101");
        assertEquals("热门\n" + APPS_101, texts(activity, R.id.title_view) + "\n" + shown(activity));
        // Calls the private listener directly instead of simulating a swipe, so the refreshing
        // flag checked next must have been set by the activity's own handler.
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(activity.refreshLayout, "mListener").onRefresh();
        assertTrue(activity.refreshLayout.isRefreshing());
        assertEquals(APPS_101, shown(activity));
        assertFalse(activity.refreshLayout.isRefreshing());

        ((RecyclerView) activity.findViewById(R.id.recycler_view)).getChildAt(1).performClick();
        // The click above hit row 1, 记账本, whose App travels as Gson JSON in the "json" extra.
        Intent details = started();
        assertEquals(AppDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertTrue(details.getStringExtra("json").contains("记账本"));
    }

    @Test
    public void appsListFinishesWithoutIdShowsNoAppsAndRetriesAnError() throws Exception {
        // Without an id, the page finishes during setup.
        assertTrue(open(AppsActivity.class, "id", null).isFinishing());
        // An id with no entry gets [] from the server, which AppsPresenter reports as error -2.
        assertEquals("暂无应用", shown(open(AppsActivity.class, "id", "999")));
        server.stop(0);
        // With the server down, Api yields null, and the page must show the error text, which
        // offers a retry.
        AppsActivity activity = open(AppsActivity.class, "id", "101");
        assertEquals("加载失败，点击重试", shown(activity));
        // Storing the new server in the field lets tearDown stop it.
        server = startServer();
        // Tapping the error text runs LoadingView's retry listener, which must reload the list.
        activity.loadingView.performClick();
        assertEquals(APPS_101, shown(activity));
    }

    @Test
    public void detailsShowTheAppPlaceTheHandleGoBackAndToastWithoutJson() throws Exception {
        AppDetailsActivity activity = open(AppDetailsActivity.class, "json", app(0));
        ImageView icon = activity.findViewById(R.id.iv_app_icon);
        // The icon arrives through a background download in ImageLoader, so the test waits for it.
        assertTrue(waitFor(() -> icon.getDrawable() != null));
        assertEquals("天气助手 更新时间：2026-11-20 1280 人在用 一键启动，无需安装 首次启动需要登录 应用详情", texts(activity,
                R.id.tv_app_name, R.id.tv_date, R.id.tv_people, R.id.tv_describe, R.id.tv_tips, R.id.title_view));

        View button = activity.findViewById(R.id.btn_start);
        View handle = activity.findViewById(R.id.handle);
        int[] location = new int[2];
        button.getLocationInWindow(location);
        assertEquals(View.VISIBLE, handle.getVisibility());
        // The handle's left edge must sit 62 dp before the button's right edge: at density 2, a
        // button at x 100 with width 300 puts it at 400 − 124 = 276.
        assertEquals(location[0] + button.getWidth() - DensityUtil.getInstance().dp2px(62), handle.getX(), 0);

        activity.findViewById(R.id.title_view).performClick();
        assertTrue(activity.isFinishing());

        // With no json, the page finishes and shows a toast about a parameter error.
        assertTrue(open(AppDetailsActivity.class, "json", null).isFinishing());
        assertEquals("参数错误！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aNewIntentRebindsTheDetails() throws Exception {
        AppDetailsActivity activity = open(AppDetailsActivity.class, "json", app(0));
        ImageView icon = activity.findViewById(R.id.iv_app_icon);
        // The same views are rebound in place, so the earlier icon reference still points at the
        // live view.
        activity.onNewIntent(new Intent().putExtra("json", app(2)));
        assertEquals("速启", texts(activity, R.id.tv_app_name));
        // getCreatedFromResId tells which resource built the drawable: ic_launcher for app(2) and
        // the cover for app(1).
        assertEquals(R.drawable.ic_launcher, shadowOf(icon.getDrawable()).getCreatedFromResId());
        activity.onNewIntent(new Intent().putExtra("json", app(1)));
        assertEquals("记账本 2", texts(activity, R.id.tv_app_name) + " " + activity.appId);
        assertEquals(R.drawable.recommend_gxiv_omhxl_ijwzgj_ffzsk_cover, shadowOf(icon.getDrawable()).getCreatedFromResId());
    }

    /**
     * Comparing against the dialog seen before keeps a dialog from an earlier tap from counting;
     * null after five seconds means that no dialog appeared.
     */
    private static AlertDialog tapStart(String json) throws Exception {
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        open(AppDetailsActivity.class, "json", json).findViewById(R.id.btn_start).performClick();
        return waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != before) ? ShadowAlertDialog.getLatestAlertDialog() : null;
    }

    /**
     * The positive button maps to onAction(1). An implicit intent is described by its action and
     * data, and an explicit one by its short class name and url extra.
     */
    private static String lead(String json) throws Exception {
        tapStart(json).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Intent intent = started();
        return intent.getComponent() == null ? intent.getAction() + " " + intent.getDataString()
                : intent.getComponent().getShortClassName() + " " + intent.getStringExtra("url");
    }

    @Test
    public void startSignsInFirstThenTracksAndShowsTheDialogWhoseCloseLeadsNowhereAndNoneWithoutBackend() throws Exception {
        // On a fresh install, the first tap signs in instead of showing a dialog; SignInClient
        // answers at once, so the second tap finds needsLogin() false and gets the dialog.
        assertNull(tapStart(app(0)));
        AlertDialog dialog = tapStart(app(0));
        ImageView icon = (ImageView) shadowOf(dialog).getView();
        assertTrue(waitFor(() -> icon.getDrawable() != null));
        // Analytics logs "event", the name and the params, so this line means event "2" was
        // tracked with null parameters.
        assertTrue(ShadowLog.getLogsForTag("Analytics").stream().anyMatch(log -> log.msg.equals("event 2 null")));
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // The negative button reports onAction(0), which must not start anything.
        assertNull(started());
        assertFalse(dialog.isShowing());
        server.stop(0);
        // Even when signed in, no dialog appears without the server.
        assertNull(tapStart(app(0)));
    }

    @Test
    public void startLeadsToTheJumpUrlOrElseTheSettingsUrlWhichHtmlActivityLoads() throws Exception {
        // Stores "user" up front, so each tap in lead() goes straight to the dialog.
        LoginManager.getInstance().startLogin();
        String download = "http://localhost:8765/download.html";
        String html = HtmlActivity.class.getName() + " " + download;
        assertEquals(html + "?app=1", lead(app(0)));
        // A market: link fails Navigator's http(s) pattern, so it goes out as ACTION_VIEW.
        assertEquals(Intent.ACTION_VIEW + " market://details?id=com.example.ledger", lead(app(1)));
        // app(2) is expected to get the settings URL, with no query.
        assertEquals(html, lead(app(2)));

        WebView web = open(HtmlActivity.class, "url", download).findViewById(R.id.web_view);
        assertEquals(download, shadowOf(web).getLastLoadedUrl());
    }
}
