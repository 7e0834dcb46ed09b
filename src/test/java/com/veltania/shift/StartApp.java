/*
 * Reuses PagesTest's helpers. The server starts before open() so that the page's first request
 * finds it, and shown() waits up to five seconds for the load to end before reading the rows; an
 * error or empty list therefore prints as one line.
 */
package com.veltania.shift;

import com.sun.net.httpserver.HttpServer;
import com.veltania.shift.app.ui.activity.AppsActivity;
import com.xoox.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The start: prints the apps list of -Did titled -Dtitle, the backend stand-in running. */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        HttpServer server = PagesTest.startServer();
        AppsActivity activity = PagesTest.open(AppsActivity.class, "id", System.getProperty("id", "101"));
        System.out.println(PagesTest.texts(activity, R.id.title_view) + "\n" + PagesTest.shown(activity));
        server.stop(0);
    }
}
