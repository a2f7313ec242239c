/*
 * Holds a course's Name, exposed read-only through getName.
 */
package com.example.module.common.bean;

public class CourseInfoBean {
    private String Name;

    public String getName() {
        return Name;
    }
}
