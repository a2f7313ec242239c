/*
 * Lists ArticleInfo entries as item_teacher rows, each showing only the article title. Counting
 * and row reuse come from TextListAdapter.
 */
package com.example.module.home.adapter;

import android.content.Context;

import com.example.module.home.data.bean.ArticleInfo;
import com.example.module.home.R;

import java.util.List;

public class TeacherListAdapter extends TextListAdapter<ArticleInfo> {

    public TeacherListAdapter(Context context, List<ArticleInfo> list) {
        super(context, list, R.layout.item_teacher);
    }

    @Override
    CharSequence text(ArticleInfo item) {
        return item.getArticleTitle();
    }
}
