/*
 * Defines two separate sets of integer codes and one static pass-through for a debug flag. The
 * first set numbers TV handlers from 0 to 12; the second numbers UI and system notifications, from
 * 1000 up to 1295, with 9999 and 10000 placed well above the rest. Every code is a public static
 * final int, so callers read them through the class name and nothing here changes at run time.
 * setDebugEnabled keeps no state of its own and hands the flag straight to TUtils, so no order of
 * calls is needed for anything declared here.
 */
package com.ralsadex.tvmanager;

import tvos.tv.TUtils;

/**
 * Holds only static members and declares no constructor, so the implicit public one exists. An
 * instance would carry no data, and every member is meant to be reached as TTvUtils.NAME.
 */
public class TTvUtils {

    /**
     * Being both static and final, this method cannot be hidden by a subclass that declares the
     * same signature. The argument goes to TUtils.setDebugEnabled unchanged. This class stores no
     * copy of it, so it cannot report which setting was last applied; that lives wherever TUtils
     * puts it.
     */
    public static final void setDebugEnabled(boolean DebugTrue) {
        TUtils.setDebugEnabled(DebugTrue); 
    }
 
	/**
	 * The handler indices run without a gap from 0 through 12, which makes thirteen values. The
	 * notification codes below start at 1000, so the two sets can never share a number. If these
	 * indices size or address a table, it needs thirteen slots: the highest index, 12, plus one
	 * for index 0.
	 */
	public static final int TV_HANDLER_INDEX_TV_STATUS_UPDATE = 0;
	public static final int TV_HANDLER_INDEX_TV_SCAN = 1;
	public static final int TV_HANDLER_INDEX_TV_SET_SOURCE = 2;
	public static final int TV_HANDLER_INDEX_TV_CI_STATUS = 3;
	public static final int TV_HANDLER_INDEX_PVR_EVENT = 4;
	public static final int TV_HANDLER_INDEX_BOOKING_REMIND_EVENT = 5;
	public static final int TV_HANDLER_INDEX_CEC_EVENT = 6;
	public static final int TV_HANDLER_INDEX_FUNCTION_EVENT = 7;
	public static final int TV_HANDLER_INDEX_TOT_UPDATE_EVENT = 8;
	public static final int TV_HANDLER_INDEX_TTX_NEWSFLASH_EVENT = 9;
	public static final int TV_HANDLER_INDEX_CLIENT_SESSION_EVENT = 10;
    public static final int TV_HANDLER_INDEX_SOURCE_CHANGED_EVENT = 11;
    /**
     * This is the highest handler index. A new handler kind added after it would take 13 to keep
     * the run unbroken; any code that counts the handler kinds would then need to reach 14.
     */
    public static final int TV_HANDLER_INDEX_SUBTITLE_EVENT = 12;
	
	/**
	 * From here to the end, each value is larger than the one declared before it. As a result, no
	 * two codes share a number, and all of them can stand together as case labels in one switch.
	 * Each is a compile-time constant, so code that uses one takes in the number itself when it is
	 * compiled. For example, a caller built against MUTE_ON keeps 1162 until it is rebuilt, even
	 * if the value here is later edited.
	 */
	public static final int CMD_UI_NOTIFY_ATV_TUNE_FREQUENCY_CHANGE = 1000;
	public static final int CMD_UI_NOTIFY_ATV_SCAND_CHANNEL_NUM = 1001;
	public static final int CMD_UI_NOTIFY_ATV_SCAN_FINISHED = 1002;
	public static final int CMD_UI_NOTIFY_SS_INVALID_SERVICE = 1003;
	public static final int CMD_UI_NOTIFY_SS_NO_CI_MODULE = 1004;
	public static final int CMD_UI_NOTIFY_SS_CI_PLUS_AUTHENTICATION = 1005;
	public static final int CMD_UI_NOTIFY_SS_SCRAMBLED_PROGRAM = 1006;
	public static final int CMD_UI_NOTIFY_SS_CH_BLOCK = 1007;
	public static final int CMD_UI_NOTIFY_SS_PARENTAL_BLOCK = 1008;
	public static final int CMD_UI_NOTIFY_SS_AUDIO_ONLY = 1009;
	public static final int CMD_UI_NOTIFY_SS_DATA_ONLY = 1010;
	public static final int CMD_UI_NOTIFY_SS_COMMON_VIDEO = 1011;
	public static final int CMD_UI_NOTIFY_SS_UNSUPPORTED_FORMAT = 1012;
	public static final int CMD_UI_NOTIFY_SS_INVALID_PMT = 1013;
	public static final int CMD_UI_NOTIFY_CHANNEL_CHANGE_FINISH = 1014;
	public static final int CMD_UI_NOTIFY_SOURCE_CHANGE_FINISH = 1015;
	public static final int CMD_UI_NOTIFY_SIGNAL_UNLOCK = 1016;
	public static final int CMD_UI_NOTIFY_SIGNAL_LOCK = 1017;
	public static final int CMD_UI_NOTIFY_CI_CARD_INSERTED = 1018;
	public static final int CMD_UI_NOTIFY_CI_CARD_REMOVE = 1019;
	public static final int CMD_UI_NOTIFY_CI_DATA_READY = 1020;
	public static final int CMD_UI_NOTIFY_CI_EXIT_CI = 1021;
	public static final int CMD_UI_NOTIFY_CI_UPGR_INPROGRESS = 1022;
	public static final int CMD_UI_NOTIFY_CI_UPGR_NOT_INPROGRESS = 1023;
	public static final int CMD_UI_NOTIFY_DTV_TUNE_FREQUENCY_CHANGE = 1024;
	public static final int CMD_UI_NOTIFY_DTV_SCAN_FINISHED = 1025;
	public static final int CMD_UI_NOTIFY_MEDIA_USB_INSERTED = 1026;
	public static final int CMD_UI_NOTIFY_MEDIA_USB_REMOVE = 1027;
	public static final int CMD_UI_NOTIFY_WIRE_CONNECT_SUCCESS = 1028;
	public static final int CMD_UI_NOTIFY_WIRE_CONNECT_FAILURE = 1029;
	public static final int CMD_UI_NOTIFY_MEDIA_EOS = 1030;
	public static final int CMD_UI_NOTIFY_MEDIA_VIDEO_ERROR = 1031;
	public static final int CMD_UI_NOTIFY_MEDIA_AUDIO_ERROR = 1032;
	public static final int CMD_UI_NOTIFY_MEDIA_VIDEO_CANT_RECONGNIZE = 1033;
	public static final int CMD_UI_NOTIFY_MEDIA_AUDIO_CANT_RECONGNIZE = 1034;
	public static final int CMD_UI_NOTIFY_MEDIA_PLAY_ERROR_IS_PLAYING = 1035;
	public static final int CMD_UI_NOTIFY_MEDIA_PLAY_ERROR_FILE_NOT_EXIST = 1036;
	/**
	 * The code 1037 has no constant in this class. The run jumps from 1036 straight to 1038, so
	 * code that walks the values by adding one at a time will meet a number with no name.
	 */
	public static final int CMD_UI_NOTIFY_MEDIA_OTHER_ERROR = 1038;
	public static final int CMD_UI_NOTIFY_MEDIA_PLAYING_NEXT_PIC = 1039;
	public static final int CMD_UI_NOTIFY_MEDIA_PICTURE_PLAY_EXIT = 1040;
	public static final int CMD_UI_NOTIFY_MEDIA_FIND_FILE_END = 1041;
	public static final int CMD_UI_NOTIFY_DLNA_DEVICE_INSERT = 1042;
	public static final int CMD_UI_NOTIFY_DLNA_DEVICE_REMOVE = 1043;
	public static final int CMD_UI_NOTIFY_DLNA_CURRENT_DEVICE_REMOVE = 1044;
	public static final int CMD_UI_NOTIFY_KEY = 1045;
	public static final int CMD_UI_NOTIFY_DMR_PLAY = 1046;
	public static final int CMD_UI_NOTIFY_WIRELESS_DEVICE_NO_FOUND = 1047;
	public static final int CMD_UI_NOTIFY_WIRELESS_SCAN_FINISH = 1048;
	public static final int CMD_UI_NOTIFY_WIRELESS_CONNECT_SUCCESS = 1049;
	public static final int CMD_UI_NOTIFY_DLNA_DMR_PUSH_MOVIE = 1050;
	public static final int CMD_UI_NOTIFY_DLNA_DMR_PUSH_MUSIC = 1051;
	public static final int CMD_UI_NOTIFY_DLNA_DMR_PUSH_PICTURE = 1052;
	public static final int CMD_UI_NOTIFY_WIRELESS_CONNECT_FAILURE = 1053;
	public static final int CMD_UI_NOTIFY_VGA_AUTO_ADJUST_END = 1054;
	public static final int CMD_UI_NOTIFY_CIPLUS_PROGRAM_CHANGE = 1055;
	public static final int CMD_UI_NOTIFY_POWER_OFF_TIMER = 1056;
	public static final int CMD_UI_NOTIFY_BOOKING_PLAY_START = 1057;
	public static final int CMD_UI_NOTIFY_BOOKING_PLAY_END = 1058;
	public static final int CMD_UI_NOTIFY_BOOKING_RECORD_START = 1059;
	public static final int CMD_UI_NOTIFY_BOOKING_RECORD_END = 1060;
	public static final int CMD_UI_NOTIFY_BOOKING_AHEAD_PLAY_START = 1061;
	public static final int CMD_UI_NOTIFY_BOOKING_AHEAD_RECORD_START = 1062;
	public static final int CMD_UI_NOTIFY_RESET_READY = 1063;
	public static final int CMD_UI_NOTIFY_TV_EXCHANGE_END = 1064;
	public static final int CMD_UI_NOTIFY_PVR_DISK_UNPLUG = 1065;
	public static final int CMD_UI_NOTIFY_PVR_DISK_FULL = 1066;
	public static final int CMD_UI_NOTIFY_PVR_RECORD_END = 1067;
	public static final int CMD_UI_NOTIFY_PVR_PLAYBACK_END = 1068;
	public static final int CMD_UI_NOTIFY_PVR_PLAYBACK_MOTION_CHANGE = 1069;
	public static final int CMD_UI_NOTIFY_PVR_NO_SIGNAL = 1070;
	public static final int CMD_UI_NOTIFY_PVR_TIMESHIFT_AUTO_START = 1071;
	public static final int CMD_UI_NOTIFY_PVR_TIMESHIFT_INIT_ERR = 1072;
	public static final int CMD_UI_NOTIFY_PVR_SPEED_TEST_ERR = 1073;
	public static final int CMD_UI_NOTIFY_PVR_END = 1074;
	public static final int CMD_UI_NOTIFY_CI_OP_UPDATE_INFO = 1075;
	public static final int CMD_UI_NOTIFY_CI_OP_UPDATE_CHANNEL = 1076;
	public static final int CMD_UI_NOTIFY_CI_OP_UPDATE_NIT = 1077;
	/**
	 * The code 1078 is skipped. The values go from 1077 to 1079, so the CI_OP group and CI_END are
	 * not adjacent numbers.
	 */
	public static final int CMD_UI_NOTIFY_CI_END = 1079;
	public static final int CMD_UI_NOTIFY_EXIT_MENU = 1080;
	public static final int CMD_UI_NOTIFY_PIC_NOT_AVAILABLE = 1081;
	public static final int CMD_UI_NOTIFY_MEDIA_DATA_READY = 1082;
	public static final int CMD_UI_NOTIFY_UPDATE_ETHERNET_CABLE_NOT_INSERT = 1083;
	public static final int CMD_UI_NOTIFY_UPDATE_NO_ACCESS_TO_THE_IP = 1084;
	public static final int CMD_UI_NOTIFY_UPDATE_LOGIN_FAILED_POTAL = 1085;
	public static final int CMD_UI_NOTIFY_UPDATE_NOT_GET_TO_UPDATE_INFORMATION = 1086;
	public static final int CMD_UI_NOTIFY_NETWORK_UPDATE_GET_UPDATED_INFORMATION = 1087;
	public static final int CMD_UI_NOTIFY_UPDATE_FILE_NOT_FOUND = 1088;
	public static final int CMD_UI_NOTIFY_UPDATE_HAVE_NO_DOWNLOAD_COMPLETELY = 1089;
	public static final int CMD_UI_NOTIFY_UPDATE_DOWNLOAD_PROGRESS = 1090;
	public static final int CMD_UI_NOTIFY_UPDATE_DOWNLOAD_COMPLETE = 1091;
	public static final int CMD_UI_NOTIFY_UPDATE_ABORTED_LAST_TIME = 1092;
	public static final int CMD_UI_NOTIFY_UPDATE_VERIFIED_FAILED = 1093;
	/**
	 * This name and the next one begin with CMD_UI_NOTITY rather than CMD_UI_NOTIFY. A search or
	 * filter on the usual prefix will miss 1094 and 1095, and callers must use the spelling
	 * exactly as declared.
	 */
	public static final int CMD_UI_NOTITY_UPDATE_CHANNEL_GET_UPDATED_INFORMATION = 1094;
	public static final int CMD_UI_NOTITY_UPDATE_DOWNLOAD_FAILED = 1095;
	public static final int CMD_UI_NOTIFY_UPDATE_BGM_TRIGGER= 1096;
	/**
	 * The numbers jump from 1096 to 1102 here, so no constant in this class uses 1097 through
	 * 1101. UPDATE_END is therefore not one above the update code declared just before it.
	 */
	public static final int CMD_UI_NOTIFY_UPDATE_END = 1102;
	public static final int CMD_UI_NOTIFY_TELETEXT_NEWSFLASH = 1103;
	public static final int CMD_UI_NOTIFY_READY_TO_CHANGE_SCART = 1104;
	public static final int CMD_UI_NOTIFY_READY_TO_CHANGE_CEC = 1105;
	public static final int CMD_UI_NOTIFY_MEDIA_PLAYER_STATUS_PLAYING = 1106;
	public static final int CMD_UI_NOTIFY_MEDIA_PLAYER_STATUS_PAUSE = 1107;
	public static final int CMD_UI_NOTIFY_MEDIA_PLAYER_STATUS_STOP = 1108;
	public static final int CMD_UI_NOTIFY_MEDIA_PLAYER_STATUS_FORWORD = 1109;
	public static final int CMD_UI_NOTIFY_MEDIA_PLAYER_STATUS_QUIT_FORWORD = 1110;
	public static final int CMD_UI_NOTIFY_MEDIA_PLAYER_STATUS_BACKWORD = 1111;
	public static final int CMD_UI_NOTIFY_MEDIA_PLAYER_STATUS_QUIT_BACKWORD = 1112;
	public static final int CMD_UI_NOTIFY_MEDIA_PLAYER_STATUS_AB_MODE = 1113;
	/**
	 * The code 1114 is not assigned. The media player status codes go from AB_MODE at 1113
	 * straight to SLOWDOWN at 1115.
	 */
	public static final int CMD_UI_NOTIFY_MEDIA_PLAYER_STATUS_SLOWDOWN = 1115;
	public static final int CMD_UI_NOTIFY_MEDIA_PLAYER_STATUS_QUIT_SLOWDOWN = 1116;
	public static final int CMD_UI_NOTIFY_MEDIA_STREAM_BUFFERING = 1117;
	public static final int CMD_UI_NOTIFY_MEDIA_STREAM_BUFFERING_COMPLETE = 1118;
	public static final int CMD_UI_NOTIFY_MEDIA_STREAM_VIDEO_ONLY = 1119;
	public static final int CMD_UI_NOTIFY_DTV_SERVICE_PLAY = 1120;
	public static final int CMD_UI_NOTIFY_MEDIA_VIDEO_AUDIO_LOOP_EXIT = 1121;
	public static final int CMD_UI_NOTIFY_CHANNEL_PLAY_END = 1122;
	public static final int CMD_UI_NOTIFY_SCART_CHANGE_INPUT_SRC = 1123;
	public static final int CMD_UI_NOTIFY_DTV_EPG_PF_FINISH = 1124;
	public static final int CMD_UI_NOTIFY_DTV_EPG_SCH_FINISH = 1125;
	public static final int CMD_UI_NOTIFY_CI_MHEG_OPEN = 1126;
	public static final int CMD_UI_NOTIFY_CI_MHEG_CLOSE = 1127;
	/**
	 * Neither 1128 nor 1129 has a constant. The codes after the CI_MHEG pair resume at 1130.
	 */
	public static final int CMD_UI_NOTIFY_DTV_NIT_VERSION_CHANGED = 1130;
	public static final int CMD_UI_NOTIFY_SIGNAL_FORMAT_CHANGED = 1131;
	public static final int CMD_UI_NOTIFY_MEDIA_EXIT_FOR_CEC_HDMI_PLAY = 1132;
	public static final int CMD_UI_NOTIFY_CI_CAM_NAME_READY = 1133;
	public static final int CMD_UI_NOTIFY_DTV_SS_INPUT_BLOCK = 1134;
	public static final int CMD_UI_NOTIFY_FACTORY_PS_MODE_ON = 1135;
	public static final int CMD_UI_NOTIFY_FACTORY_PS_MODE_OFF = 1136;
	public static final int CMD_UI_NOTIFY_MEDIA_CUSTOM_VIDEO_NO_SUPPORT = 1137;
	public static final int CMD_UI_NOTIFY_MEDIA_CUSTOM_AUDIO_NO_SUPPORT = 1138;
	public static final int CMD_UI_NOTIFY_MEDIA_USB_REMOVE_OTHER = 1139;
	public static final int CMD_UI_NOTIFY_NETWORK_CONNECT_TEST_SUCCESS = 1140;
	public static final int CMD_UI_NOTIFY_NETWORK_CONNECT_TEST_FAIL = 1141;
	public static final int CMD_UI_NOTIFY_MEDIA_MEDIA_DIVX_NOT_AUTH = 1142;
	public static final int CMD_UI_NOTIFY_MEDIA_MEDIA_DIVX_RENTAL = 1143;
	public static final int CMD_UI_NOTIFY_MEDIA_MEDIA_RENTAL_EXPIRED = 1144;
	public static final int CMD_UI_NOTIFY_SET_VIDEO_SIZE = 1145;
	public static final int CMD_UI_NOTIFY_DTV_TOT_UPDATE = 1146;
	public static final int CMD_UI_NOTIFY_DTV_SS_RUNNING_STATUS_NOT_RUNNING = 1147;
	public static final int CMD_UI_NOTIFY_API_LIB_TRACE = 1148;
	public static final int CMD_UI_NOTIFY_MEDIA_LYRIC_PARSER_READY = 1149;
	public static final int CMD_UI_NOTIFY_MEDIA_LYRIC_SYNC_UPDATE = 1150;
	public static final int CMD_UI_NOTIFY_CEC_COMMON = 1151;
	public static final int CMD_UI_NOTIFY_CHANNEL_UPDATE = 1152;
	public static final int CMD_UI_NOTIFY_CHANNEL_EDITED = 1153;
	public static final int CMD_UI_NOTIFY_CHANNEL_CLEANED = 1154;
	public static final int CMD_UI_NOTIFY_TELETEXT_UPDATE_NEWSFLASH = 1155;
	public static final int CMD_UI_NOTIFY_TELETEXT_UPDATE_ALARMPAGE = 1156;
	public static final int CMD_UI_NOTIFY_SRC_CHANGE_SET_INPUT_SOURCE = 1157;
	public static final int CMD_UI_NOTIFY_IS_CURRENT_3D_MODE = 1158;
	/**
	 * This name starts with CMD_UI_NORTIFY, and so does the one for 1195. A lookup by the
	 * CMD_UI_NOTIFY prefix will not find either of them, even though their numbers sit inside the
	 * same run.
	 */
	public static final int CMD_UI_NORTIFY_CEC_HDMI_DEVICE_INSERTED = 1159;
	public static final int CMD_UI_NOTIFY_OSD_STATUS_ON = 1160;
	public static final int CMD_UI_NOTIFY_OSD_STATUS_OFF = 1161;
	public static final int CMD_UI_NOTIFY_MUTE_ON = 1162;
	public static final int CMD_UI_NOTIFY_MUTE_OFF = 1163;
	public static final int CMD_UI_NOTIFY_FACTORY_OSD_SHOW = 1164;
	public static final int CMD_UI_NOTIFY_FACTORY_OSD_HIDE = 1165;
	public static final int CMD_UI_NOTIFY_FACTORY_INFORMATION_SHOW = 1166;
	public static final int CMD_UI_NOTIFY_FACTORY_INFORMATION_HIDE = 1167;
	public static final int CMD_UI_NOTIFY_FACTORY_WARMUP_ON = 1168;
	public static final int CMD_UI_NOTIFY_FACTORY_WARMUP_OFF = 1169;
	public static final int CMD_UI_NOTIFY_FAC_IR_USB_TO_NVM = 1170;
	public static final int CMD_UI_NOTIFY_FAC_IR_PORTAL_CHECK = 1171;
	public static final int CMD_UI_NOTIFY_FAC_IR_PCLINK_CHECK = 1172;
	public static final int CMD_UI_NOTIFY_FAC_IR_COLOR_TEMP_SHOW = 1173;
	public static final int CMD_UI_NOTIFY_FAC_IR_VOLUME_SHOW = 1174;
	public static final int CMD_UI_NOTIFY_FAC_IR_SOURCE_CHANGE = 1175;
	public static final int CMD_UI_NOTIFY_FAC_IR_SHOP_RESET = 1176;
	public static final int CMD_UI_NOTIFY_FAC_IR_NVM_RESET = 1177;
	public static final int CMD_UI_NOTIFY_UPDATE_USB_GET_UPDATE_INFO = 1178;
	public static final int CMD_UI_NOTIFY_UPDATE_UPDATING_PROGRESS = 1179;
	public static final int CMD_UI_NOTIFY_UPDATE_RESULT = 1180;
	public static final int CMD_UI_NOTIFY_MEDIA_DIVX_ENCRYPTED = 1181;
	public static final int CMD_UI_NOTIFY_DOWNLOADING_NETWORK_ABNORMAL = 1182;
	public static final int CMD_UI_NOTIFY_MEDIA_PICTURE_PLAY = 1183;
	public static final int CMD_UI_NOTIFY_LIGHT_SENSOR_START = 1184;
	public static final int CMD_UI_NOTIFY_LIGHT_SENSOR_STOP = 1185;
	public static final int CMD_UI_NOTIFY_SHOW_UPDATE_DIALOG = 1186;
	public static final int CMD_UI_NOTIFY_MEDIA_BACKWARD_EOS = 1187;
	public static final int CMD_UI_NOTIFY_MEDIA_PLAYER_STATUS_RESUME_PLAYING = 1188;
	public static final int CMD_UI_NOTIFY_MEDIA_PLAYER_STATUS_SEEK_PLAYING = 1189;
	/**
	 * These two names, for 1190 and 1191, have a double underscore after MEDIA. They must be
	 * written exactly that way wherever they are referenced.
	 */
	public static final int CMD_UI_NOTIFY_MEDIA__STREAM_VIN = 1190;
	public static final int CMD_UI_NOTIFY_MEDIA__STREAM_VOUT = 1191;
	public static final int CMD_UI_NOTIFY_MEDIA_FIRST_PREVIOUS = 1192;
	public static final int CMD_UI_NOTIFY_MEDIA_PLAY_ERROR_CANT_OPEN = 1193;
	public static final int CMD_UI_NOTIFY_MEDIA_PLAY_OPEN = 1194;
	public static final int CMD_UI_NORTIFY_MHL_CABLE_INSERTED = 1195;
	public static final int CMD_UI_NOTIFY_IS_CURRENT_MHL_SIGNAL_INPUT = 1196;
	/**
	 * The codes 1197 through 1200 are unassigned. The PVR playback and record group starts at
	 * 1201, four numbers after the MHL input code at 1196.
	 */
	public static final int CMD_UI_NOTIFY_PVR_PLAYBACK_ERR = 1201;
	public static final int CMD_UI_NOTIFY_PVR_PLAYBACK_LOOP_EXIT = 1202;
	public static final int CMD_UI_NOTIFY_PVR_RECORD_ERR = 1203;
	public static final int CMD_UI_NOTIFY_PVR_PLAYBACK_START = 1204;
	public static final int CMD_UI_NOTIFY_PVR_SIGNAL_RESUME = 1205;
	
	/**
	 * No constant uses 1206 through 1219. Code that tests for the PVR codes as one numeric range
	 * would have to span this empty stretch, because 1205 and 1220 both sit inside that group.
	 */
	public static final int CMD_UI_NOTIFY_PVR_EXTERN_END = 1220;
	public static final int CMD_UI_NOTIFY_PANEL_TEST_ON = 1221;
	public static final int CMD_UI_NOTIFY_PANEL_TEST_OFF = 1222;
	public static final int CMD_UI_NOTIFY_FACTORY_P_MODE_CTRL = 1223;
	public static final int CMD_UI_NOTIFY_WFD_STATUS = 1224;
	
	/**
	 * The blank lines around this pair do not break the numbering. It continues from 1224 to 1225
	 * and 1226, and carries on to 1227 in the next group.
	 */
	public static final int CMD_UI_NOTIFY_BLUETOOTH_GLASS_MATCH_SUCESSFUL = 1225;
	public static final int CMD_UI_NOTIFY_BLUETOOTH_GLASS_MATCH_FAIL = 1226;
	
	public static final int CMD_UI_NOTIFY_HBBTV_STATE_CHANGE = 1227;
	public static final int CMD_UI_NOTIFY_DMR_STOP = 1228;
	public static final int CMD_UI_NOTIFY_HP_PLUGIN = 1229;
	public static final int CMD_UI_NOTIFY_HP_PLUGOUT = 1230;
	public static final int CMD_UI_NOTIFY_FAC_SOUND_TEST = 1231;
	public static final int CMD_UI_NOTIFY_TELETEXT_OFF = 1232;
	public static final int CMD_UI_NOTIFY_WIRE_CONNECTING = 1233;
	public static final int CMD_UI_NOTIFY_FACTORY_WIFI_ON = 1234;
    public static final int CMD_UI_NOTIFY_FACTORY_WIFI_OFF = 1235;
    public static final int CMD_UI_NOTIFY_FACTORY_ENTER_MEDIA = 1236;
	public static final int CMD_UI_NOTIFY_DLNA_DMR_CONNECT = 1237;
	public static final int CMD_UI_NOTIFY_DLNA_DMR_DISCONNECT = 1238;
	public static final int CMD_UI_NOTIFY_MEDIA_FIND_FILE_START = 1239;
	public static final int CMD_UI_NOTIFY_MEDIA_THUMBNAIL = 1240;
	public static final int CMD_UI_NOTIFY_FAC_SHOP_INIT = 1241;
	public static final int CMD_UI_NOTIFY_MEDIA_CUSTOM_VIDEO_AUDIO_NO_SUPPORT = 1242;
	public static final int CMD_UI_NOTIFY_TELETEXT_NEWSFLASH_OFF = 1243;
	public static final int CMD_UI_NOTIFY_MEDIA_CUSTOM_BOOKMARK = 1244;
	public static final int CMD_UI_NOTIFY_FAC_IR_ON = 1245;
	public static final int CMD_UI_NOTIFY_FAC_IR_OFF = 1246;
	public static final int CMD_UI_NOTIFY_DTV_EPG_UPDATE_ALL_PAGE = 1247;
	public static final int CMD_UI_NOTIFY_PIC_UP_EDGE = 1248;
	public static final int CMD_UI_NOTIFY_PIC_DOWN_EDGE = 1249;
	public static final int CMD_UI_NOTIFY_PIC_LEFT_EDGE = 1250;
	public static final int CMD_UI_NOTIFY_PIC_RIGHT_EDGE = 1251;
	public static final int CMD_UI_NOTIFY_AUDIO_LANGUAGE_INFO_UPDATED = 1252;
	public static final int CMD_UI_NOTIFY_CEC_ARC_AUDIO_STATUS_CHANGE = 1253;
	public static final int CMD_UI_NOTIFY_MEDIA_LAST_NEXT = 1254;
	public static final int CMD_UI_NOTIFY_COLOR_XVYCC_INFO_CHANGED  = 1255;
	public static final int CMD_UI_NOTIFY_MEDIA_PPT_PLAY = 1256;
	public static final int CMD_UI_NOTIFY_INPUT_SOURCE_PLUGOUT = 1257;
	/**
	 * The numbers jump from 1257 to 1270, so 1258 through 1269 have no constant.
	 * DATABASE_FILE_DAMAGE begins the last unbroken run, which continues to 1292.
	 */
	public static final int CMD_UI_NOTIFY_DATABASE_FILE_DAMAGE = 1270;
	public static final int CMD_UI_NOTIFY_UPDATE_CHANNEL_GET_FUTURE_UPDATED_INFO = 1271;
	public static final int CMD_UI_NOTIFY_SET_PICTURE_MODE = 1272;
	public static final int CMD_UI_NOTIFY_SESSION = 1273;
	/**
	 * The codes 1274 to 1276 and 1278 use the CMD_AM_NOTIFY prefix, while 1277, between them,
	 * keeps CMD_UI_NOTIFY. Grouping by prefix and grouping by number give different answers here:
	 * all four AM codes sit inside a run that is otherwise UI codes.
	 */
	public static final int CMD_AM_NOTIFY_LINUX_RESUME_FINISHED = 1274;
	public static final int CMD_AM_NOTIFY_LINUX_STR_SILENCE_ON = 1275;
	public static final int CMD_AM_NOTIFY_LINUX_STR_SILENCE_OFF = 1276;
	public static final int CMD_UI_NOTIFY_HBBTV_CLOSE_PORTAL = 1277;
    public static final int CMD_AM_NOTIFY_LINUX_SUSPENDED_START = 1278;
    public static final int CMD_UI_NOTIFY_SIGNAL_HDR_CHANGED = 1279;
    public static final int CMD_UI_NOTIFY_VIDEO_MUTE = 1280;
    public static final int CMD_UI_NOTIFY_FACTORY_CMD = 1281;
    public static final int CMD_UI_NOTIFY_SIGNAL_INFO_CHANGED = 1282;
    public static final int CMD_UI_NOTIFY_EAS_NOTIFY = 1283;
    public static final int CMD_UI_NOTIFY_FACTORY_OSD_LANGUAGE = 1284;
    public static final int CMD_UI_NOTIFY_EAS = 1285;
    public static final int CMD_UI_NOTIFY_FRONT_PANEL_KEY_TEST = 1286;
    public static final int CMD_UI_NOTIFY_AUDIO_BALANCE = 1287;
    public static final int CMD_UI_NOTIFY_CI_AI_PROHIBIT_POWER_OFF = 1288;
    public static final int CMD_UI_NOTIFY_CI_AI_POWER_OFF = 1289;
    public static final int CMD_UI_NOTIFY_CI_AI_HDS_DISP_REQ = 1290;
    public static final int CMD_UI_NOTIFY_CI_AI_HDS_DISP_END = 1291;
	public static final int CMD_UI_NOTIFY_DTV_PLAY_ERROR_NOTIFY = 1292;
	/**
	 * The codes 1293 and 1294 are skipped. This is the highest value below the two large codes
	 * that follow.
	 */
	public static final int CMD_UI_NOTIFY_SUBTITLE_INFO_UPDATED = 1295;

	/**
	 * This value is far above the rest. After 1295 the next assigned number is 9999, so everything
	 * in between is unused by this class.
	 */
	public static final int CMD_UI_NOTIFY_ERROR_CODE = 9999;
	/**
	 * This is the largest value in the class, one above 9999. A bare range test from 1000 up to
	 * this number accepts every notification code here. It also accepts every unassigned number in
	 * the gaps noted above, so it cannot by itself show that a value has a name.
	 */
	public static final int CMD_UI_NOTIFY_NUM = 10000;
}
