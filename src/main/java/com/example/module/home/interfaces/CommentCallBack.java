/*
 * Receives results for a comment list: two ways to hand over MessageInfoBean pages, an error text,
 * a prompt for a 401 response, and content to add at a given position.
 */
package com.example.module.home.interfaces;

import com.example.module.home.data.bean.MessageInfoBean;

import java.util.List;

public interface CommentCallBack {
    void refresh(List<MessageInfoBean> messageInfoBeanList);

    void load(List<MessageInfoBean> messageInfoBeanList);

    void getDataError(String error);

    void show401LoginOutDlg();

    void addItemComment(int position, String content);
}
