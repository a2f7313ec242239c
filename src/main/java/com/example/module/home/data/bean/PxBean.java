/*
 * Holds only a name, which PartyAdapter shows as row text.
 */
package com.example.module.home.data.bean;

public class PxBean {
    private String Name;

    public String getName() {
        return Name;
    }
}
