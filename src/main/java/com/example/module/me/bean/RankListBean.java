/*
 * Holds only a ranking entry's name, readable through its getter.
 */
package com.example.module.me.bean;

public class RankListBean {
    private String Name;

    public String getName() {
        return Name;
    }
}
