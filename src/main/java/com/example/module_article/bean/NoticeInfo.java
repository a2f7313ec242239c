/*
 * Article-module name for the home notice bean, adding no fields of its own.
 */
package com.example.module_article.bean;

public class NoticeInfo extends com.example.module.home.data.bean.NoticeInfo {
}
