/*
 * Holds one name field that can be read through getName; no setter is declared.
 */
package com.example.trainclass.bean;

public class PxbInfo {
    private String Name;

    public String getName() {
        return Name;
    }
}
