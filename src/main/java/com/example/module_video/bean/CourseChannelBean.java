/*
 * Only the name is set by the constructor, so the channel id stays 0 unless set some other way.
 */
package com.example.module_video.bean;

public class CourseChannelBean {
    private String ChannelName;
    private int ChannelId;

    public CourseChannelBean(String channelName) {
        ChannelName = channelName;
    }

    public String getChannelName() {
        return ChannelName;
    }

    public int getChannelId() {
        return ChannelId;
    }
}
