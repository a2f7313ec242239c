/*
 * Receives pages of message titles through refresh or load, or an error text.
 */
package com.example.module.home.interfaces;

import com.example.module.home.data.bean.MessageContentBean;

import java.util.List;

public interface MessageCallBack {
    void refresh(List<MessageContentBean> messageContentBeanList);

    void load(List<MessageContentBean> messageContentBeanList);

    void getDataError(String error);
}
