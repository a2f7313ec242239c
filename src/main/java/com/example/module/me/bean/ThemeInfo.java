/*
 * Id, title, type and score are fixed at construction, but only id, title and type can be read
 * back. The option list starts out null and is attached later.
 */
package com.example.module.me.bean;

import java.util.List;

public class ThemeInfo {
    private int ThemeId;
    private String ThemeTitle;
    private String ThemeType;
    private double ThemeScore;
    private List<ItemInfo> ItemInfoList;

    public ThemeInfo(int themeId, String themeTitle, String themeType, double themeScore) {
        ThemeId = themeId;
        ThemeTitle = themeTitle;
        ThemeType = themeType;
        ThemeScore = themeScore;
    }

    public int getThemeId() {
        return ThemeId;
    }

    public String getThemeTitle() {
        return ThemeTitle;
    }

    public String getThemeType() {
        return ThemeType;
    }

    public List<ItemInfo> getItemInfoList() {
        return ItemInfoList;
    }

    /**
     * The only value that can change after construction, and null until this is called.
     */
    public void setItemInfoList(List<ItemInfo> itemInfoList) {
        ItemInfoList = itemInfoList;
    }
}
