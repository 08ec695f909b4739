package com.zalleza.datamanager.api;

/**
 * 用户相关api
 */
public class UserApi {

    //发送短信验证码
    public static final String sendCodePath = "/userapi/sms/sendCode.open";
    //获取随机验证码
    public static final String randomCodePath = "/userapi/randomcode.jpg";
    //用户注册
    public static final String registerPath = "/userapi/user/register.open";
    //重置密码
    public static final String resetPasswordPath = "/userapi/user/resetPassword.open";
    //退出登录
    public static final String logoutPath = "/userapi/user/logout.rrh";
    //用户登录
    public static final String loginPath = "/userapi/user/login.open";
    //获取字典信息
    public static final String selectInfoPath = "/userapi/user/getSelectInfo.rrh";
    //获取个人返回信息V3
    public static final String userInfoV3Path = "/userapi/userV3/getUserInfo.rrh";
    //获取个人返回信息V2
    public static final String userInfoV2Path = "/userapi/userV2/getUserInfo.rrh";
    //提交个人基本信息
    public static final String submitUserInfoPath = "/userapi/userV2/submitUserInfo.rrh";
    //保存个人基本信息 v3
    public static final String saveUserInfoPath = "/userapi/userV3/saveUserInfo.rrh";
    //提交个人工作信息
    public static final String submitUserWorkPath = "/userapi/user/submitUserWork.rrh";
    //提交个人常用联系人信息
    public static final String submitUserContactPath = "/userapi/user/submitUserContact.rrh";
    //用户信息
    public static final String userInfoPath = "/userapi/user/info.rrh";
    //查询用户身份认证信息
    public static final String queryUserIdcardPath = "/userapi/user/queryUserIdcard.rrh";
    //上传头像
    public static final String headPortraitPath = "/userapi/upload/headPortrait.rrh";
    //提交用户身份信息
    public static final String submitUserIdcardPath = "/userapi/user/submitUserIdcard.rrh";
    //提交用户家庭信息
    public static final String submitFamilyInfoPath = "/userapi/user/submitFamilyInfo.rrh";
    //发送验证码
    public static final String userSendCodePath = "/userapi/user/sendCode.rrh";
    //获取紧急联系人
    public static final String getContactsPath = "/userapi/userV3/getContacts.rrh";
    //提交紧急联系人
    public static final String submitUserContactV3Path = "/userapi/userV3/submitUserContact.rrh";
    //保存安装应用日志
    public static final String saveAppInstallLogPath = "/userapi/sys/saveAppInstallLog.rrh";
    //芝麻信用认证
    public static final String zmCertificationPath = "/userapi/userV3/zmCertification.rrh";


}
