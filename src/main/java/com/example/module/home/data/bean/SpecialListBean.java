/*
 * Holds only a name, which HomeSpecialAdapter shows on each page.
 */
package com.example.module.home.data.bean;

public class SpecialListBean {
    private String Name;

    public String getName() {
        return Name;
    }
}
