/*
 * Holds one hot-search entry's name, readable through its getter.
 */
package com.example.module_article.bean;

public class HotSearchHistory {
    private String Name;

    public String getName() {
        return Name;
    }
}
