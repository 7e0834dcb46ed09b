/*
 * A text view that serves as the status line of a list; only error text reacts to a tap, which
 * calls the RefreshListener.
 */
package com.veltania.shift.mode.view;

import android.content.Context;
import android.widget.TextView;

import com.xoox.app.R;

public class LoadingView extends TextView {

    public interface RefreshListener {
        void onRefresh();
    }

    private RefreshListener refreshListener;

    public LoadingView(Context context) {
        super(context);
    }

    public void setRefreshListener(RefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }

    public void showLoading() {
        show(getContext().getString(R.string.loading), null);
    }

    public void showEmpty(String msg) {
        show(msg, null);
    }

    public void showError(String msg) {
        // The listener is read at tap time, so setRefreshListener may be called after showError,
        // as long as it comes before the first tap.
        show(msg, v -> refreshListener.onRefresh());
    }

    public void hide() {
        setVisibility(GONE);
    }

    private void show(String msg, OnClickListener retry) {
        setVisibility(VISIBLE);
        setText(msg);
        // Passing null clears the retry listener of an earlier error, so loading or empty text
        // cannot start a refresh.
        setOnClickListener(retry);
    }
}
