/*
 * Publishes the running Application in a static field that onCreate sets; getInstance() returns
 * null before then, so singletons that use it must not run earlier.
 */
package com.veltania.shift;

import android.app.Application;
import android.content.Context;

public class BookApplication extends Application {

    private static BookApplication instance;

    public static BookApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public Context getContext() {
        return this;
    }
}
