/*
 * Holds the app_config object of settings.json as Gson maps it, with one string per key of the
 * same name and null where a key is absent.
 */
package com.veltania.shift.main.entity;

public class AppsConfig {

    private String app_describe;
    private String app_tips;
    private String url;
    private String jump_url;

    public String getApp_describe() {
        return app_describe;
    }

    public String getApp_tips() {
        return app_tips;
    }

    public String getUrl() {
        return url;
    }

    public String getJump_url() {
        return jump_url;
    }
}
