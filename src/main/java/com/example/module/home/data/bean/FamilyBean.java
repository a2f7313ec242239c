/*
 * Holds just the icon resource of one family page, fixed at construction.
 */
package com.example.module.home.data.bean;

public class FamilyBean {
    private int iconRes;

    public FamilyBean(int iconRes) {
        this.iconRes = iconRes;
    }

    public int getIconRes() {
        return iconRes;
    }
}
