package com.example.module.home.data.bean;

/** A live lecture; the list shows its title. */
public class LiveInfo {
    private String title;

    public LiveInfo(String title, String teacher, String teacherInfo, String img, String date, int state) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}
