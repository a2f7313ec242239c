/*
 * An article's title, click count, creation date, image and content, each readable through a
 * getter and none settable here.
 */
package com.example.module_article.bean;

public class ArticleInfo {
    private String ArticleTitle;
    private int ClickCount;
    private String ArticleCreateDate;
    private String ArticleImg;
    private String ArticleContent;

    public String getArticleTitle() {
        return ArticleTitle;
    }

    public int getClickCount() {
        return ClickCount;
    }

    public String getArticleCreateDate() {
        return ArticleCreateDate;
    }

    public String getArticleImg() {
        return ArticleImg;
    }

    public String getArticleContent() {
        return ArticleContent;
    }
}
