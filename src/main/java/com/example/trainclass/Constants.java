/*
 * Holds the full endpoint URLs used by the training-class screens: class types, class lists,
 * joining and leaving a class, class detail, sign-in with its list, and a class's course list.
 * Every entry ends in "?", yet the search screen passes its parameters separately through the HTTP
 * helper rather than appending them.
 */
package com.example.trainclass;

/**
 * Fields of an interface are implicitly public static final, so these are compile-time constants.
 */
public interface Constants {
    //pbx学员管理模块-----------------------------------------------------------------------------
    /*培训班类型列表*/
    String TRAIN_TYPE_LIST = "https://www.study-portal.example/api/mobile/GetTrainingTypeList?";

    /*获取培训班列表*/
    String GET_TRAIN_CLASS = "https://www.study-portal.example/api/mobile/GetTrainingClass?";

    /*学员加入培训班接口*/
    String UPDATE_TRAINING_STUDENTUP = "https://www.study-portal.example/api/mobile/UpdateTrainingStudentup?";

    /*学员退出培训班接口*/
    String UPDATE_TRAINING_STUDENTDOWN = "https://www.study-portal.example/api/mobile/UpdateTrainingStudentdown?";
//    培训班详情页面-----------------------------------------------------------------------------------
    /*获取培训班详情*/
    String GET_TRAINING_DETAIL = "https://www.study-portal.example/api/mobile/GetTrainingDetail?";

    /*PB课程班签到*/
    String TRAIN_SIGN_IN = "https://www.study-portal.example/api/mobile/TrainingSignIn?";

    /*PB课程班签到人员列表*/
    String GET_PX_SIGN_LIST = "https://www.study-portal.example/api/mobile/GetClassUserSignList?";


//    PB课程班列表接口-----------------------------------------------------------------------------------
    /*PB课程班课程列表*/
    String GET_CLASS_COURSE = "https://www.study-portal.example/api/mobile/GetClassCourseInfoList?";
}
