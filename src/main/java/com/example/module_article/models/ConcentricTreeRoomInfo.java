/*
 * A room entry's id, name, teacher, image, source URL and creation date, each readable through a
 * getter; none can be set here.
 */
package com.example.module_article.models;

public class ConcentricTreeRoomInfo {
    private String Id;
    private String Name;
    private String Teacher;
    private String Img;
    private String SourseUrl;
    private String CreateDate;

    public String getId() {
        return Id;
    }

    public String getName() {
        return Name;
    }

    public String getTeacher() {
        return Teacher;
    }

    public String getImg() {
        return Img;
    }

    public String getSourseUrl() {
        return SourseUrl;
    }

    public String getCreateDate() {
        return CreateDate;
    }
}
