/*
 * Holds an icon and a name set through its setters; AppWindowManager keeps one such object.
 */
package com.veltania.shift.mode.data;

public class WindowAppInfo {

    private String icon;
    private String name;

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setName(String name) {
        this.name = name;
    }
}
