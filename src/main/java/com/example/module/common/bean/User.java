/*
 * Holds the signed-in user's profile, credits and login flags as one shared instance that is
 * persisted to a cache file by Java serialization. getInstance lazily restores that instance from
 * the file under BaseConstants.CACHEDIR, or creates and writes an empty one. save writes the
 * current state back, and reset clears it in memory only. When a User is deserialized, readResolve
 * also replaces the static instance, so the restored object and the shared instance are the same.
 * Several credit getters return "0.0" instead of null, so callers can show or parse them without a
 * null check.
 */
package com.example.module.common.bean;

import com.example.module.common.config.BaseConstants;
import com.example.module.common.utils.BaseUtils;

import java.io.IOException;
import java.io.ObjectStreamException;
import java.io.Serializable;

/**
 * Cloneable is required because readResolve calls the inherited Object.clone; without it that call
 * throws CloneNotSupportedException and deserialization fails.
 */
public class User implements Serializable, Cloneable{

    /**
     * Fixed at 1 so cache files written earlier stay readable after compatible field additions;
     * changing it makes Java serialization reject existing cache files with InvalidClassException.
     */
    private static final long serialVersionUID = 1L;
    public final static String TAG = "User";
    /**
     * Serialized with the rest, so a restored user keeps the login flag it had when last saved;
     * only setLogin and reset change it.
     */
    private boolean isLogin = false;
    /**
     * Static fields are not serialized, so this is rebuilt in each process by getInstance;
     * readResolve and setInstance can also reassign it.
     */
    private static User instance = null;

    private boolean IsFaceRegister;         //人脸是否注册

    private String sign;

    private String Username;// 姓名
    private String UserId;
    private String UserAccount;// 账号
    private String Roles;// 角色
    private String Portal;// 组织机构
    private String PortalName;// 组织机构名称
    private String GroupName;// 用户组名称
    private String GroupId;// 用户组id
    private String Grade;// 职务级别
    private String GradeName;// 职务
    private String UserZW;// 职务

    private String Mobile;// 手机号
    private String Tel;// 电话
    private String Email;// 电子邮箱
    private String DepartmentName;// 单位
    private String Birthday;// 出生年月
    private String Sex;// 性别
    private String Nation;// 民族
    private String Degree;// 学历
    private String DegreeName;// 学历名称
    private String IdCard;// 身份证
    private String Party;// 党派
    private String Learncount;// 要求学习门次
    private String NeedCredit;// 要求学分
    private String NeedRequiredCredit;// 要求必修学分
    private String RequiredCredit;// 必修学分
    private String ElectiveCredit;// 选修学分
    private String ExamCredit;
    private String IsFirstLogin;// 是否第一次登录
    private String PcCredit;// pc端学分
    private String MobileCredit;// app端学分
    private int TotalUserCount;// 待签课程数量
    private String TrainningCredit;
    private String UserPhoto;// 头像
    private String ScoreRank;// 学分排名
    private boolean IsAdmin;
    private boolean PassFlag;
    private String TotalCredit;//共计学分
    private String passWord;

        /**
         * ScoreRank is left untouched by reset, so it keeps its old value after a logout-style
         * reset.
         */
        public String getScoreRank() {
            return ScoreRank;
        }

        public void setScoreRank(String scoreRank) {
            ScoreRank = scoreRank;
        }

    public static long getSerialVersionUID() {
        return serialVersionUID;
    }

    /**
     * Replaces the shared instance without writing the cache file; call save on the new object to
     * persist it.
     */
    public static void setInstance(User instance) {
        User.instance = instance;
    }

    public static String getTAG() {
        return TAG;
    }

    public boolean isFaceRegister() {
        return IsFaceRegister;
    }

    public void setFaceRegister(boolean faceRegister) {
        IsFaceRegister = faceRegister;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public boolean isLogin() {
        return isLogin;
    }

    public void setLogin(boolean login) {
        isLogin = login;
    }

    public boolean isAdmin() {
        return IsAdmin;
    }

    public void setIsAdmin(boolean admin) {
        IsAdmin = admin;
    }

    public String getUserPhoto() {
        return UserPhoto;
    }

    public void setUserPhoto(String userPhoto) {
        this.UserPhoto = userPhoto;
    }


    public String getUserId() {
        return UserId;
    }

    public void setUserId(String userId) {
        UserId = userId;
    }

    /**
     * Clears login state and profile fields in memory only; call save() to persist the cleared
     * state. ScoreRank and TotalCredit are not touched and keep their values.
     */
    public void reset() {
        Username = null;
        isLogin = false;
        IsFaceRegister = false;
        this.sign = null;
        TotalUserCount = 0;
        Roles = null;
        UserAccount = null;
        Portal = null;
        PortalName = null;
        GroupName = null;
        GroupId = null;
        Grade = null;
        GradeName = null;
        UserZW = null;
        Mobile = null;
        Tel = null;
        Email = null;
        DepartmentName = null;
        Birthday = null;
        Sex = null;
        Nation = null;
        Degree = null;
        DegreeName = null;
        IdCard = null;
        Party = null;
        Learncount = null;
        NeedCredit = null;
        NeedRequiredCredit = null;
        RequiredCredit = null;
        ElectiveCredit = null;
        ExamCredit = null;
        IsFirstLogin = null;
        PcCredit = null;
        MobileCredit = null;
        TotalUserCount = 0;
        TrainningCredit = null;

        UserPhoto = null;
        PassFlag = false;
        IsFaceRegister = false;
        IsAdmin = false;
        UserId = null;
        passWord = null;
    }

    /**
     * Only the first call, while instance is still null, reads the cache file; later calls return
     * the same object until setInstance or a deserialization replaces it.
     */
    public static User getInstance() {
        if (instance == null) {
            // 先从缓存文件恢复，没有则新建并写入缓存
            Object object = BaseUtils.restoreObject(BaseConstants.CACHEDIR
                    + "User");
            // When restoreObject yields null, the new empty User is written straight away, so the
            // next start restores that file instead of creating another.
            if (object == null) {
                object = new User();
                BaseUtils.saveObject(BaseConstants.CACHEDIR + "User", object);
            }
            // The cast throws ClassCastException if the cache file holds an object of another
            // type.
            instance = (User) object;
        }
        return instance;
    }

    /**
     * Overwrites the same file getInstance reads, serializing every field, including sign and
     * passWord, because none is marked transient.
     */
    public void save() {
        BaseUtils.saveObject(BaseConstants.CACHEDIR + "User", this);
    }

    /**
     * Java serialization calls readResolve after restoring a User. The clone is stored as the
     * shared instance and returned in place of the deserialized object, so whoever restored it and
     * getInstance hold the same object. Object.clone is shallow, so the String fields are shared
     * with the discarded copy.
     */
    public User readResolve() throws ObjectStreamException, CloneNotSupportedException {
        instance = (User) this.clone();
        return instance;
    }

    /**
     * Only delegates to defaultReadObject, so fields are read exactly as default serialization
     * would read them; readResolve then runs on the result.
     */
    private void readObject(java.io.ObjectInputStream ois) throws IOException, ClassNotFoundException {
        ois.defaultReadObject();
    }

    /**
     * The capital C means this does not override Object.clone. It is a public wrapper that returns
     * a shallow copy, while readResolve calls the inherited protected clone directly.
     */
    public Object Clone() throws CloneNotSupportedException {
        return super.clone();
    }

    public String getUsername() {
        return Username;
    }

    public void setUsername(String Username) {
        this.Username = Username;
    }

    public String getUserAccount() {
        return UserAccount;
    }

    public void setUserAccount(String UserAccount) {
        this.UserAccount = UserAccount;
    }

    public String getRoles() {
        return Roles;
    }

    public void setRoles(String Roles) {
        this.Roles = Roles;
    }

    public String getPortal() {
        return Portal;
    }

    public void setPortal(String Portal) {
        this.Portal = Portal;
    }

    public String getPortalName() {
        return PortalName;
    }

    public void setPortalName(String PortalName) {
        this.PortalName = PortalName;
    }

    public String getGroupName() {
        return GroupName;
    }

    public void setGroupName(String GroupName) {
        this.GroupName = GroupName;
    }

    public String getGroupId() {
        return GroupId;
    }

    public void setGroupId(String GroupId) {
        this.GroupId = GroupId;
    }

    public String getGrade() {
        return Grade;
    }

    public void setGrade(String Grade) {
        this.Grade = Grade;
    }

    public String getGradeName() {
        return GradeName;
    }

    public void setGradeName(String GradeName) {
        this.GradeName = GradeName;
    }

    public String getUserZW() {
        return UserZW;
    }

    public void setUserZW(String UserZW) {
        this.UserZW = UserZW;
    }

    public String getMobile() {
        return Mobile;
    }

    public void setMobile(String Mobile) {
        this.Mobile = Mobile;
    }

    public String getTel() {
        return Tel;
    }

    public void setTel(String Tel) {
        this.Tel = Tel;
    }

    public String getEmail() {
        return Email;
    }

    public void setEmail(String Email) {
        this.Email = Email;
    }

    public String getDepartmentName() {
        return DepartmentName;
    }

    public void setDepartmentName(String DepartmentName) {
        this.DepartmentName = DepartmentName;
    }

    public String getBirthday() {
        return Birthday;
    }

    public void setBirthday(String Birthday) {
        this.Birthday = Birthday;
    }

    public String getSex() {
        return Sex;
    }

    public void setSex(String Sex) {
        this.Sex = Sex;
    }

    public String getNation() {
        return Nation;
    }

    public void setNation(String Nation) {
        this.Nation = Nation;
    }

    public String getDegree() {
        return Degree;
    }

    public void setDegree(String Degree) {
        this.Degree = Degree;
    }

    public String getDegreeName() {
        return DegreeName;
    }

    public void setDegreeName(String DegreeName) {
        this.DegreeName = DegreeName;
    }

    public String getIdCard() {
        return IdCard;
    }

    public void setIdCard(String IdCard) {
        this.IdCard = IdCard;
    }

    public String getParty() {
        return Party;
    }

    public void setParty(String Party) {
        this.Party = Party;
    }

    public String getLearncount() {
        return Learncount;
    }

    public void setLearncount(String Learncount) {
        this.Learncount = Learncount;
    }

    public String getNeedCredit() {
        return NeedCredit;
    }

    public void setNeedCredit(String NeedCredit) {
        this.NeedCredit = NeedCredit;
    }

    public String getNeedRequiredCredit() {
        // An unset value reads as "0.0" so callers can parse it as a number; the stored field
        // stays null, so save still writes null.
        if(NeedRequiredCredit==null){
            return "0.0";
        }else {
            return NeedRequiredCredit;
        }
    }

    public void setNeedRequiredCredit(String NeedRequiredCredit) {
        this.NeedRequiredCredit = NeedRequiredCredit;
    }

    public String getRequiredCredit() {
        // Same null-to-"0.0" fallback; getPcCredit, getExamCredit and getTrainningCredit have none
        // and can return null.
        if(RequiredCredit==null){
            return "0.0";
        }else {
            return RequiredCredit;
        }
    }

    public String getTotalCredit() {
        // TotalCredit survives reset, so after reset this returns the total held before, not
        // "0.0", until setTotalCredit changes it.
        if(TotalCredit==null){
            return "0.0";
        }else {
            return TotalCredit;
        }
    }

    public void setTotalCredit(String totalCredit) {
        TotalCredit = totalCredit;
    }

    public void setRequiredCredit(String RequiredCredit) {
        this.RequiredCredit = RequiredCredit;
    }

    public String getElectiveCredit() {
        // Falls back to "0.0" like the other credit getters, since reset nulls ElectiveCredit.
        if(ElectiveCredit==null){
            return "0.0";
        }else {
            return ElectiveCredit;
        }
    }

    public void setElectiveCredit(String ElectiveCredit) {
        this.ElectiveCredit = ElectiveCredit;
    }

    public String getExamCredit() {
        return ExamCredit;
    }

    public void setExamCredit(String ExamCredit) {
        this.ExamCredit = ExamCredit;
    }

    public String getIsFirstLogin() {
        return IsFirstLogin;
    }

    public void setIsFirstLogin(String IsFirstLogin) {
        this.IsFirstLogin = IsFirstLogin;
    }

    public String getPcCredit() {
        return PcCredit;
    }

    public void setPcCredit(String PcCredit) {
        this.PcCredit = PcCredit;
    }

    public String getMobileCredit() {
        // Only the mobile credit gets the "0.0" fallback; its PC counterpart getPcCredit returns
        // null when unset.
        if(MobileCredit==null){
            return "0.0";
        }else {
            return MobileCredit;
        }
    }

    public void setMobileCredit(String MobileCredit) {
        this.MobileCredit = MobileCredit;
    }

    public int getTotalUserCount() {
        return TotalUserCount;
    }

    public void setTotalUserCount(int TotalUserCount) {
        this.TotalUserCount = TotalUserCount;
    }

    public String getTrainningCredit() {
        return TrainningCredit;
    }

    public void setTrainningCredit(String TrainningCredit) {
        this.TrainningCredit = TrainningCredit;
    }

    public boolean isPassFlag() {
        return PassFlag;
    }

    public void setPassFlag(boolean PassFlag) {
        this.PassFlag = PassFlag;
    }


    /**
     * Uses the same field as isFaceRegister and setFaceRegister, so both accessor pairs always
     * agree.
     */
    public boolean isIsFaceRegister() {
        return IsFaceRegister;
    }

    public void setIsFaceRegister(boolean IsFaceRegister) {
        this.IsFaceRegister = IsFaceRegister;
    }

    public String getPassWord() {
        return passWord;
    }

    public void setPassWord(String passWord) {
        this.passWord = passWord;
    }
}
