/*
 * Holds only an exam's name, readable through its getter.
 */
package com.example.module.me.bean;

public class ExamInfoBean {
    private String Name;

    public String getName() {
        return Name;
    }
}
