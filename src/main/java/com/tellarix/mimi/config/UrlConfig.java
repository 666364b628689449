/*
 * Lists the server endpoint paths as constants. Every path is a relative string that starts with a
 * slash, and only SHARE_URL is built here, by joining BASE_URL with a path. The paths are grouped
 * loosely by area: startup, home and pairing, login and account, profile options, and wallet and
 * rewards.
 */
package com.tellarix.mimi.config;

/**
 * url配置
 */

public class UrlConfig {
    public static final String BASE_URL = "https://admin.chatapp.example";
    /**
     * BASE_URL has no trailing slash and each path starts with one, so plain concatenation gives a
     * single separator: BASE_URL + "/down".
     */
    public static final String SHARE_URL = BASE_URL + "/down";

    /**
     * All paths are declared in one comma-separated declaration, so a new entry needs a comma
     * after the entry before it, and the last entry must end in the semicolon. GET_AD_CONFIG and
     * GET_EXPOSURE_DATA share one line and have no inline comments.
     */
    public static final String
            GET_NOW_VERSIONCODE = "/api/Prd/get_banben",
            OPEN_APP = "/api/Login/get_number",//打开app
            GET_REGIST_RED_PACKET = "/api/Prd/hotbao",//领取注册红包

            GET_HOME_LIST = "/api/Home/home",//所有人
            GET_PAIR_LIST = "/api/News/pair_lst",//已配对人
            GET_MY_SIGN_INFO = "/api/Prd/icon",//完善消息
            SING_TODAY = "/api/Prd/sign",//签到
            BIND_WX = "/api/Prd/sav_openid",//绑定微信
            GET_MY_TASK_INFO = "/api/Prd/my_details_jurisdiction",//获取我的任务信息
            GET_MY_INFO_SCALE = "/api/Home/baifenbi",//获取我的信息完成度

            GET_MSG_CODE = "/api/Login/message_new",//获取验证码
            RESET_PWD = "/api/Login/upd_pass",//设置/重置密码
            CODE_LOGIN = "/api/Login/code_login",//验证码登陆
            PWD_LOGIN = "/api/Login/pass_login",//账号密码登陆
            ACTIVATE_ACCOUNT = "/api/Login/activation",//激活账号
            REGIST = "/api/Login/register",//注册
            CHECK_CODE = "/api/Login/test_code",//检测验证码

            CLOSE_ACCOUNT = "/api/Login/logout",//注销
            CHOICE_OPTION = "/api/Home/operation",//选择操作
            MODIFY_NICKNAME = "/api/My/upd_my_nane_birthday",//修改昵称及生日
            GET_MY_INFO = "/api/My/my_information",//获取我的信息
            GET_USER_INFO = "/api/Home/girl_detail",//获取首页详情
            CANCEL_PAIR = "/api/News/unpairing",//取消配对
            GET_MSY_CODE_WITH_USER = "/api/Login/forget_pass",//获取验证码(已注册用户)

            GET_IDENTITY_ITEMS = "/api/My/all_trade",//获取身份选项
            GET_HOMETOWN_ITEMS = "/api/My/all_hometown",//获取老家选项
            GET_INDUSTRY_ITEMS = "/api/My/all_workfield",//获取行业选项
            GET_TAG_ITEMS = "/api/My/all_label",//获取标签选项
            GET_QUESTION_ITEMS = "/api/My/all_question",//获取问题选项
            GET_MY_SET_AGE = "/api/Setting/get_age",//获取我的设置的年龄
            SET_AGE_AREA = "/api/Setting/set_age",//提交年龄范围设置
            MODIFY_MY_INFO = "/api/My/my_data_save",//修改我的信息
            ANONYMOUS_REPORT = "/api/News/report",//匿名举报
            GET_USER_GENDER = "/api/Prd/get_sex",//获取用户性别
            GET_MY_BALANCE = "/api/Prd/my_icon_openid",//获取我的积分金额及微信绑定状态
            GET_INVITER_CODE = "/api/Prd/sav_invitecode",//获取邀请码
            WITHDRAW = "/api/Prd/tixian",//提现

            GET_AD_CONFIG = "/api/Home/setting",GET_EXPOSURE_DATA = "/api/Home/winning_exposure",
            GET_MY_WALLET = "/api/Prd/my_wallet",//获取我的钱包信息
            GET_MY_WALLET_BILL = "/api/Prd/my_wallet_bill",//获取钱包账单记录
            GET_LUCKY_DRAW = "/api/Home/make_prize_lst",//获取大转盘选项
            GET_USER_ACTION_TIME = "/api/Home/get_time",//获取用户的所有行为的计时
            GET_TALK_NUM = "/api/Prd/talknum";//获取聊天次数
}
