/*
 * Requests the article channels, answered with the channel list, a failure with type and message,
 * or an error.
 */
package com.example.module_article.data;

import com.example.module_article.bean.ArticleChannelBean;

import java.util.List;

public interface ChannelArticleDataSource {

    void getGetChannelList(ChannelArticleCallBack callBack);

    interface ChannelArticleCallBack {
        void onGetChannelSuccess(List<ArticleChannelBean> channels);

        void onGetChannelFailure(String type, String message);

        void onGetChannelError();
    }
}
