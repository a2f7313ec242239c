/*
 * Requests one page of articles for a category id and code, answered with failure, the article
 * list, or an error.
 */
package com.example.module_article.data;

import com.example.module_article.bean.ArticleInfo;

import java.util.List;

public interface ArticleDataSource {

    void getArticleList(String CategoryId, String CategoryCode, int page, ArticleCallBack callBack);

    interface ArticleCallBack {
        void onArticleFailure(String type);

        void onGetArticleSuccess(List<ArticleInfo> articleInfos);

        void onArticleError();
    }
}
