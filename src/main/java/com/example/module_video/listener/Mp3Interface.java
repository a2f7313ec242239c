/*
 * Declares the audio-course calls: a paged list, the details of one course, reporting a playback
 * time node, and liking or unliking a course. Each call has its own callback. A list success also
 * carries a total and the last course id, and a like or unlike success returns the new count
 * together with the course id.
 */
package com.example.module_video.listener;

import com.example.module_video.bean.CourseInfo;

import java.util.List;

public interface Mp3Interface {

    interface GetMp3List {
        void onListSuccess(List<CourseInfo> courseInfos, int total, String lastCourseId);

        void onListError(int type, String message);
    }

    interface GetMp3Details {
        void onDetailsSuccess(CourseInfo courseInfo);

        void onDetailsError(int type, String message);
    }

    /**
     * Has no methods, so upDataMp3Time reports nothing back to its caller.
     */
    interface GetUpDataMp3Time {
    }

    interface GetThumbsUpCreate {
        void onThumbsUpCreateSuccess(String count, String courseId);

        void onThumbsUpCreateError(int type, String message);
    }

    interface GetThumbsUpCancle {
        void onThumbsUpCancleSuccess(String count, String courseId);

        void onThumbsUpCancleError(int type, String message);
    }

    void getMp3List(int page, GetMp3List callBack);

    void getMp3Details(String courseId, GetMp3Details callBack);

    void upDataMp3Time(String TimeNode, String CourseId, GetUpDataMp3Time callBack);

    void thumbsUpCreate(String courseId, GetThumbsUpCreate callBack);

    void thumbsUpCancle(String courseId, GetThumbsUpCancle callBack);
}
