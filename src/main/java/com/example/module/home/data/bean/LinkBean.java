package com.example.module.home.data.bean;

/** A slide of the home banner: Type picks what a tap opens, Url and OtherData say which. */
public class LinkBean {
    private String Type;
    private String OtherData;
    private String Url;
    private String Name;
    private String Icon;
    private String Date;

    public String getType() {
        return Type;
    }

    public String getOtherData() {
        return OtherData;
    }

    public String getUrl() {
        return Url;
    }

    public String getName() {
        return Name;
    }

    public String getIcon() {
        return Icon;
    }

    public String getDate() {
        return Date;
    }
}
