/*
 * A banner response carrying a numeric type code, a message and the list of banner links; its
 * fields can only be read.
 */
package com.example.module.home.data.bean;

import java.util.List;

public class LinkListBean {
    private int Type;
    private String Message;
    private List<LinkBean> Data;

    public int getType() {
        return Type;
    }

    public String getMessage() {
        return Message;
    }

    public List<LinkBean> getData() {
        return Data;
    }
}
