package com.example.module.home.data.bean;

public class NoticeInfo {
    private String NoticeTitle;
    private String NoticeContent;

    public String getNoticeContent() {
        return NoticeContent;
    }

    /** The marquee shows each notice by its title. */
    @Override
    public String toString() {
        return NoticeTitle;
    }
}
