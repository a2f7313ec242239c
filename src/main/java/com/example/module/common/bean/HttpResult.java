package com.example.module.common.bean;

/** The server's envelope: Type 1 is success, 401 an expired sign-in. */
public class HttpResult {
    private int Type;
    private String Message;

    public int getType() {
        return Type;
    }

    public String getMessage() {
        return Message;
    }
}
