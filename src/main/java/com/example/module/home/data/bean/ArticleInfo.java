/*
 * Home-module name for the article bean, adding no fields of its own.
 */
package com.example.module.home.data.bean;

public class ArticleInfo extends com.example.module_article.bean.ArticleInfo {
}
