/*
 * A message's title, exposed through its getter only.
 */
package com.example.module.home.data.bean;

public class MessageContentBean {
    private String Title;

    public String getTitle() {
        return Title;
    }
}
