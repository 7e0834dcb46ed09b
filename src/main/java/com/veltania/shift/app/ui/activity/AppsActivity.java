/*
 * Lists the apps for the id in the "id" intent extra, under the title given in "title". initViews
 * reads the extras, then sets up the title bar, pull-to-refresh and a RecyclerView whose adapter
 * uses a LoadingView as its empty view. initData creates and attaches an AppsPresenter on first
 * use and starts loadApps unless a load is already running; it needs appId, which initViews sets.
 * The AppsView callbacks then switch between the loading spinner, the list data and the empty or
 * error states.
 */
package com.veltania.shift.app.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.apps.contract.AppsContract;
import app.apps.presenter.AppsPresenter;
import app.manager.PageMonitor;

import com.veltania.shift.app.adapter.AppsAdapter;
import com.veltania.shift.app.entity.App;
import com.veltania.shift.app.entity.AppRecommend;
import com.veltania.shift.base.BaseActivity;
import com.veltania.shift.mode.view.LoadingView;
import com.veltania.shift.widget.TitleView;
import com.xoox.app.R;

import java.util.List;

public class AppsActivity extends BaseActivity<AppsPresenter> implements AppsContract.AppsView {

    public SwipeRefreshLayout refreshLayout;
    public AppsAdapter adapter;
    public LoadingView loadingView;
    public String appId;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apps);
    }

    @Override
    public void onResume() {
        super.onResume();
        PageMonitor.getInstance().onResume();
    }

    @Override
    public void initData() {

        if (presenter == null) {
            presenter = new AppsPresenter();
            presenter.attachView(this);
        }
        // The isLoading check keeps a second tap or swipe from starting a duplicate request.
        if (!presenter.isLoading()) presenter.loadApps(appId);
    }

    @Override
    public void initViews() {
        Intent intent = getIntent();
        appId = intent.getStringExtra("id");
        String title = intent.getStringExtra("title");
        // Without an id the page finishes before any view is set up, leaving refreshLayout,
        // adapter and loadingView null; the callbacks below check for this.
        if (TextUtils.isEmpty(appId)) {
            finish();
            return;
        }

        TitleView titleView = findViewById(R.id.title_view);
        titleView.setTitle(title);
        titleView.setOnTitleClickListener(new TitleView.TitleClickListener() {
            @Override
            public void onTitleClick(View v) {
                onBackPressed();
            }
        });

        refreshLayout = findViewById(R.id.swipe_refresh);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (presenter != null && !presenter.isLoading())
                    presenter.loadApps(appId);
            }
        });

        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        adapter = new AppsAdapter(null);
        loadingView = new LoadingView(getContext());
        loadingView.setRefreshListener(new LoadingView.RefreshListener() {
            @Override
            public void onRefresh() {
                // The retry action on the loading view re-runs initData, which reuses the existing
                // presenter.
                initData();
            }
        });
        // Shown while the adapter holds no data, so it carries the loading, empty and error
        // states.
        adapter.setEmptyView(loadingView);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void showApps(List<App> apps) {
        // Both progress indicators are cleared before the new list replaces the old data.
        if (refreshLayout != null)
            refreshLayout.setRefreshing(false);

        if (loadingView != null)
            loadingView.hide();

        if (adapter != null)
            adapter.setNewData(apps);
    }

    @Override
    public void showRecommends(List<AppRecommend> recommends) {
    }

    @Override
    public void showErrorView(int errno, String err) {
        if (refreshLayout != null)
            refreshLayout.setRefreshing(false);
        // Error code -2 is shown as the empty state with its message; any other code is shown as
        // an error.
        if (errno == -2) {
            if (loadingView != null)
                loadingView.showEmpty(err);
        } else if (loadingView != null)
            loadingView.showError(err);
    }

    @Override
    public void showLoading(boolean netOpen) {
        if (adapter != null) {
            // On a first load with no rows the full loading view is shown; with rows already
            // present only the swipe spinner runs, so the list stays visible. netOpen is not used.
            if (adapter.getData().size() == 0) {
                if (loadingView != null)
                    loadingView.showLoading();
            } else {
                if (refreshLayout != null)
                    refreshLayout.setRefreshing(true);
            }
        }
    }
}
