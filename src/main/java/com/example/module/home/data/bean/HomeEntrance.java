/*
 * An entrance's title and icon resource, set once at construction and read by the two entrance
 * adapters.
 */
package com.example.module.home.data.bean;

public class HomeEntrance {
    private String title;
    private int iconRes;

    public HomeEntrance(String title, int iconRes) {
        this.title = title;
        this.iconRes = iconRes;
    }

    public String getTitle() {
        return title;
    }

    public int getIconRes() {
        return iconRes;
    }
}
