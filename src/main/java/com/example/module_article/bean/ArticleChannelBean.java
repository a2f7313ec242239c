/*
 * Holds only a channel's name, readable through its getter.
 */
package com.example.module_article.bean;

public class ArticleChannelBean {
    private String Name;

    public String getName() {
        return Name;
    }
}
