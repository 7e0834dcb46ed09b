/*
 * Loads the apps of one category and reports them to an AppsView. loadApps raises the loading flag
 * that isLoading() exposes, and the Api callback, which runs on the main thread, clears that flag
 * before it shows the result. attachView must be called first, because the view is used without a
 * null check.
 */
package app.apps.presenter;

import app.apps.contract.AppsContract;
import app.data.remote.Api;

import com.google.gson.reflect.TypeToken;
import com.veltania.shift.BookApplication;
import com.veltania.shift.app.entity.App;
import com.xoox.app.R;

import java.util.List;

public class AppsPresenter {

    private AppsContract.AppsView view;
    private boolean loading;

    public void attachView(AppsContract.AppsView view) {
        this.view = view;
    }

    public boolean isLoading() {
        return loading;
    }

    public void loadApps(String id) {
        loading = true;
        view.showLoading(true);
        Api.<List<App>>get("apps?id=" + id, new TypeToken<List<App>>() {
        }.getType()).subscribe(apps -> {
            loading = false;
            // Api yields null for any failed request or parse, which gives -1 here; a "[]" reply
            // gives -2 instead.
            if (apps == null) {
                view.showErrorView(-1, BookApplication.getInstance().getString(R.string.load_failed));
            } else if (apps.isEmpty()) {
                view.showErrorView(-2, BookApplication.getInstance().getString(R.string.no_apps));
            } else {
                view.showApps(apps);
            }
        });
    }
}
