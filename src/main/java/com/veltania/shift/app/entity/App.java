/*
 * One app entry: Gson parses it from the apps reply, and AppsItemView serializes it again for the
 * details page. The fields are named as the JSON keys, and all of them are strings.
 */
package com.veltania.shift.app.entity;

public class App {

    private String id;
    private String title;
    private String icon;
    private String jump_url;
    private String date;
    private String number;
    private String item_category;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getIcon() {
        return icon;
    }

    public String getJump_url() {
        return jump_url;
    }

    public String getDate() {
        return date;
    }

    public String getNumber() {
        return number;
    }

    public String getItem_category() {
        return item_category;
    }
}
