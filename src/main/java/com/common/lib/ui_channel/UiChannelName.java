/*
 * Defines string keys for the ui_channel package, one public static final String per operation,
 * each a lower-case, underscore-separated literal, with no methods and no state. Most values are
 * the field name in lower case, but several differ. For example, RAISE_HAND_SCREEN_SET holds
 * "raise_hand_bright_screen", VIBRATION_MODE_SET holds "vibrate_mode", SET_SEDENTARY holds
 * "set_sedentary_freq", SET_AGPS_OTA_STATUS holds "set_agps_ota" and UNBIND_DEVICE holds "unbind".
 * Code matching a received key must therefore compare against the value, not guess it from the
 * field name. Many field names also appear in ChannelId, but neither class refers to the other, so
 * a name shared by the two only links them by convention.
 */
package com.common.lib.ui_channel;

/**
 * Each field is a String constant set from a literal, so Java interns it and copies it into any
 * class that reads it. Changing a value takes effect elsewhere only after those classes are
 * recompiled. Across the whole class no two fields share a value, so a key maps to at most one
 * field. Keys that arrive from elsewhere may not be interned, so comparing them with equals rather
 * than == gives a match no matter where the string was built. The section headings group the
 * material-transfer keys into online, CAS and FLASH families. The CAS and FLASH families each have
 * set, request, data, end and get-status keys, and the online family has set, request, data and
 * end.
 */
public class UiChannelName {
    //获取电池信息
    public static final String GET_BATTERY_INFO = "get_battery_info";
    //获取功能列表
    public static final String GET_FUNCTION_LIST = "get_function_list";
    //获取手表信息
    public static final String GET_WATCH_INFO = "get_watch_info";
    //获取手表状态信息
    public static final String GET_WATCH_STATUS_INFO = "get_watch_status_info";
    //蓝牙连接状态改变
    public static final String CONNECT_STATUS_CHANGE = "connect_status_change";
    //单次、结束监测心率
    public static final String START_CHECK = "start_check";
    //开始监测血氧
    public static final String GET_OXYGEN = "get_oxygen";
    //开始监测压力
    public static final String GET_PRESSURE = "get_pressure";
    //监听实时运动数据
    public static final String REAL_TIME_DATA = "real_time_data";
    //解绑设备
    public static final String UNBIND_DEVICE = "unbind";
    //停止查找手表
    public static final String STOP_SEARCH_WATCH = "stop_search_watch";
    //监测血氧、心率开始、完成消息
    public static final String MONITOR_DATA = "monitor_data";

    /**
     * Its value is the field name in lower case. It belongs to the get_..._ota_status naming
     * pattern shared by GET_OTA_STATUS, GET_AGPS_OTA_STATUS, GET_DIAL_OTA_STATUS,
     * GET_ANIMALS_OTA_STATUS and MAIN_GET_AGPS_OTA_STATUS, each a query key within one OTA family.
     */
    public static final String GET_ONLINE_OTA_STATUS = "get_online_ota_status";
    //查询固件升级状态
    public static final String GET_OTA_STATUS = "get_ota_status";

    //固件升级准备开始，表盘升级准备开始，音频升级准备开始
    public static final String START_OTA = "start_ota";
    //固件开始升级
    public static final String SEND_FIRM_OTA_REQUEST = "send_firm_ota_request";
    //固件发送数据
    public static final String SEND_OTA_DATA = "send_ota_data";
    //结束ota固件升级，表盘，音频结束
    public static final String OTA_END = "ota_end";

    //agps升级
    public static final String AGPS_OTA = "agps_ota";
    //查询agps升级状态
    public static final String GET_AGPS_OTA_STATUS = "get_agps_ota_status";
    //agps开始发送数据
    public static final String SEND_AGPS_REQUEST = "send_agps_request";
    //agps发送数据
    public static final String SEND_AGPS_DATA = "send_agps_data";
    //结束表盘升级
    public static final String END_DIAL = "end_dial";
    //结束agps升级
    public static final String AGPS_OTA_END = "agps_ota_end";
    //设置告警、心率发送的频率
    public static final String SET_HEART_ALARM = "set_heart_alarm";
    //开始大表盘固件升级
    public static final String DIAL_OTA_REQUEST = "dial_ota_request";
    //发送大表盘升级数据
    public static final String DIAL_OTA_DATA = "dial_ota_data";
    //设置表盘升级
    public static final String SET_DIAL_OTA = "set_dial_ota";
    /**
     * This key belongs to the dial OTA family with SET_DIAL_OTA, DIAL_OTA_REQUEST, DIAL_OTA_DATA
     * and END_DIAL. In ChannelId, the identically named ints take the consecutive values -10088 to
     * -10092, with GET_DIAL_OTA_STATUS at -10088.
     */
    public static final String GET_DIAL_OTA_STATUS = "get_dial_ota_status";
    //设置心率获取的频率
    public static final String SET_HEART_FREQ = "set_heart_freq";
    //设置心率监测频率
    public static final String SET_HEART_CHECK_FREQ = "set_heart_check_freq";
    //查询告警、心率频率信息
    public static final String QUERY_ALARM_HEART = "query_alarm_heart";
    //查询心率信息
    public static final String QUERY_HEART_CHECK = "query_heart_check";

    //设置组合模式
    public static final String SET_COMBINATION = "set_combination";
    //设置抬手亮屏
    public static final String RAISE_HAND_SCREEN_SET = "raise_hand_bright_screen";
    //设置组合压力或心率
    public static final String SET_COMBINATION_STRESS = "set_combination_stress";

    //设置系统表盘
    public static final String SET_SYSTEM_DIAL = "set_system_dial";
    //查询当前表盘
    public static final String QUERY_CURRENT_DIAL_ID = "query_current_dial_id";
    //设置表盘
    public static final String SET_CURRENT_SYSTEM_DIAL = "set_current_system_dial";

    /**
     * 设置菜单是否显示
     */
    public static final String SET_MENU = "set_menu";
    /**
     * 获取菜单
     */
    public static final String QUERY_MENU = "query_menu";
    /**
     * settings 下面帮助，向硬件设置开机连接时的同步
     */
    public static final String SYNC_PERIOD = "sync_period";
    /**
     * settings 个人信息设置,身高信息设置
     */
    public static final String SET_HIGH = "set_high";

    /**
     * 查询运动状态
     */
    public static final String CHECK_SPORT_STATUS = "check_sport_status";
    /**
     * 开始运动，app发往底层
     */
    public static final String START_SPORT = "start_sport";
    /**
     * app 运动状态
     */
    public static final String APP_SPORT_STATUS = "app_sport_status";
    /**
     * 运动数据，底层抛出
     */
    public static final String SPORT_DATA = "sport_data";
    /**
     * 运动模式特征数据设置id
     */
    public static final String SET_MOTION = "set_motion";
    /**
     * 设置时间，年，月，日，周
     */
    public static final String SYNC_TIME = "sync_time";
    /**
     * 获取底层数据
     */
    public static final String SYNC_DATA = "sync_data";
    /**
     * 同步天气
     */
    public static final String SYNC_WEATHER = "sync_weather";
    /**
     * 查询主设备信息
     */
    public static final String QUERY_MAIN_DEVICE_INFO = "query_main_device_info";

    //*************************************** 以下是素材传输---在线升级部分**************************************//

    /**
     * 设置Hi25素材在线升级id
     */
    public static final String SET_ONLINE_OTA = "set_online_ota";
    /**
     * 请求hi25素材文件在线升级id
     */
    public static final String ONLINE_OTA_REQUEST = "online_ota_request";
    /**
     * hi25素材文件在线升级数据id
     */
    public static final String ONLINE_OTA_DATA = "online_ota_data";
    /**
     * 在线素材升级结束
     */
    public static final String END_ONLINE = "end_online";
    //*************************************** 以下是素材传输cas部分的OTA升级**************************************//

    /**
     * 设置 Hi25 的 CAS 部分 合并规则升级 id
     */
    public static final String SET_ANIMALS_OTA = "set_animals_ota";
    /**
     * 底层请求 Hi25 的 CAS 部分 音频素材包的数据包
     */
    public static final String ANIMALS_OTA_REQUEST = "animals_ota_request";
    /**
     * 发送 Hi25 的 CAS 部分 音频素材包的数据包
     */
    public static final String ANIMALS_OTA_DATA = "animals_ota_data";
    /**
     * Hi25 的 CAS 部分 音频素材包结束
     */
    public static final String END_ANIMALS = "end_animals";
    /**
     * 查询 CAS 部分预留空间
     */
    public static final String GET_ANIMALS_OTA_STATUS = "get_animals_ota_status";
    /**
     * 设置 Hi25 的agps OTA升级（ID）--CAS
     */
    public static final String SET_AGPS_OTA_STATUS = "set_agps_ota";

    //*************************************** 以下是素材传输主部分（FLASH）的OTA升级**************************************//

    /**
     * 设置 Hi25 的agps OTA升级 主部分（ID）--FLASH
     */
    public static final String MAIN_SET_AGPS_OTA = "main_set_agps_ota";
    /**
     * 底层请求 Hi25 的agps 主部分素材包的数据包
     */
    public static final String MAIN_AGPS_REQUEST = "main_agps_request";
    /**
     * 发送 Hi25 的agps 主部分素材包的数据包
     */
    public static final String MAIN_AGPS_DATA = "main_agps_data";
    /**
     * 主部分agps素材包结束
     */
    public static final String END_MAIN_AGPS = "end_main_agps";
    /**
     * 联合Flash查询agps 主部分存贮空间
     */
    public static final String MAIN_GET_AGPS_OTA_STATUS = "main_get_agps_ota_status";
    /**
     * 震动模式设置
     */
    public static final String VIBRATION_MODE_SET = "vibrate_mode";
    /**
     * 查询app推送设置
     */
    public static final String QUERY_APP_PUSH = "query_app_push";
    /**
     * app push设置
     */
    public static final String SET_APP_PUSH = "set_app_push";
    /**
     * 查询推送提醒
     */
    public static final String QUERY_REMINDER = "query_reminder";
    /**
     * 设置CALL提醒
     */
    public static final String SET_CALL_REMINDER = "set_call_reminder";
    /**
     * 设置SMS提醒
     */
    public static final String SET_SMS_REMINDER = "set_sms_reminder";
    /**
     * 设置邮件提醒
     */
    public static final String SET_EMAIL_REMINDER = "set_email_reminder";
    /**
     * 停止查找手机
     */
    public static final String STOP_SEARCH_PHONE = "stop_search_phone";
    /**
     * 关闭查找手机
     */
    public static final String CLOSE_FIND_PHONE = "close_find_phone";
    /**
     * 设置久坐提醒
     */
    public static final String SET_SEDENTARY = "set_sedentary_freq";
    /**
     * 查询久坐
     */
    public static final String QUERY_SEDENTARY = "query_sedentary";
    /**
     * 查询目标达成推送
     */
    public static final String QUERY_GOAL_ACHIEVED = "query_goal_achieved";
    /**
     * 设置睡眠目标达成
     */
    public static final String SET_SLEEP_GOAL_ACHIEVED = "set_sleep_goal_achieved";
    /**
     * 设置运动目标达成
     */
    public static final String SET_SPORT_GOAL_ACHIEVED = "set_sport_goal_achieved";
    /**
     * 设置距离目标达成
     */
    public static final String SET_DISTANCE_GOAL_ACHIEVED = "set_distance_goal_achieved";
    /**
     * 设置卡路里目标达成
     */
    public static final String SET_CALORIE_GOAL_ACHIEVED = "set_calorie_goal_achieved";
    /**
     * 设置步数达成
     */
    public static final String SET_STEP_GOAL_ACHIEVED = "set_step_goal_achieved";
    /**
     * 设置睡眠目标
     */
    public static final String SET_SLEEP_GOAL = "set_sleep_goal";
    /**
     * 设置运动目标
     */
    public static final String SET_SPORT_GOAL = "set_sport_goal";
    /**
     * 设置距离目标
     */
    public static final String SET_DISTANCE_GOAL = "set_distance_goal";
    /**
     * 设置卡路里目标
     */
    public static final String SET_CALORIE_GOAL = "set_calorie_goal";
    /**
     * 设置步数目标
     */
    public static final String SET_STEP_GOAL = "set_step_goal";
    /**
     * 添加每日提醒
     */
    public static final String ADD_DAILY_REMINDER = "add_daily_reminder";
    /**
     * 单次提醒
     */
    public static final String ADD_EVENT_REMINDER = "add_event_reminder";
    /**
     * g03 习惯养成添加
     */
    public static final String ADD_G03_HABIT = "add_g03_habit";
    /**
     * g03 习惯养成删除
     */
    public static final String DELETE_G03_HABIT = "delete_g03_habit";
    /**
     * 查询G03，习惯养成
     */
    public static final String QUERY_G03_HABIT = "query_g03_habit";
    /**
     * 免打扰设置
     */
    public static final String SET_DND = "set_dnd";
    /**
     * 查询免打扰
     */
    public static final String QUERY_DND = "query_dnd";
    /**
     * 查询联系人
     */
    public static final String QUERY_BOOK = "query_book";
    /**
     * 添加联系人第一组
     */
    public static final String ADD_BOOK = "add_book";
    /**
     * 添加联系人第二组
     */
    public static final String ADD_SECOND_BOOK = "add_second_book";
    /**
     * 添加紧急联系人
     */
    public static final String ADD_SOS_CONTACT = "add_sos_contact";
    /**
     * 查询紧急联系人
     */
    public static final String QUERY_SOS_CONTACT = "query_sos_contact";
    /**
     * 查询天气
     */
    public static final String QUERY_WEATHER = "query_weather";
    /**
     * 删除闹钟
     */
    public static final String DELETE_ALARM = "delete_alarm";
    /**
     * 查询闹钟
     */
    public static final String QUERY_ALARM = "query_alarm";
    /**
     * 单次修改闹钟
     */
    public static final String SINGLE_MODIFY_ALARM = "single_modify_alarm";
    /**
     * 开启关机闹钟
     */
    public static final String OPEN_SHUTDOWN_ALARM = "open_shutdown_alarm";
    /**
     * 修改日程
     */
    public static final String MODIFY_EVENT = "modify_event";
    /**
     * 删除日程
     */
    public static final String DELETE_EVENT = "delete_event";
    /**
     * 查询日程
     */
    public static final String QUERY_EVENT = "query_event";
    /**
     * 单次修改日程
     */
    public static final String SINGLE_MODIFY_EVENT = "single_modify_event";
    /**
     * 自动压力监控设置
     */
    public static final String AUTO_STRESS_MONITOR_SET = "auto_stress_monitor";
    /**
     * 自动血氧监控设置
     */
    public static final String AUTO_OXYGEN_MONITOR_SET = "auto_oxygen_monitor";
    /**
     * 设置年龄
     */
    public static final String SET_AGE = "set_age";
    /**
     * 设置体重
     */
    public static final String SET_WEIGHT = "set_weight";
    /**
     * 设置性别
     */
    public static final String SET_SEX = "set_sex";
    /**
     * 设置单位格式，摄氏度、华氏度
     */
    public static final String SET_UNIT = "set_unit";
    /**
     * 查找设备
     */
    public static final String FIND_DEVICE = "find_device";
    /**
     * 关闭相机
     */
    public static final String SHUT_CAMERA = "shut_camera";
    /**
     * 设置佩戴方式，左手或右手
     */
    public static final String WEAR_METHOD_SET = "wear_method";
}
