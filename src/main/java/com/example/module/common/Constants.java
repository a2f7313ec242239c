/*
 * Groups string constants shared across the module: signing parameters in a nested class, one
 * contact-list endpoint, course category keys and course type codes. Interface fields are
 * implicitly public static final, so every constant here except those inside SignInfo is fixed at
 * compile time.
 */
package com.example.module.common;

/**
 * 常量配置类，用于定义常用的String常量。
 */
public interface Constants {
    /**
     *  默认签名参数
     */
    class SignInfo {
        /**
         * These three fields are plain static, not final, so code can overwrite appid, version and
         * privateKey at runtime, and every later reader sees the new value.
         */
        public static String appid = "YOUR_APP_ID";
        public static String version = "20190617";
        public static String privateKey = "YOUR_PRIVATE_KEY";
    }

    /*Base_URI*/
    String GET_NOTICE_CONTACT_LIST = "https://www.learning-portal.example/api/AppMeet/UserList";   //获取通讯录联系人列表

    String ThreeScreenCourse = "ThreeScreenCourse";// 直播

    String MicroCourse = "MicroCourse";// 微课

    String SingleCourse = "SingleCourse";// 单课课件

    String OfficeCourse = "OfficeCourse";// office课件

    String AudioCourse = "AudioCourse";// 音频课件

    String VRCourse = "VRCourse";// vr课件

    String H5Course = "H5Course";// h5课件

    String RichCourse = "RichCourse";// 富媒体课程

    /*课程类型*/
    String COURSETYPE_OFFICE = "Office"; // Office
    /**
     * These type codes are separate from the category keys above; for example "Mp3" and
     * "AudioCourse" are different strings and will not compare equal.
     */
    String COURSETYPE_MP3 = "Mp3";//Mp3
    String COURSETYPE_MP4="Mp4";//mp4
    String COURSETYPE_H5 = "H5";// H5
    String COURSETYPE_VR = "VR"; // VR
    String COURSETYPE_SCORM = "Scorm"; //SCORM
    String COURSETYPE_JYSCORM="JYScorm";//SCORM课件
    String COURSETYPE_JYAICC="JYAicc";//AICC课件
    String COURSETYPE_RICH_COURSE="H5RichCourse";//富媒体课件
    String COURSETYPE_NATIVE_RICH_COURSE="NativeRichCourse";//富媒体课程
}
