/*
 * Static helpers for an Android app: null and empty checks for strings, lists and arrays;
 * ActivityManager queries that tell whether an activity is on top, whether the home launcher or
 * the app is in front, and whether the app has tasks; a shutdown that finishes the app's tasks and
 * kills its process; and a login gate that matches a deep-link scheme against SCHEME_NOLOGIN. Both
 * background checks call getLauncherPackageName first and report false when it yields an empty
 * name. The only shared state is SCHEME_NOLOGIN, seen through NOLOGIN_LIST, and the private
 * LAUNCHER_PACKAGE_NAME.
 */
package com.lorrilia.helper.util.common;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Build;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class Util {
    /**
     * Returned by getLauncherPackageName when non-empty; nothing in this class assigns it, so it
     * stays empty and every call resolves the home activity again.
     */
    private static String LAUNCHER_PACKAGE_NAME = "";
    /**
     * Schemes that cheekNeedLoginActivity lets through without login; matching is exact string
     * equality, and repeated entries change nothing since lookups only use contains.
     */
    public static final String[] SCHEME_NOLOGIN = {
            "pinksns://user/login",//登录
            "pinksns://user/signup",// 注册
            "pinksns://thirdparty/umeng/feedback",// 反馈
            "pinksns://channel/biz/duiba/redirect",
            "pinksns://channel/biz/duiba/redirect?redirect=1&amp;url=https%3A%2F%2Fwww.duiba.com.cn%2Fchome%2Findex",
            "pinksns://diary/write",// 发日记
            "pinksns://diary/self",// 自己的日记
            "pinksns://weather/detail",// 天气详情
            "pinksns://community/follow/list",// 关注大家
            "pinksns://community/hot/list",
            "pinksns://community/recent/list",// 最新关注
            "pinksns://diary/sync",
            "pinksns://chatroom/chatroom",// 所有咕聊天室
            "pinksns://user/info",// 个人资料
            "pinksns://user/special",// 特工（评测中心）
            "pinksns://activity/timemachine",// 时光机
            "pinksns://mall/index",// 商城
            "pinksns://activity/checkin",
            "pinksns://user/login?type=qq",// QQ登录
            "pinksns://user/signup?type=qq",// QQ注册
            "pinksns://user/account",// 账号与安全
            "pinksns://user/my/tag",// 我的标签
            "pinksns://channel/myimchatrooms",// 私聊列表
            "pinksns://group/list/recommend",// 推荐圈子列表
            "pinksns://groupchat/create",
            "pinksns://channel/myimchatrooms",// 群聊列表
            "pinksns://channel/imchatroom/users",// imPersion
            "pinksns://channel/top",
            "pinksns://mall/font/detail",//字体详情！
            "pinksns://diarytopic/list/all",//话题,所有
            "pinksns://diarytopic/list/hot",//话题,热门
            "pinksns://diarytopic/detail",
            "pinksns://channel/finduser",//找人功能
            "pinksns://diary/myDiaryList",//日记
            "pinksns://accountNote/noteList",//记账
            "pinksns://secrect/secrectList",//秘密列表
            "pinksns://secrect/secretCalendar",
            "pinksns://schedule/scheduleList",//日程列表
            "pinksns://quickNote/quickNoteList",//随手记列表
            "pinksns://anniversary/anniversaryList",//纪念日列表
            "pinksns://bmi/bmiTest",//BMI
            "pinksns://calendarView/list",//日历
            "pinksns://Subway/subwayList",//地铁纪念
            "pinksns://unitConversion/unitConversionTest",//测量单位
            "pinksns://planner/list/plannerList",//计划单
            "pinksns://basket/secret",//谁和你咕咕过
            "pinksns://basket/secretting",//你咕咕了谁
            "pinksns://basket/anniversary",//我的纪念日
            "pinksns://basket/anniversaryShare",//向你分享的纪念日
            "pinksns://basket/diary",//个人主页日记
            "pinksns://home/accountNote",//账本
            "pinksns://basket/schedule",//日程
            "pinksns://basket/quickNote",//随手记
            "pinksns://basket/bmi",//BMI
            "pinksns://basket/all",//个人主页banner
            "pinksns://basket/alarmClockList",//闹钟
            "pinksns://homeTable/calendar",//首页日历
            "pinksns://mall/skin",//商城皮肤
            "pinksns://home/setting",//首页编辑
            "pinksns://homeTable/magnifier",//首页放大
            "pinksns://curriculum/curriculumList",//课程表
            "pinksns://basket/planner",//计划单
            "pinksns://schedule/write",//写日程
            "pinksns://accountNote/write",//写账单
            "pinksns://accountNote/write/type",//账单类型
            "pinksns://anniversary/write",//纪念日
            "pinksns://quickNote/write",//随手记
            "pinksns://channel/recommend/diarys",
            "pinksns://planner/create",//news计划单
            "pinksns://planner/recommend/template",//模板
            "pinksns://diary/info",//日记详情
            "pinksns://planner/list/my",//我的计划单
            "pinksns://mall/card",//装扮
            "pinksns://mall/card/detail",//装扮详情
            "pinksns://vip/follow",//vip限免
            "pinksns://user/source",//个人概览
            "pinksns://user/traffic",// 个人流量
            "pinksns://basket/diaryLocation",//个人主页日记隐私
            "pinksns://basket/diaryEdit",//个人主页日记折叠编辑
            "pinksns://home/anonymous/all",//匿名树洞
            "pinksns://accountNote/setupBudget",//账单预算设定
            "pinksns://anonymous/list/hot",//树洞热门
            "pinksns://anonymous/list/new",//树洞最新
            "pinksns://anonymous/message",//树洞消息
            "pinksns://anonymous/card",//树洞卡片
            "pinksns://anonymous/post",
            "pinksns://user/mygrade",//成长等级
            "pinksns://channel/webview",
            "pinksns://subscription/list/new",// 订阅号查看更多
            "pinksns://article/info",
            "pinksns://user/chat",// 聊天
            "pinksns://article/comment/list",//回复消息
            "pinksns://basket/qrcode",//二维码
            "pinksns://article/create",// 发文章
            "pinksns://mall/dress/list",// 商城衣服
            "pinksns://mall/clock/list",// 闹钟
    };

    /**
     * Fixed-size List view backed by SCHEME_NOLOGIN, so add or remove throw
     * UnsupportedOperationException, while writes to the array show through.
     */
    public static List<String> NOLOGIN_LIST = Arrays.asList(SCHEME_NOLOGIN);

    /**
     * description：将string[]转为list
     **/
    public static List<String> stringsToList(String[] strings) {
        // A new ArrayList is returned, so adding or removing elements does not affect the input
        // array; a null array makes Collections.addAll throw NullPointerException.
        List<String> listString = new ArrayList<>();
        Collections.addAll(listString, strings);
        return listString;
    }

    /**
     * 判断字符串是否为空
     *
     * @return 空为真，否则为假
     */
    public static boolean stringIsValid(String mStr) {
        // True for null or a zero-length string, so true here means empty; a string of only spaces
        // counts as non-empty.
        return TextUtils.isEmpty(mStr);
    }

    /**
     * 判断list集合是否为空，是的话，就返回false；
     */
    public static boolean listIsValid(List<?> mList) {
        boolean result = false;
        if (mList != null && mList.size() > 0) {
            result = true;
        }
        return result;
    }

    /**
     * 判断数组是否为空，是的话，就返回false；
     */
    public static <T> boolean arrayIsValid(T... tArray) {
        boolean result = false;
        // A call with no arguments passes an empty array and gives false, as does an explicit null
        // array; a single null element still gives true, since only the length is checked.
        if (tArray != null && tArray.length > 0) {
            result = true;
        }
        return result;
    }

    /**
     * description:确定当前Activity是否处于打开状态
     **/
    public static boolean activityIsTopOfTrack(Activity activity) {
        boolean result = false;
        try {
            ActivityManager activityManager = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
            // At most one task, the most recent, is requested; from API 21 getRunningTasks is
            // deprecated and may list only the caller's own tasks.
            List<ActivityManager.RunningTaskInfo> taskList = activityManager.getRunningTasks(1);
            if (taskList != null && taskList.size() > 0) {
                for (ActivityManager.RunningTaskInfo info : taskList) {
                    // Any exception, such as a task whose top activity is null, is caught and
                    // leaves the result false.
                    if (activity.getComponentName().equals(info.topActivity)) {
                        result = true;
                        break;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * description:app 是否处于后台
     **/
    public static boolean appIsRunningInBackGroud(Activity activity) {
        boolean result = false;
        try {
            ActivityManager activityManager = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningTaskInfo> taskList = activityManager.getRunningTasks(1);
            if (taskList != null && taskList.size() > 0) {
                // An empty launcher name skips the loop, so the result stays false.
                String packageName = getLauncherPackageName(activity);
                if (!TextUtils.isEmpty(packageName)) {
                    for (ActivityManager.RunningTaskInfo info : taskList) {
                        // True when the most recent task's top activity belongs to the launcher
                        // package, that is, the home screen is in front.
                        if (packageName.equals(info.topActivity.getPackageName())) {
                            result = true;
                            break;
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * description:app 是否处于后台  ---新方法
     **/
    public static boolean appIsRunningInBackGroudNew(Activity activity) {
        boolean result = false;
        try {
            // The process name is read from /proc/<pid>/cmdline. The result is true when the app's
            // process of that name is not in the foreground.
            File mFile = new File("/proc/" + android.os.Process.myPid() + "/cmdline");
            BufferedReader mBufferedReader = new BufferedReader(new FileReader(mFile));
            // String.trim strips the trailing NUL byte of cmdline, since it removes every
            // character up to U+0020 from both ends; an empty file makes readLine return null,
            // which throws and gives false.
            String processName = mBufferedReader.readLine().trim();
            mBufferedReader.close();
            // The launcher name only gates the check: when it is empty the process list is never
            // read.
            String packageName = getLauncherPackageName(activity);
            if (!TextUtils.isEmpty(packageName)) {
                ActivityManager activityManager = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
                for (ActivityManager.RunningAppProcessInfo info : activityManager.getRunningAppProcesses()) {
                    if (info.processName.equals(processName)) {
                        // No break, so the last process with a matching name decides; example:
                        // IMPORTANCE_FOREGROUND gives false, IMPORTANCE_SERVICE gives true, and no
                        // match leaves false.
                        result = info.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * description:获取系统桌面对应的包名
     **/
    public static String getLauncherPackageName(Context context) {
        String packageName;
        // The home activity is resolved only while the field is empty, and the result is not
        // stored back.
        if (TextUtils.isEmpty(LAUNCHER_PACKAGE_NAME)) {
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_HOME);
            ResolveInfo res = context.getPackageManager().resolveActivity(intent, 0);
            if (res.activityInfo == null) {
                // should not happen. A home is always installed, isn't it?
                packageName = "";
            } else if (res.activityInfo.packageName.equals("android")) {
                // A result in the "android" package, such as the system chooser shown when no
                // default home is set, counts as no launcher and gives an empty string.
                packageName = "";
            } else {
                packageName = res.activityInfo.packageName;
            }
        } else {
            packageName = LAUNCHER_PACKAGE_NAME;
        }
        return packageName;
    }

    /**
     * description:app退出时清理任务
     **/
    public static boolean clearTrack(Activity activity) {
        boolean result = false;
        try {
            // getAppTasks and AppTask exist from API 21, so older devices go straight to killing
            // the process.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                ActivityManager mActivityManager = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
                //获取当前应用的所有任务栈
                List<ActivityManager.AppTask> mAppTaskList = mActivityManager.getAppTasks();
                if (mAppTaskList != null) {
                    for (ActivityManager.AppTask mAppTask : mAppTaskList) {
                        if (mAppTask != null) {
                            // Finishing each task also removes it from the recent-task list before
                            // the process ends.
                            mAppTask.finishAndRemoveTask();
                        }
                    }
                }
            }
            // Kills the app's own process and exits the VM; false comes back only when an
            // exception is thrown before this point.
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(0);
            result = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * description:判断app是否处于运行，包括前台和后台
     **/
    public static boolean appIsRunning(final Context context) {
        String packageName = context.getPackageName();
        boolean isAppRunning = false;
        ActivityManager mActivityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Up to 100 recent tasks are scanned; from API 21 the list may hold only the caller's own
        // tasks.
        List<ActivityManager.RunningTaskInfo> mList = mActivityManager.getRunningTasks(100);
        for (ActivityManager.RunningTaskInfo info : mList) {
            // A task counts only when both its top and base activities are in this package and it
            // has at least one running activity.
            if (info.topActivity.getPackageName().equals(packageName)
                    && info.baseActivity.getPackageName().equals(packageName) && info.numRunning > 0) {
                isAppRunning = true;
                // find it, break
                break;
            }
        }
        return isAppRunning;
    }

    /**
     * True means login is needed: null or empty gives true; otherwise the part before the first
     * "?", or the whole scheme, must be in NOLOGIN_LIST to give false.
     */
    public static boolean cheekNeedLoginActivity(String scheme)
    {
        boolean result = false;
        if (!TextUtils.isEmpty(scheme))
        {
            if (scheme.contains("?")){
                String[] strings = scheme.split("\\?");
                if (strings == null || TextUtils.isEmpty(strings[0]) || !Util.NOLOGIN_LIST.contains(strings[0]))
                {
                    result = true;
                }
            }
            else
            {
                if (!Util.NOLOGIN_LIST.contains(scheme))
                {
                    result = true;
                }
            }
        }
        else
        {
            result = true;
        }
        return result;
    }

    /**
     * 作用:判断当前activity是可用
     */
    public static boolean activityIsActive(Activity activity) {
        boolean isActive = true;
        if (null == activity) {
            isActive = false;
        } else {
            // isDestroyed exists from API 17; there a finishing but not yet destroyed activity
            // still counts as active, while older versions treat finishing as inactive.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                if (activity.isDestroyed()) {
                    isActive = false;
                }
            } else if (activity.isFinishing()) {
                isActive = false;
            }
        }
        return isActive;
    }

}
