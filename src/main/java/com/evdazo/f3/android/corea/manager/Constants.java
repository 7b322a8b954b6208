/*
 * Holds the client's static configuration: broadcast action names, numeric codes for login,
 * registration, message and UDP protocol states, interface paths, full endpoint URLs and storage
 * directories. It also holds mutable runtime values. InitValue fills userId, password, imei, the
 * UDP server and port and the registration numbers from PreferencesManager, and the two server
 * getters cache their address in static fields on first call. Until InitValue runs, userId,
 * password, imei and TT_UDP_SERVER are empty strings. Static fields initialize in textual order,
 * so derived URLs capture their base values at class load.
 */
package com.evdazo.f3.android.corea.manager;

import android.app.Activity;
import android.content.Context;
import android.os.Environment;

import com.evdazo.f3.android.util.PreferencesManager;
import com.evdazo.f3.android.util.base.StringUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 常量定义
 */

public class Constants {

    /**
     * The codes are not contiguous: AllPhone through telecomPhone run 0 to 3, while InnerPhone is
     * 10.
     */
    public static final int AllPhone = 0;
    public static final int MobilePhone = 1;
    public static final int UnicomPhone = 2;
    public static final int telecomPhone = 3;
    public static final int InnerPhone = 10;
    /**
     * Has no initializer, so it starts at 0. That value matches none of ForceLoginType,
     * AdviceLoginType or WithoutLoginType (1 to 3) until some code assigns it.
     */
    public static int loginType;
    public static int msisdnType = 0;
    public static final int ForceLoginType = 1;
    public static final int AdviceLoginType = 2;
    public static final int WithoutLoginType = 3;

    public static final int REGISTER_TYPE_FORCE = 1;
    public static final int REGISTER_TYPE_ADVICE = 2;
    public static final int REGISTER_TYPE_VIRTUAL = 3;

    public static final int REGISTER_STATUS_INVALID = 0;
    public static final int REGISTER_STATUS_VIRTUAL = 1;
    public static final int REGISTER_STATUS_SUCCESS = 9;

    public static final int TEST_CODE_SEND_DISTANCE = 180;

    /**
     * Keys have the form canonical activity class name, underscore, module type; setUpdateStats
     * adds them and hasUpdate looks them up. The list is one unsynchronized ArrayList shared by
     * every caller, and nothing in this class removes entries, so a key set here stays set for the
     * life of the process.
     */
    public static List<String> hasUpdateModleList = new ArrayList<String>();
    /**
     * Base for most module URLs below; it always ends in a slash, so folder names such as "Csa/"
     * or "newsa/" append without one. It is not final, but every outer field built from it is
     * computed once at class load. Reassigning it later therefore reaches only GetCsaUrl and
     * nested classes first used afterwards.
     */
    public static String domainUrl = ClientConfig.ModuleServer + "/";
    /**
     * These start as empty strings and are filled by InitValue; reading them earlier yields empty
     * strings rather than null.
     */
    public static String userId = "";
    public static String password = "";
    public static String imei = "";
    /**
     * These action strings are compile-time constants, so Java copies their values into every
     * class that uses them, and changing one means rebuilding those classes. A sender and its
     * receiver match only when they use the identical string.
     */
    public static final String BROADCAST_SETTING_CHANGED = "com.evdazo.tt.ec690096.BROADCAST_SETTING_CHANGED";
    public static final String BROADCAST_REFRESH_SETTING_LIST = "com.evdazo.tt.ec690096.REFRESH_SETTING_LIST";
    public static final String BROADCAST_TAB_CHANGE = "com.ddo.pet.BROADCAST_TAB_CHANGE";
    public static final String BROADCAST_CHAT_ADD_SUCCESS = "BROADCAST_CHAT_ADD_SUCCESS";
    public static final String BROADCAST_CREATED_ACTIVITY = "com.evdazo.tt.ec690096.BROADCAST_CREATED_ACTIVITY";

    public static final String BROADCAST_ASYNC_USER_SUCCESS = "com.evdazo.tt.ec690096.ASYNC_USER_SUCCESS";

    public static final String BROADCAST_OPEN_CLIENT = "com.evdazo.tt.ec690096.android.braodcast_action_open_client";
    public static final String BROADCAST_OPEN_PUSHB = "com.evdazo.tt.ec690096.android.braodcast_action_open_pushb";
    public static final String BROADCAST_ASYNC_SERVERINFO_SUCCESS = "com.evdazo.tt.ec690096.broadcast_async_serverinfo_success";
    public static final String BROADCAST_REFRESH_NOFIGY = "com.evdazo.tt.ec690096.broadcast_refresh_nofigy";
    public static final String BROADCAST_RECEIVED_NEW_MESSAGE = "com.evdazo.tt.ec690096.android.braodcast_action_received_new_message";
    public static final String BROADCAST_REFRESH_INBOX_PROGRESS = "com.evdazo.tt.ec690096.REFRESH_INBOX_PROGRESS";
    public static final String BROADCAST_REFRESH_COMPANYAPP_LIST = "com.evdazo.tt.ec690096.REFRESH_COMPANYAPP_LIST";
    public static final String BROADCAST_APPWIDGET_DOWNWARD = "com.evdazo.tt.ec690096.android.service.DownwardService";
    public static final String BROADCAST_APPWIDGET_UPWARD = "com.evdazo.tt.ec690096.android.service.UpwardService";
    public static final String BROADCAST_REFRESH_INBOX_LIST = "com.evdazo.tt.ec690096.REFRESH_INBOX_LIST";
    public static final String BROADCAST_REFRESH_OUTBOX_LIST = "com.evdazo.tt.ec690096.REFRESH_OUTBOX_LIST";
    public static final String BROADCAST_GET_MSGTYPE_SUCCESS = "com.evdazo.tt.ec690096broadcast_get_msgtype_success";
    public static final String BROADCAST_REFRESH_INBOX_LIST_BYUSER = "com.evdazo.tt.ec690096.refresh_inbox_list_byuser";

    /**
     * PushB 广播常量
     */
    public static final String BROADCAST_PUSHB_REFRESH_ICON = "com.evdazo.tt.ec690096.pushb.broadcast_refresh_icon";
    public static final String BROADCAST_PUSHB_GET_MSGTYPE_SUCCESS = "com.evdazo.tt.ec690096.pushb.broadcast_get_msgtype_success";
    public static final String BROADCAST_PUSHB_REFRESH_INBOX_PROGRESS = "com.evdazo.tt.ec690096.pushb.refresh_inbox_progress";
    public static final String BROADCAST_PUSHB_REFRESH_INBOX_LIST = "com.evdazo.tt.ec690096.pushb.refresh_inbox_list";
    public static final String BROADCAST_PUSHB_REFRESH_INBOX_LIST_BYUSER = "com.evdazo.tt.ec690096.pushb.refresh_inbox_list_byuser";
    public static final String BROADCAST_PUSHB_REFRESH_NOFIGY = "com.evdazo.tt.ec690096.pushb.broadcast_refresh_nofigy";
    public static final String BROADCAST_PUSHB_RECEIVED_NEW_MESSAGE = "com.evdazo.tt.ec690096.android.braodcast_pushb_action_received_new_message";
    public static final String BROADCAST_PUSHB_ACTION_RECEIVENMS = "com.evdazo.tt.ec690096.android.braodcast_pushb_action_receive_msg";


    public static final String JOIN_CIRCLE = "JoinCircles";
    public static final String QUIT_CIRCLE = "QuitCircle";

    public static final String GET_SHORT_LINK = "http://t.vendor.example/shorturl/create?";

    public static final String UDP_BROADCAST_ACTION_ACTIVE_ESP = "com.evdazo.tt.ec690096.udp_braodcast_action_active_resp";
    public static final String UDP_BROADCAST_ACTION_BIND = "com.evdazo.tt.ec690096.udp_braodcast_action_bind";
    public static final String UDP_BROADCAST_ACTION_BIND_RESP = "com.evdazo.tt.ec690096.udp_braodcast_action_bind_resp";
    public static final String UDP_BROADCAST_ACTION_RECEIVENMS = "com.evdazo.tt.ec690096.udp_braodcast_action_receivenms";

    public static final String TT_BROADCAST_ACTION_RECEIVENMS = "com.evdazo.tt.ec690096.android.braodcast_action_receive_msg";


    public static final String TT_BROADCAST_ACTION_SEND_MSG_DONE = "com.evdazo.tt.ec690096.android.braodcast_action_send_msg_done";
    public static final String TT_BROADCAST_ACTION_SEND_MSG_FAIL = "com.evdazo.tt.ec690096.android.braodcast_action_send_msg_fail";

    public static final int COMMON_MEG_EDIT = 0;
    public static final int MADE_NEW_EDIT = 1;

    public static final String METHOD_UPDATEUSERBYUID = "UpdateUserByUID";
    public static final String METHOD_GETUSERBYID = "GetUserByUID";
    public static final String METHOD_SENDVERIFYCODE = "SendVerifyCode";
    public static final String METHOD_USERREGCLIENT = "UserRegClient";
    public static final String METHOD_GETCIRCLES = "GetCirclesList";
    public static final String METHOD_SENDMESSAGE = "SendMessage";
    public static final String METHOD_GETCMTSBYMID = "GetCmtsByMID";
    public static final String METHOD_GETCONTACTS = "GetUsersByCID";
    public static final String METHOD_GETMESSAGES = "GetMessages";

    public static final String COMMAND_UPLOAD_ERROR_LOG = "CMD_UPLOAD_SYSTEM_LOG";


    public static final String CSA_GET_CUSTOM_SERVICE = "getcustomerservice";
    public static final String CSA_GET_LEAVE_MESSAGE = "getmessage";
    public static final String CSA_SEND_MESSAGE = "sendmessage";
    public static final String CSA_PUSH_MESSAGE = "pushmessage";
    public static final String CSA_UPLOAD_File = "uploadfile";
    public static final String CSA_NOTIFY_TRANS = "NotifyTrans";

    public static final int MSG_EDIT_TYPE_NEW = 0;
    public static final int MSG_EDIT_TYPE_DRAFT = 1;
    public static final int MSG_EDIT_TYPE_REPLY = 2;
    public static final int MSG_EDIT_TYPE_VIEW = 3;
    public static final int MSG_EDIT_TYPE_FORWARD = 4;

    public static final int NEW_EDIT_FILE_TYPE_PIC = 1;
    public static final int NEW_EDIT_FILE_TYPE_VOICE = 2;
    public static final int NEW_EDIT_FILE_TYPE_VIDEO = 3;
    public static final int NEW_EDIT_FILE_TYPE_ATTA = 4;

    public static final int TT_CHECK_RECEIVE_MESSAGE_INTERVAL = 150;

    public static final int TT_GET_MESSAGE_NOTIFY_INTERVAL = 60;
    public static final int TT_GET_MESSAGE_NOTIFY_DAYSPAN = 3;


    public static final int TT_UDP_DETECT_INNERVAL = 30;//获取当前IP网络状态时间间隔
    public static final int TT_UDP_LOGIN_INTERVAL = 20;//登录IP服务器时间间隔
    public static final int TT_UDP_DELAYTIME = 10;//登录IP服务器延迟秒数

    /**
     * Each request command is a small positive code, and its response is the same code with bit 31
     * set, written as a negative expression.
     */
    public static final int TT_UDPCOMMAND_BIND = 0x00000001;
    /**
     * -(0x7fffffff - 0x0) is -2147483647, whose 32-bit pattern is 0x80000001, i.e. BIND (1) with
     * the top bit set. Likewise UNBIND_RESP is 0x80000002, RECEIVE_MSG_RESP is 0x80000003 and
     * ACTIVE_RESP is 0x80000005, so for command n the response is -(0x7fffffff - (n - 1)).
     */
    public static final int TT_UDPCOMMAND_BIND_RESP = -(0x7fffffff - 0x0);
    public static final int TT_UDPCOMMAND_UNBIND = 0x00000002;
    public static final int TT_UDPCOMMAND_UNBIND_RESP = -(0x7fffffff - 0x1);
    public static final int TT_UDPCOMMAND_RECEIVE_MSG = 0x00000003;
    public static final int TT_UDPCOMMAND_RECEIVE_MSG_RESP = -(0x7fffffff - 0x2);
    public static final int TT_UDPCOMMAND_ACTIVE = 0x00000005;
    public static final int TT_UDPCOMMAND_ACTIVE_RESP = -(0x7fffffff - 0x4);


    public static final int TT_UDPMSG_FORMAT_MESGRES = 0x00000002;
    public static final int TT_UDPMSG_FORMAT_IPPUSH = 0x00000003;


    public static final int IPPUSH_FLAG_CLOSE = 0;
    public static final int IPPUSH_FLAG_OPEN = 1;

    public static final int LIST_VIEW_TYPE_LIST = 0;
    public static final int LIST_VIEW_TYPE_ICON = 1;

    public static final int SETTING_ITEM_RECOMMEND = 10;
    public static final int SETTING_ITEM_SUGGEST = 20;
    public static final int SETTING_ITEM_UPDATE = 30;
    public static final int SETTING_ITEM_HELP = 40;
    public static final int SETTING_ITEM_ABOUT = 50;

    public static final int MSGTYPE_STATUS_OPEN = 0;
    public static final int MSGTYPE_STATUS_BLOCK = 1;
    public static final int MSGTYPE_STATUS_DELETE = 2;

    public static final int COMPANY_APP_STATUS_NO_GET = 0;
    public static final int COMPANY_APP_STATUS_GOT = 10;

    public static final int MSG_STATUS_WRITING = 10;
    public static final int MSG_STATUS_SENDING = 20;
    public static final int MSG_STATUS_SEND_DONE = 30;
    public static final int MSG_STATUS_SEND_ARRIVED = 35;
    public static final int MSG_STATUS_SEND_READED = 45;
    /**
     * The numeric order differs from the declaration order: SEND_FAIL (40) lies between
     * SEND_ARRIVED (35) and SEND_READED (45). A magnitude check such as status >=
     * MSG_STATUS_SEND_DONE therefore also accepts a failed send.
     */
    public static final int MSG_STATUS_SEND_FAIL = 40;
    public static final int MSG_STATUS_DOWNLOADING = 50;
    public static final int MSG_STATUS_DOWNLOAD_FAIL = 60;
    public static final int MSG_STATUS_DOWNLOAD_DONE_ERROR = 70;
    public static final int MSG_STATUS_DOWNLOAD_DONE = 80;
    public static final int MSG_STATUS_READED = 90;

    public static final int DELETE_MSG_HOW_RECORDS = 100;
    public static final int DELETE_MSG_HOW_DATE = 15;


    public static final int PACKAGETYPE_WITH_PICTURE = 2;
    public static final int PACKAGETYPE_WITHOUT_PICTURE = 5;

    public static final int COMPANYTYPE_ALL = 0;
    public static final int COMPANYTYPE_COMPANY = 1;
    public static final int COMPANYTYPE_PERSONAL = 2;

    public static final int platform = 5;


    public static final String NativeTypeWeibo = "1";

    public static final String PROTOCOL_ADDRESS = "http://bo.vendor.example/Mod/BackOffice/web/SNSA/Agreement.html";

    /**
     * This field is not final, yet UPDATEECCLIENTVISITINFO and every MAIN_INTERFACE_FOLDER path
     * below are built from it during class initialization, so changing it afterwards leaves those
     * paths as they were. It sits above its users because static fields initialize in textual
     * order.
     */
    public static String MAIN_INTERFACE_FOLDER = "/FrameworkA";
    /**
     * This is a full URL because it prefixes ClientConfig.ModuleServer, unlike the bare
     * MAIN_INTERFACE_FOLDER paths further down.
     */
    public static final String UPDATEECCLIENTVISITINFO = ClientConfig.ModuleServer + MAIN_INTERFACE_FOLDER + "/UpdateECClientVisitInfo";
    public static final String SNSB_SERVER_PORT = "80";
    public static final String SNSC_SERVER_PORT = "80";


    /**
     * CSA, SHELLB and SHELLD have no leading slash and are joined to domainUrl, which already ends
     * in one; the other folders begin with a slash.
     */
    static final String PUSHA_INTERFACE_FOLDER = "/PushA/";
    static final String SENDA_INTERFACE_FOLDER = "/SendA/";
    static final String COVERA_INTERFACE_FOLDER = "/Covera/";
    static final String CSA_INTERFACE_FOLDER = "Csa/";
    static final String SHELLB_INTERFACE_FOLDER = "shellb/";
    static final String SHELLD_INTERFACE_FOLDER = "shelld/";
    static final String PUSHB_INTERFACE_FOLDER = "/PushB/";

    /**
     * Builds a CSA endpoint from domainUrl read at call time, the method name, and params[0] as
     * ModuleType; only the first vararg is used. Example: GetCsaUrl(CSA_SEND_MESSAGE, 7) gives
     * domainUrl + "Csa/sendmessage?ModuleType=7". Calling it with no params throws
     * ArrayIndexOutOfBoundsException, and a null first param becomes the text null.
     */
    public static String GetCsaUrl(String method, Object... params) {
        return domainUrl + Constants.CSA_INTERFACE_FOLDER + method + "?ModuleType=" + params[0];
    }

    /**
     * Reads preferences only while the cached MAIN_INTERFACE_SERVER satisfies
     * StringUtil.isNullOrEmpty. After the first load, every call returns the cache, even if the
     * stored preference changes, until the field is reset to empty.
     */
    public static String getCentralInterfaceServer(Context context) {
        if (StringUtil.isNullOrEmpty(MAIN_INTERFACE_SERVER)) {
            final PreferencesManager pre = new PreferencesManager(context);
            // A non-empty stored central server wins. Otherwise ClientConfig.Global_ServerDomain
            // is used as is, without the http prefix check.
            if (!pre.getCentralServer().equalsIgnoreCase("")) {
                MAIN_INTERFACE_SERVER = pre.getCentralServer();
                if (!MAIN_INTERFACE_SERVER.contains("http")) {
                    MAIN_INTERFACE_SERVER = "http://" + MAIN_INTERFACE_SERVER;
                }
            } else
                MAIN_INTERFACE_SERVER = ClientConfig.Global_ServerDomain;
        }
        return MAIN_INTERFACE_SERVER;
    }

    /**
     * Uses the same lazy caching as getCentralInterfaceServer, but reads getHttpMainServer and
     * falls back to ClientConfig.ModuleServer. The result lands in MODULE_INTERFACE_SERVER, which
     * InitValue warms up.
     */
    public static String getModuleInterfaceServer(Context context) {
        if (StringUtil.isNullOrEmpty(MODULE_INTERFACE_SERVER)) {
            final PreferencesManager pre = new PreferencesManager(context);
            if (!pre.getHttpMainServer().equalsIgnoreCase("")) {
                MODULE_INTERFACE_SERVER = pre.getHttpMainServer();
                if (!MODULE_INTERFACE_SERVER.contains("http")) {
                    MODULE_INTERFACE_SERVER = "http://" + MODULE_INTERFACE_SERVER;
                }
            } else
                MODULE_INTERFACE_SERVER = ClientConfig.ModuleServer;
        }
        return MODULE_INTERFACE_SERVER;
    }

    /**
     * The int overload turns the module type into its decimal text, so hasUpdate(a, 3) and
     * hasUpdate(a, "3") check the same key.
     */
    public static boolean hasUpdate(Activity context, int moduleType) {
        return hasUpdate(context, "" + moduleType);
    }

    public static boolean hasUpdate(Activity context, String moduleType) {
        // A class a.b.Home with module type 3 gives the key a.b.Home_3. getCanonicalName returns
        // null for anonymous and local classes, so all such activities share keys like null_3.
        return hasUpdateModleList.contains(context.getClass().getCanonicalName() + "_" + moduleType);
    }

    public static void setUpdateStats(Activity context, int moduleType) {
        setUpdateStats(context, "" + moduleType);
    }

    /**
     * Adds the key only when absent, so repeated calls add no duplicates; the check and the add
     * are separate steps with no locking.
     */
    public static void setUpdateStats(Activity context, String moduleType) {
        if (!hasUpdateModleList.contains(context.getClass().getCanonicalName() + "_" + moduleType)) {
            hasUpdateModleList.add(context.getClass().getCanonicalName() + "_" + moduleType);
        }
    }

    /**
     * Copies per-user and server settings from PreferencesManager into the static fields. Call it
     * before code reads userId, password, imei, TT_UDP_SERVER, TT_UDP_PORT or the registration
     * numbers, which otherwise keep their initial values.
     */
    public static void InitValue(Context context) {
        final PreferencesManager pre = new PreferencesManager(context);
        userId = pre.getUserId("");
        password = pre.getUserPassword("");
        // imei comes from Engine.getIMEI with the given context, not from preferences.
        imei = Engine.getIMEI(context);
        // An empty stored UDP server leaves TT_UDP_SERVER as it was, which is initially an empty
        // string.
        if (!pre.getUDPMainServer().equalsIgnoreCase("")) {
            TT_UDP_SERVER = pre.getUDPMainServer();
        }
        // Only a positive stored port replaces the current one; 0 or a negative value keeps the
        // default 8080.
        if (pre.getUDPMainServerPort() > 0) {
            TT_UDP_PORT = pre.getUDPMainServerPort();
        }
        // All three registration numbers are gated on the UDP server preference, not on their own
        // stored values. With a non-empty UDP server, each is overwritten by its getRegToicp value
        // whatever that is; with an empty one, all three keep their defaults.
        if (!pre.getUDPMainServer().equalsIgnoreCase("")) {
            REGIST_SEND_MESSAGE_PHONENUM_CMCC = pre.getRegToicpCMCC();
        }
        if (!pre.getUDPMainServer().equalsIgnoreCase("")) {
            REGIST_SEND_MESSAGE_PHONENUM_UNICOM = pre.getRegToicpUNICOM();
        }
        if (!pre.getUDPMainServer().equalsIgnoreCase("")) {
            REGIST_SEND_MESSAGE_PHONENUM_NOTCMCC = pre.getRegToicpTELECOM();
        }
        // This call fills the MODULE_INTERFACE_SERVER cache; its return value is dropped, and a
        // cache that is already non-empty is not reloaded.
        getModuleInterfaceServer(context);
    }


    /**
     * Caches for the two server getters. They start empty, which is what makes the first getter
     * call read preferences, and resetting one to an empty string forces the next call to reload.
     */
    public static String MODULE_INTERFACE_SERVER = "";

    public static String MAIN_INTERFACE_SERVER = "";


    /**
     * 百度推送参数绑定接口
     */
    public static String PUSH_BAIDU_BINGING = MAIN_INTERFACE_FOLDER + "/UpdateBaiduPushParams";
    
    /**
     * 获取第三方配置
     */
    public static String GET_THIRD_PART_CONFIG = MAIN_INTERFACE_FOLDER + "/GetThirdPartConfig";
    
    /**
     * 获取客户端配置
     */
    public static String INTERFACE_GET_CLIENTPARAM = MAIN_INTERFACE_FOLDER + "/GetAppConfig";

    /**
     * 获取企业客户端参数
     */
    public static String USER_CENTRE_NEW_INTERFACE_FOR_ECPARAMS = MAIN_INTERFACE_FOLDER + "/GetECClientParams";
    public static String USER_LOGIN_AUTHORIZE = ClientConfig.ModuleServer + MAIN_INTERFACE_FOLDER + "/LoginAuthorize"
            ;
    /**
     * These are bare paths starting with MAIN_INTERFACE_FOLDER; they carry no host and need a
     * server address in front before use.
     */
    public static String INTERFACE_ASYNC_USER = MAIN_INTERFACE_FOLDER + "/RegistMobileClient";
    public static String INTERFACE_GET_REG_VERIFICATIONCODE = MAIN_INTERFACE_FOLDER + "/GetRegVerificationCode";
    public static String INTERFACE_SSUBMITADVICETOECECC = MAIN_INTERFACE_FOLDER + "/SubmitAdviceToECECC";
    public static String INTERFACE_CHECKVERSION = MAIN_INTERFACE_FOLDER + "/CheckClientVersion";
    public static String INTERFACE_SUBMITSYSTEMLOG = MAIN_INTERFACE_FOLDER + "/SubmitSystemLog";

    public static String INTERFACE_SUBMITERRORLOG = MAIN_INTERFACE_FOLDER + "/AppLog";


    /**
     * Filled by InitValue from the UDP server preference, and stays empty when none is stored. The
     * port below defaults to 8080 and is replaced only by a positive stored value.
     */
    public static String TT_UDP_SERVER = "";
    public static int TT_UDP_PORT = 8080;

    /**
     * PushA paths spell the folder literally rather than using PUSHA_INTERFACE_FOLDER. The PushB
     * set further down repeats each of these names under /PushB/ and adds SyncPushNotification and
     * GetECParams.
     */
    public static String INTERFACE_RECEIVENMS = "/PushA/ReceiveNMSContent";
    public static String INTERFACE_ReceiveNMS_XMLINFO = "/PushA/ReceiveNMS";


    /**
     * Ends with fileid= so the id is appended directly, e.g. INTERFACE_GETFILE + 42 gives
     * /PushA/File?fileid=42.
     */
    public static String INTERFACE_GETFILE = "/PushA/File?fileid=";
    public static String INTERFACE_UPLOADUSERLOG = "/PushA/SubmitUserLog";

    public static String INTERFACE_GETMSGNOTIFY = "/PushA/SearchNMSPushs";

    public static String INTERFACE_ASYNC_MSGTYPE = "/PushA/SyncMsgType";
    public static String INTERFACE_ASYNC_COMAPP = "/PushA/SyncCompanyApp";
    public static String INTERFACE_GET_MSGTYPE = "/PushA/GetMsgTypeInfo";
    public static String INTERFACE_SET_MSGTYPE = "/PushA/MsgTypeSet";

    public static String INTERFACE_GET_UPLOADFILE_INFO = "/SendA/GetUploadFileInfo";
    public static String INTERFACE_UPLOADFILE_BREAKPOINT = "/SendA/UploadFileBreakPoint";
    public static String INTERFACE_SENDF3 = "/SendA/SendF3";

    /**
     * These defaults stay in use until InitValue overwrites them, which happens only when a UDP
     * server preference is stored.
     */
    public static String REGIST_SEND_MESSAGE_PHONENUM_CMCC = "106500000000000000";
    public static String REGIST_SEND_MESSAGE_PHONENUM_UNICOM = "106900000000";
    public static String REGIST_SEND_MESSAGE_PHONENUM_NOTCMCC = "106900000000";


    public static String COVERA_INTERFACE_GETCOVERMESSAGE = "/Covera/GetCoverMessage";

    public static String PUSHB_INTERFACE_RECEIVENMS = "/PushB/ReceiveNMSContent";
    public static String PUSHB_INTERFACE_ReceiveNMS_XMLINFO = "/PushB/ReceiveNMS";


    public static String PUSHB_INTERFACE_GETFILE = "/PushB/File?fileid=";
    public static String PUSHB_INTERFACE_UPLOADUSERLOG = "/PushB/SubmitUserLog";

    public static String PUSHB_INTERFACE_GETMSGNOTIFY = "/PushB/SearchNMSPushs";

    public static String PUSHB_INTERFACE_ASYNC_MSGTYPE = "/PushB/SyncMsgType";
    public static String PUSHB_INTERFACE_ASYNC_COMAPP = "/PushB/SyncCompanyApp";
    public static String PUSHB_INTERFACE_GET_MSGTYPE = "/PushB/GetMsgTypeInfo";
    public static String PUSHB_INTERFACE_SET_MSGTYPE = "/PushB/MsgTypeSet";

    public static String PUSHB_INTERFACE_SyncPushNotification = "/PushB/SyncPushNotification";
    public static String PUSHB_INTERFACE_GetECParams = "/PushB/GetECParams";

    /**
     * Computed once at class load from domainUrl and the shell folders without a leading slash,
     * e.g. domainUrl + "shellb/getshellad".
     */
    public static final String SHELLB_GET_GETSHELLD = domainUrl + SHELLB_INTERFACE_FOLDER + "getshellad";
    public static final String SHELLD_GET_GETSHELLD = domainUrl + SHELLD_INTERFACE_FOLDER + "getshellad";

    public static final String GET_AUTHORITY = ClientConfig.ModuleServer + "/frameworka/getecinfo?";

    //SDCARD路径
    public static String SDCARD = Environment.getExternalStorageDirectory().toString();

    //F3根目录
    public static final String TT_ROOT = SDCARD + File.separator + "F3" + File.separator + "ec690096v25" + File.separator;

    //所有文件存储根目录（store，crash，temp）
    public static final String TT_STORE = TT_ROOT + "store" + File.separator;
    //日志根目录（crash）
    public static final String TT_CRASH = TT_ROOT + "crash" + File.separator;
    //temp文件根目录
    public static final String TT_TEMP = TT_ROOT + "temp" + File.separator;

    /**
     * Like the other storage folders here, this is built from TT_ROOT and ends in File.separator,
     * so a file name can be appended directly, e.g. TT_TEMP + TEMPPIC. SDCARD is read once from
     * Environment.getExternalStorageDirectory at class load, and these final paths keep that value
     * even if SDCARD is reassigned.
     */
    public static final String TT_APK = TT_ROOT + "apk" + File.separator;


    //下载根目录
    public static final String TT_DOWNLOAD_ROOT = SDCARD + File.separator + "F3Download" + File.separator;


    public static final String TT_COMPANY_APP_FOLDER = TT_ROOT + "com_app" + File.separator;

    public static final String TT_HELP_FOLDER = TT_ROOT + "help" + File.separator;
    //mp3文件目录
    public static final String VIDEOC_MP3_FILE = TT_DOWNLOAD_ROOT + "mp3File" + File.separator;


    //图片缓存目录
    public static final String TT_IMG_CACHE_FOLDE = TT_ROOT + "Cache" + File.separator;
    /**
     * Lives under TT_STORE rather than TT_ROOT, and its last segment equals TT_CACHE_FOLDE_RNAME.
     */
    public static final String TT_LOCAL_CACHE = TT_STORE + "LocalCache" + File.separator;
    /**
     * This is only a file name and needs a directory prefix, such as TT_TEMP, to form a path.
     */
    public static final String TEMPPIC = "temp.jpg";
    public static final String NEW_VIDEO = TT_ROOT + "new_video" + File.separator;
    public static final String NEW_VOICE = TT_ROOT + "new_voice" + File.separator;
    public static final String NEW_PIC = TT_ROOT + "new_pic" + File.separator;
    public static final String TT_MUSIC = TT_ROOT + "music" + File.separator;


    public static final String TT_CACHE_FOLDE_RNAME = "LocalCache";

    public static final String TT_DOWNLOADTHREADNAME = "download_ttmessage_thread";


    /**
     * The base ends in a slash, so each method name appends directly, e.g. domainUrl +
     * "newsa/GetCatagory".
     */
    public static final String MODULE_NEWS_INTERFACE_SERVER = domainUrl + "newsa/";
    public static final String GET_NEWS_CATAGORY_PATH = MODULE_NEWS_INTERFACE_SERVER + "GetCatagory";
    public static final String GET_NEWS_LIST_PATH = MODULE_NEWS_INTERFACE_SERVER + "GetNewsList";
    public static final String GET_NEWS_GetNewsContent_PATH = MODULE_NEWS_INTERFACE_SERVER + "GetNewsContent";
    public static final String GET_NEWS_GetFile_PATH = MODULE_NEWS_INTERFACE_SERVER + "GetFile";

    /**
     * YY_ROOT is the same string as TT_DOWNLOAD_ROOT, so YY_FILE and YY_PICTURE sit in the
     * download folder beside VIDEOC_MP3_FILE.
     */
    public static final String YY_ROOT = SDCARD + File.separator + "F3Download" + File.separator;
    public static final String YY_FILE = YY_ROOT + "file" + File.separator;
    public static final String YY_PICTURE = YY_ROOT + "picture" + File.separator;


    /**
     * Each upload URL already carries an ECID query parameter, so any further parameter must be
     * joined with & rather than ?.
     */
    public static final String SNSB_SERVER_DOMAIN = domainUrl + "SNSa/api/";
    public static final String SNSB_INTERFACE_UPLOAD = SNSB_SERVER_DOMAIN + "/UploadFile?ECID=690096";
    public static final String SNSB_INTERFACE_UPLOADFILE = SNSB_SERVER_DOMAIN + "/UploadVideo?ECID=690096";
    public static final String SNSC_SERVER_DOMAIN = domainUrl + "SNSC/api/";
    public static final String SNSC_INTERFACE_UPLOAD = SNSC_SERVER_DOMAIN + "/UploadFile?ECID=690096";
    public static final String SNSC_INTERFACE_UPLOADFILE = SNSC_SERVER_DOMAIN + "/UploadVideo?ECID=690096";


    /**
     * Interface fields are implicitly public, static and final, and these literal-built strings
     * are compile-time constants copied into the classes that use them.
     */
    public static interface Videoc {
        public static final String MODULE_VIDEOC_ROOT = "http://wxwap.vendor.example/";
        public static final String HOME = MODULE_VIDEOC_ROOT + "video/video!listLayOut.action";
        public static final String MODULE_VIDEOC_CATEGORY = MODULE_VIDEOC_ROOT + "video/category!list.action?";
        public static final String MODULE_VIDEOC_DETAIL = MODULE_VIDEOC_ROOT + "video!getVideoDetail.action";
    }


    /**
     * Not final, but the two VideoB URLs are computed from it once at class load, so changing
     * VIDEOB_FIRST_PATH later does not move them.
     */
    public static String VIDEOB_FIRST_PATH = domainUrl
            + "VideoB/";
    public static String INTERFACE_VIDEOB_GET_LIVE_LIST = VIDEOB_FIRST_PATH + "GetVideoList";

    public static String INTERFACE_VIDEOB_ADD_PLAYNUM = VIDEOB_FIRST_PATH + "SetVideoAction";


    // ecomA
    /**
     * 模块路径
     */
    public static final String ECA_INTERFACE_PATH = domainUrl + "ecomA/";
    public static final String GET_ECA_CATAGORY_PATH = ECA_INTERFACE_PATH + "GetCategory";
    public static final String GET_ECA_Carousel_PATH = ECA_INTERFACE_PATH + "GetCarousel";
    public static final String GET_ECA_LIST_PATH = ECA_INTERFACE_PATH + "GetProductList";
    public static final String GET_ECA_DETAIL_PATH = ECA_INTERFACE_PATH + "GetProductDetail";
    public static final String GET_ECA_FILE_PATH = ECA_INTERFACE_PATH + "GetFile";
    /**
     * Paths ending in ModuleType= or orderid= expect the value appended directly, e.g.
     * GET_ECA_ORDER_NO_PATH + 2 ends in AddOrder?ModuleType=2; the others are bare method URLs.
     */
    public static final String GET_ECA_COLLECT_PATH = ECA_INTERFACE_PATH + "ManageFavorites?ModuleType=";
    public static final String GET_ECA_COLLECT_PRODUCT_PATH = ECA_INTERFACE_PATH + "GetFavorites";
    public static final String GET_ECA_ORDER_LIST_PATH = ECA_INTERFACE_PATH + "GetOrderList";
    public static final String REPORT_FALSE_PRODUCT_PATH = ECA_INTERFACE_PATH + "AddComplaints?ModuleType=";
    public static final String GET_ECA_ORDER_NO_PATH = ECA_INTERFACE_PATH + "AddOrder?ModuleType=";
    public static final String SUBMIT_ORDER_PATH = ECA_INTERFACE_PATH + "alipay/Trade?orderid=";
    public static final String GET_ORDER_DETAIL_PATH = ECA_INTERFACE_PATH + "GetOrderDetail";


    public static final String ARTICLEC_GET_MESSAGE_LIST = domainUrl + "ArticleC/" + "GetMessageList";

    public static String WEIBOA_INTERFACE_GET_WEIBOLIST = domainUrl + "WeiboA/Home/GetWeiboList";

    public static final String ARTICLED_GET_CONTENT = domainUrl + "ArticleD/" + "GetSingleMessage";

    public static final String SHELLC_GET_CONTENT = domainUrl + "ShellC/" + "GetShellAD";

    public static final String LBSA_INTERFACE_GETMAP = domainUrl + "lbsawap/list.htm?ecid=";

    public static final String SHAKEA_GET_CONTENT = domainUrl + "ShakeA/" + "GetMessageContent";

    public static final String SHAKEA_GET_MESSAGE = domainUrl + "ShakeA/" + "GetShakeMessage";

    public static final String TDCODEA_GET_MESSAGE = domainUrl + "TDCodeA/" + "GetSingleMessage?msgid=";

    /**
     * Nested holder whose URLs use ClientConfig.ModuleServer directly, not domainUrl. Its fields
     * initialize the first time getEcb itself is used.
     */
    public static class getEcb {
        /**
         * SHAREROOT and ecb_moduleType are mutable statics shared across the process;
         * ecb_moduleType starts at 0 until some code assigns it.
         */
        public static String SHAREROOT = ClientConfig.ModuleServer + "/EComB/detail.html?";
        public static int ecb_moduleType = 0;

        /**
         * Several handlers below resolve to the same address. MODULE_ECB_ORDER_JIFENPAYALL and
         * MODULE_ECB_GETGOODSANDMONEY both hit OrderSubmit.ashx, and the two GetBannerList entries
         * match, so requests through either name reach one endpoint.
         */
        public static final String MODULE_ECB_BASE_URL = ClientConfig.ModuleServer + "/EComB/ashx/";

        public static final String MODULE_ECB_TRACK = ClientConfig.ModuleServer + "/EComB/WuLiu.html?";

        // 获取咨询列表
        public static final String MODULE_ECB_GET_COUNSLINGLIST = MODULE_ECB_BASE_URL + "Consultation.ashx";

        // 添加新地址
        public static final String MODULE_ECB_UPDATE_ADDRESS = MODULE_ECB_BASE_URL + "AddAddress.ashx";

        // 获取首页商品列表
        public static final String MODULE_ECB_GET_HOME_SHOPLIST = MODULE_ECB_BASE_URL + "GetProductList.ashx";

        // 获取banner数据
        public static final String MODULE_ECB_GET_HOME_BANNERLIST = MODULE_ECB_BASE_URL + "GetBannerList.ashx";

        // 获取banner详情
        public static final String MODULE_ECB_SHOW_BANNERLIST = MODULE_ECB_BASE_URL + "GetBannerList.ashx";

        // 获取商品详情
        public static final String MODULE_ECB_SHOW_SHOPDETAIL = MODULE_ECB_BASE_URL + "GetProductByID.ashx";

        // 商品删除(购车单删除)
        public static final String MODULE_ECB_CARD_DELETE = MODULE_ECB_BASE_URL + "ShoppingCarDelete.ashx";

        // 获取分类商品详情
        public static final String MODULE_ECB_CATEGORY_SHOPLIST = MODULE_ECB_BASE_URL + "GetProductByID.ashx";

        // 搜索时
        public static final String MODULE_ECB_SEARCH_SHOPDLIST = MODULE_ECB_BASE_URL + "Search.ashx";

        // 获取商品详情
        public static final String MODULE_ECB_SHOW_WAPDETAIL = MODULE_ECB_BASE_URL + "GetProductinfoByID.ashx";

        // 获取商品分类详情
        public static final String MODULE_ECB_CATEGORY_LIST = MODULE_ECB_BASE_URL + "GetSortList.ashx";

        // 加入到购车单
        public static final String MODULE_ECB_CARD_ADD = MODULE_ECB_BASE_URL + "AddProToCar.ashx";

        // 获取购物车列表
        public static final String MODULE_ECB_CARD_GETCARDLIST = MODULE_ECB_BASE_URL + "GetShoppingCar.ashx";

        // 获取商品属性
        public static final String MODULE_ECB_SELECT_SHOP = MODULE_ECB_BASE_URL + "GetAttribute.ashx";

        // 订单列表
        public static final String MODULE_ECB_ORDER_GETORDERLIST = MODULE_ECB_BASE_URL + "GetMyOrder.ashx";

        // 订单详情
        public static final String MODULE_ECB_ORDER_GETDETAILLIST = MODULE_ECB_BASE_URL
                + "GetOrderProductList.ashx";

        // 获取物流价格
        public static final String MODULE_ECB_LOGISTICS_PRICE = MODULE_ECB_BASE_URL
                + "GetFreightTemplate.ashx";

        // 金贝支付(全金贝)
        public static final String MODULE_ECB_ORDER_GETDETAILJIFEN = MODULE_ECB_BASE_URL
                + "JiFenPay.ashx";

        // 金贝支付(余额,金贝)
        public static final String MODULE_ECB_ORDER_JIFENPAYALL = MODULE_ECB_BASE_URL + "OrderSubmit.ashx";

        // 服务中心支付
        public static final String MODULE_ECB_ORDER_VIP_PAY = MODULE_ECB_BASE_URL
                + "OrderSubmitAndVIP.ashx";
        // 购车单提交
        public static final String MODULE_ECB_CARD_SUBMIT = MODULE_ECB_BASE_URL
                + "ShoppingCarSubmit.ashx";
        // 获取支付订单
        public static final String MODULE_ECB_ORDER_GETAMOUNT = MODULE_ECB_BASE_URL
                + "GetOrder.ashx";
        // 提交订单获取支付数据
        public static final String MODULE_ECB_GETGOODSANDMONEY = MODULE_ECB_BASE_URL + "OrderSubmit.ashx";


        // 提交订单获取支付数据--货到付款
        public static final String MODULE_ECB_PAY_ON_DELIVERY = MODULE_ECB_BASE_URL
                + "OrderPayOnDelivery.ashx";

        // 支付宝支付
        public static final String MODULE_ECB_ALIPY = MODULE_ECB_BASE_URL
                + "AlipayTrade.ashx";
        /**
         * These two are built from ClientConfig.ModuleServer with their own path text instead of
         * MODULE_ECB_BASE_URL, so a change to that base does not reach them.
         */
        public static final String MODUEL_ECB_YLZF = ClientConfig.ModuleServer
                + "/EcomB/Order.html";
        public static final String MODUEL_ECB_QUIT_ORDER = ClientConfig.ModuleServer
                + "/EComB/ashx/CancelMyOrders.ashx";

    }


    /**
     * Unlike the outer class's URLs, these read domainUrl when getPicA is first initialized, so
     * they reflect any reassignment of domainUrl made before that first use; getNewsB behaves the
     * same way.
     */
    public static class getPicA {
        public static final String module_pica_INTERFACE_SERVER = domainUrl + "pica/";
        public static final String GET_PICA_CATAGORY_PATH = module_pica_INTERFACE_SERVER + "GetCategory";
        public static final String GET_PICA_LIST_PATH = module_pica_INTERFACE_SERVER + "GetList";
        public static final String GET_PICA_DETAIL_PATH = module_pica_INTERFACE_SERVER + "GetDetailList";
        public static final String GET_PICA_ADDCOUNT_PATH = module_pica_INTERFACE_SERVER + "AddCount";
    }

    public static class getNewsB {
        public static final String module_newsb_INTERFACE_SERVER = domainUrl + "newsb/";
        public static final String GET_NEWSB_CATAGORY_PATH = module_newsb_INTERFACE_SERVER + "GetCatagory";
        public static final String GET_NEWSB_CAROUSEL_PATH = module_newsb_INTERFACE_SERVER + "GetCarousel";
        public static final String GET_NEWSB_LIST_PATH = module_newsb_INTERFACE_SERVER + "GetNewsListByPage";
        public static final String GET_NEWSB_CONTENT_PATH = module_newsb_INTERFACE_SERVER + "GetNewsContent";
    }

    /**
     * WEWAP_HOST_URL is the same string as base; as in Videoc, every field here is a compile-time
     * constant.
     */
    public interface Usercentre {
        public static final String base = "http://wxwap.vendor.example/";
        public static final String getCaptcha = base + "getCaptcha.action";
        public static final String WEWAP_HOST_URL = base;
        public static final String WECHAT_HOST_URL = "http://wechat.vendor.example/";
    }


}
