package com.example.module_article.activity;

import com.example.module.common.activity.WebActivity;

/** The web page of a peace-world item. */
public class PeaceWorldWebActivity extends WebActivity {
}
