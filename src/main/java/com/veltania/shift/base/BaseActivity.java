/*
 * setContentView(int) inflates the layout, then calls initViews and initData in that order; the
 * hooks therefore run only through this overload, and they can find the inflated views.
 */
package com.veltania.shift.base;

import android.app.Activity;
import android.content.Context;

public class BaseActivity<P> extends Activity {

    public P presenter;

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        initViews();
        initData();
    }

    public Context getContext() {
        return this;
    }

    public void initViews() {
    }

    public void initData() {
    }
}
