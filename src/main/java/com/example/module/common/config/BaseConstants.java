/*
 * Defines the server base addresses, a login request code and callback key, the local cache
 * directory, and endpoint URLs built by appending paths to DEFAULTPREFIX.
 */
package com.example.module.common.config;

public class BaseConstants {

    public final static String FILE_HEAD = "https://www.learning-portal.example/";

    public final static String DEFAULTPREFIX="https://www.learning-portal.example/api/";

    public final static int LOGIN_REQUEST_CODE = 101;

    public static final String LOGIN_CALLBACK = "login_callback"; //登录回调

    /**
     * Must end with a slash because User appends the file name "User" directly; it is a fixed
     * absolute path, not looked up at runtime.
     */
    public final static String CACHEDIR="/data/data/com.jyzx.emnc/cache/";
    /**
     * Built once when the class initializes, so a change to DEFAULTPREFIX changes every endpoint
     * below that is built from it.
     */
    public final static String LOGIN_OUT=BaseConstants.DEFAULTPREFIX+"mobile/LoginOut";//注销登录
    public final static String GetGroupList = BaseConstants.DEFAULTPREFIX + "mobile/GetGroupList";//用户组
    public final static String GetGroupTreeList = BaseConstants.DEFAULTPREFIX + "mobile/GetGroupTreeList";//用户树

    public final static String UPLOAD_ATTACHMENT=BaseConstants.DEFAULTPREFIX + "AppFile/UploadAttachment";    //附件上传
}
