/*
 * Holds only a course's name, readable through its getter.
 */
package com.example.module_video.bean;

public class CourseInfo {
    private String Name;

    public String getName() {
        return Name;
    }
}
