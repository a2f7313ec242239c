/*
 * The content can only be read, while the reply list has a setter, so replies can be attached
 * after the comment itself exists.
 */
package com.example.module.home.data.bean;

import java.util.List;

/** A comment and, once attached, its replies. */
public class MessageInfoBean {
    private String Content;
    private List<MessageInfoBean> getChildMsgList;

    public String getContent() {
        return Content;
    }

    public List<MessageInfoBean> getGetChildMsgList() {
        return getChildMsgList;
    }

    /**
     * Replaces the whole reply list with the one given.
     */
    public void setGetChildMsgList(List<MessageInfoBean> getChildMsgList) {
        this.getChildMsgList = getChildMsgList;
    }
}
