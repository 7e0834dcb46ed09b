/*
 * Declares the callbacks AppsPresenter calls on a page: showLoading first, then either showApps or
 * showErrorView with a negative code.
 */
package app.apps.contract;

import com.veltania.shift.app.entity.App;
import com.veltania.shift.app.entity.AppRecommend;

import java.util.List;

public interface AppsContract {

    interface AppsView {
        void showApps(List<App> apps);

        void showRecommends(List<AppRecommend> recommends);

        void showErrorView(int errno, String err);

        void showLoading(boolean netOpen);
    }
}
