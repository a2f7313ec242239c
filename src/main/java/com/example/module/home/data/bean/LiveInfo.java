/*
 * Six values are set at construction, but only the title has a getter, so no other field can be
 * read back.
 */
package com.example.module.home.data.bean;

/** A live lecture; the list shows its title. */
public class LiveInfo {
    private String title;
    private String teacher;
    private String teacherInfo;
    private String img;
    private String date;
    private int state;

    public LiveInfo(String title, String teacher, String teacherInfo, String img, String date, int state) {
        this.title = title;
        this.teacher = teacher;
        this.teacherInfo = teacherInfo;
        this.img = img;
        this.date = date;
        this.state = state;
    }

    public String getTitle() {
        return title;
    }
}
