/*
 * Holds shared string constants: server endpoint URLs, course status codes and course type
 * identifiers. Being interface fields, all are implicitly public static final, so implementing or
 * referencing the interface gives direct access.
 */
package com.example.module.me;

public interface Constants {

    /**
     * 服务器地址
     */

    String GetQuestionNaireQuestions = "https://www.learning-platform.example/api/mobile/GetQuestionNaireQuestions?";
    /**
     * Endpoints ending in "?" expect the caller to append a query string directly.
     */
    String GetDegreeList = "https://www.learning-platform.example/api/mobile/GetDegreeList?";
    String GetGradeList = "https://www.learning-platform.example/api/mobile/GetGradeList?";
    String GetGroupList = "https://www.learning-platform.example/api/mobile/GetGroupList?";
    String SendMsg = "https://www.learning-platform.example/api/mobile/SendMsg?";
    String UpdateMobile = "https://www.learning-platform.example/api/mobile/UpdateMobile?";
    String CommentType = "https://www.learning-platform.example/api//mobile/CommentType?";
    String AddMessage = "https://www.learning-platform.example/api//mobile/AddMessage?";
    String LOGIN_OUT = "https://www.learning-platform.example/api/LoginOut?";
    String UpdateUserInfo = "https://www.learning-platform.example/api/mobile/UpdateUserInfo?";
    /**
     * Base path only; a caller appends the image file name to form an avatar URL.
     */
    String AVATAR_HEAD = "https://www.learning-platform.example/Content/Upload/Image/User/";
    String InsertQuestionNaireResults = "https://www.learning-platform.example/api/mobile/InsertQuestionNaireResults?";
    String GET_QUESTION_NAIRES = "https://www.learning-platform.example/api/mobile/GetQuestionNaires?";

    /**
     * These endpoints carry no trailing "?", so any parameters are sent some other way or joined
     * by the caller.
     */
    String UPLOAD_ATTACHMENT = "https://www.learning-platform.example/api/appmfile/ToLead";
    String GET_RANK_INFO_LIST = "https://www.learning-platform.example/api/mobile/GetRankInfoList";
    String GET_USER_COURSE_INFO_LIST = "https://www.learning-platform.example/api/mobile/GetUserCourseInfoList";
    String SET_USER_PASSWORD = "https://www.learning-platform.example/api/mobile/SetUserPassword";
    String GET_USER_INFO = "https://www.learning-platform.example/api/mobile/GetUserInfo";
    String SET_USER_PHOTO = "https://www.learning-platform.example/api/mobile/SetUserPhoto";
    String SET_USER_EMAIL = "https://www.learning-platform.example/api/mobile/SetUserEmail";
    /**
     * Differs from UpdateUserInfo only by the missing trailing "?", so choose the one matching how
     * parameters are attached.
     */
    String UPDATE_USER_INFO = "https://www.learning-platform.example/api/mobile/UpdateUserInfo";
    String ADD_MY_IDEO = "https://www.learning-platform.example/api/AppIdeo/IdeoCreate";
    String GET_MY_IDEO_DETAIL = "https://www.learning-platform.example/api/AppIdeo/IdeoDetail";
    String GET_MY_IDEO_LIST = "https://www.learning-platform.example/api/AppIdeo/MyIdeoPageList";
    String EDIT_MY_IDEO = "https://www.learning-platform.example/api/AppIdeo/IdeoEdit";
    String DEL_MY_IDEO = "https://www.learning-platform.example/api/AppIdeo/IdeoDelete";

    /**
     * 课程
     */
    String STATUS_STUDENT = "1";
    /**
     * Status codes are strings, so compare them with equals, not ==.
     */
    String STATUS_COURSE = "2";
    String STATUS_GROUP = "3";
    /**
     * 课程类型
     */
    String COURSETYPE_MP4 = "Mp4";
    /**
     * Course type identifiers are case-sensitive strings, so a comparison with equals must match
     * this exact casing.
     */
    String COURSETYPE_MP3 = "Mp3";
    String COURSETYPE_OFFICE = "Office";
    String COURSETYPE_H5 = "H5";
    String COURSETYPE_JYSCORM = "JYScorm";
    String COURSETYPE_JYAICC = "JYAicc";
    String COURSETYPE_RICH_COURSE = "H5RichCourse";
    String COURSETYPE_VR = "VR";
    String COURSETYPE_NATIVE_RICH_COURSE = "NativeRichCourse";

    /**
     * The explicit modifiers here repeat what interface fields already have.
     */
    public static final String Guide = "https://www.training-portal.example/article/padarticle.aspx?id=90";
    public static final String Question = "https://www.training-portal.example/article/padarticle.aspx?id=82";

}
