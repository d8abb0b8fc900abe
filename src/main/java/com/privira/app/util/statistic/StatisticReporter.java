/*
 * Entry points that turn app events into statistic records and hand them to the StatisticUploader
 * singleton. Most reporters upload one record right away. The reportRead family instead parks a
 * read record as the uploader's pendingRead, so flushPendingRead can add the measured duration and
 * store it. reportPageView stores a read record locally through saveRead. Page-link events share a
 * session id fixed when the class loads, and reportLaunch also triggers the evaluation prompt
 * check through reportAppOpen.
 */
package com.privira.app.util.statistic;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import com.privira.app.entity.statistic.StatisticData;
import com.privira.app.entity.statistic.UserBrowseMallStatistic;
import com.privira.app.entity.statistic.UserLeaveAppStatistic;
import com.privira.app.entity.statistic.UserOpenPageStatistic;
import com.privira.app.entity.statistic.UserPageLinkStatistic;
import com.privira.app.entity.statistic.UserReadStatistic;
import com.privira.app.entity.statistic.UserUseCourseStatistic;
import com.privira.app.foundation.FitTimeApplication;
import com.privira.app.service.FitTimeRequests;
import com.privira.app.service.misc.AutoGson;
import com.privira.app.util.ApkChannelReader;
import com.privira.app.util.AppPreferences;
import com.privira.app.util.DeviceIds;
import com.privira.app.util.ProfileSession;
import com.privira.app.util.SystemInfo;

import rx.schedulers.Schedulers;

public final class StatisticReporter {
    /**
     * These texts are mutable, but the page tags below are computed once at class initialization,
     * so changing emptyText or defaultText later changes no page tag.
     */
    public static   String  emptyText = "";
    public  static String blankText = "";
    public  static String  defaultText = emptyText;


    public static final String pageTagOne = (defaultText+"");
    public static final String pageTagTwo = (defaultText+"");
    public static final String pageTagThree = (defaultText+"");
    public static final String pageTagFour = (defaultText+"");
    public static final String pageTagFive = (defaultText+"");
    /**
     * Tags six to thirteen reuse the value of tag five, so events mapped to any of them cannot be
     * told apart by tag.
     */
    public static final String pageTagSix = pageTagFive;
    public static final String pageTagSeven = pageTagFive;
    public static final String pageTagEight = pageTagFive;
    public static final String pageTagNine = pageTagFive;
    public static final String pageTagTen = pageTagFive;
    public static final String pageTagEleven = pageTagFive;
    public static final String pageTagTwelve = pageTagFive;
    public static final String pageTagThirteen = pageTagFive;

    /**
     * Captured once when the class loads, so every page-link event in the same process carries the
     * same session id, joined to the device id as deviceId_millis.
     */
    private static final String sessionId = String.valueOf(System.currentTimeMillis());


    /**
     * Builds a read record with empty id, type and action, which the factory turns into view, and
     * parks it instead of uploading.
     */
    public static void reportRead(Context context, String from, String to) {
        UserReadStatistic readStatistic = StatisticFactory.createReadDetailed(context, "", "", "", from, to);
        setPendingRead(readStatistic);
    }

    public static void reportReadWithType(Context context,String dataId,String dataType,String from,String to){
        UserReadStatistic readStatistic = StatisticFactory.createReadDetailed(context,dataId,dataType,"", from, to);
        setPendingRead(readStatistic);
    }

    public static void reportReadWithAction(Context context,String dataId,String dataType,String actionType,String from,String to){
        UserReadStatistic readStatistic = StatisticFactory.createReadDetailed(context,dataId,dataType,actionType, from, to);
        setPendingRead(readStatistic);
    }

    /**
     * Replaces any earlier pending read; one not yet flushed by flushPendingRead is dropped and
     * never stored.
     */
    public static void setPendingRead(UserReadStatistic readStatistic) {
        StatisticUploader uploader = StatisticUploader.getInstance();
        uploader.pendingRead = readStatistic;
    }

    /**
     * Unlike the other read reporters, this uploads immediately and without a duration. It puts
     * the value, value type, message type and original type into the record's data field as JSON,
     * and leaves from and to empty.
     */
    public static void reportReadWithData(Context context, String dataId, String dataType,String value,String valueType, String originalType,String messageType) {

        UserReadStatistic expectedReadStatistic = StatisticFactory.createReadDetailed(context, dataId,dataType,"","","");
        final StatisticData readData = new StatisticData(value,valueType);
        readData.setMessageType(messageType);
        readData.setOriginalType(originalType);
        String json = AutoGson.INSTANCE.toJson(readData);
        expectedReadStatistic.setData(json);
        StatisticUploader uploader = StatisticUploader.getInstance();
        uploader.upload(expectedReadStatistic);
    }


    /**
     * Sends one app-open record, then requests the evaluation prompt configuration, whose result
     * EvaluationCallback uses to decide whether the prompt may show.
     */
    public static void reportAppOpen(Context context, boolean isFirstOpen) {
        final UserOpenPageStatistic statistic = new UserOpenPageStatistic();
        statistic.setOs(SystemInfo.getOsVersion());
        statistic.setAppType("02");
        statistic.setDeviceId(DeviceIds.getDeviceId(context));
        statistic.setFirst(isFirstOpen);
        statistic.setAppVersion("4.2.0");
        final long createTime =  System.currentTimeMillis() ;
        statistic.setCreateTime(createTime);
        // The channel lookup runs twice; an empty result is stored as an empty string, otherwise
        // the looked-up channel is used.
        statistic.setChannel(TextUtils.isEmpty(ApkChannelReader.getChannelOrDefault(context,"","dev"))? "":ApkChannelReader.getChannelOrDefault(context, "", "dev"));

        if (ProfileSession.INSTANCE.getProfile() != null) {
            statistic.setUserId(ProfileSession.INSTANCE.getProfile().getUserId());
        }


        StatisticUploader statisticUploader = StatisticUploader.getInstance();
        statisticUploader.upload(statistic);

        StatisticUploader uploader = StatisticUploader.getInstance();
        // The request is subscribed through the uploader's scheduler, so EvaluationCallback runs
        // on the main thread.
        uploader.schedule(FitTimeRequests.getApi().evaluationPromptConfig().subscribeOn(Schedulers.io()),new EvaluationCallback(uploader));
    }


    /**
     * Uploads a course-use record under the user-media topic with the caller's active and source
     * types; unlike read records it has no from, to or geo.
     */
    public static void reportCourseUse(Context context, String dataId, String dataType, String activeType, String sourceType) {
        final UserUseCourseStatistic statistic = new UserUseCourseStatistic();
        statistic.setTopic("topic-user-media");
        statistic.setDataId(dataId);
        String deviceId = DeviceIds.getDeviceId(context);
        statistic.setDeviceId(deviceId);
        String appVersion = "4.2.0";
        statistic.setAppVersion(appVersion);
        statistic.setAppType("02");
        statistic.setDataType(dataType);
        String osVersion = SystemInfo.getOsVersion();
        statistic.setOs(osVersion);
        statistic.setCreateTime(System.currentTimeMillis());

        statistic.setActiveType(activeType);
        statistic.setSourceType(sourceType);

        if (ProfileSession.INSTANCE.getProfile() != null) {
            statistic.setUserId(ProfileSession.INSTANCE.getProfile().getUserId());
        }

        StatisticUploader statisticUploader = StatisticUploader.getInstance();
        statisticUploader.upload(statistic);
    }

    /**
     * Stores first_open as true on the first launch and reports the inverse of the stored flag. On
     * the first launch it reads false, writes true and reports isFirstOpen true; every later
     * launch reads true and reports false.
     */
    public static void reportLaunch(final Context context) {
        boolean isFirstOpen = false;
        final SharedPreferences preferences = AppPreferences.INSTANCE.getDefaultPrefs();
        final boolean[] firstOpen = {preferences.getBoolean("first_open", false)};
        isFirstOpen = firstOpen[0];

        // The flag is written with a synchronous commit before reporting, so a second call right
        // after sees true.
        if(!firstOpen[0]){

            SharedPreferences.Editor edit = preferences.edit();
            edit.putBoolean("first_open",true);
            edit.commit();
        }

        reportAppOpen(context, !isFirstOpen);
    }

    /**
     * Maps positions 0 to 4 to page tags one to five; any other position keeps an empty tag. The
     * record is stored locally rather than uploaded now, and saveRead drops it if the key or JSON
     * is empty.
     */
    public static void reportPageView(Context context, int position) {
        String pageTag = "";
        switch (position){
            case 0:
                pageTag = pageTagOne;
                break;
            case 1:
                pageTag = pageTagTwo;
                break;
            case 2:
                pageTag = pageTagThree;
                break;
            case 3:
                pageTag = pageTagFour;
                break;
            case 4:
                pageTag = pageTagFive;
                break;
        }
        // The action view is passed explicitly and from is empty; the page tag goes into to.
        UserReadStatistic userReadStatistic = StatisticFactory.createReadDetailed(context, "", "", "view", "", pageTag);
        // saveRead stores the JSON under the record's own key, so the entry can later be deleted
        // by that key after upload.
        final String key = userReadStatistic.getKey();
        final String json = AutoGson.INSTANCE.toJson(userReadStatistic);
        StatisticUploader statisticUploader = StatisticUploader.getInstance();
        statisticUploader.saveRead(key,json);
    }


    /**
     * Uploads a mall-browse record with a timestamp, page type, optional user id and a user-agent
     * text; unlike the others it sets no device id or app version.
     */
    public static void reportMallBrowse(Context context,String pageTag) {
        final UserBrowseMallStatistic statistic = new UserBrowseMallStatistic();
        statistic.setTopic("topic-mall-browse");
        statistic.setTimestamp(System.currentTimeMillis());
        statistic.setPageType(pageTag);

        if (ProfileSession.INSTANCE.getProfile() != null) {
            statistic.setUserId(ProfileSession.INSTANCE.getProfile().getUserId());
        }

        PackageManager pm = context.getPackageManager();
        // The installer is looked up for the fixed package name, and a null result becomes
        // Unknown.
        String installerPackageName = pm.getInstallerPackageName("com.privira.app");
        if (installerPackageName == null) {
            installerPackageName = "Unknown";
        }
        // With Android release 13, SDK 33 and no installer, the text reads com.privira.app/4.2.0
        // (Android 13, SDK 33; model; Unknown, channel name) FTAPP/4.2.0, with the device model
        // and channel filled in.
        String format = String.format("%s/%s (Android %s, SDK %d; %s; %s, channel %s) FTAPP/%s",
                "com.privira.app",
                "4.2.0",
                Build.VERSION.RELEASE,
                Build.VERSION.SDK_INT,
                Build.MODEL,
                installerPackageName,
                ApkChannelReader.getChannel(FitTimeApplication.getContext()),
                "4.2.0");
        statistic.setUserAgent(format);

        StatisticUploader statisticUploader = StatisticUploader.getInstance();
        statisticUploader.upload(statistic);
    }


    /**
     * Records how the user left: action goes into the quit-way field and dataType into the
     * position field.
     */
    public static void reportLeaveApp(Context context,String dataId, String action,String dataType) {
        final UserLeaveAppStatistic statistic = new UserLeaveAppStatistic();
        statistic.setDataId(dataId);
        String deviceId = DeviceIds.getDeviceId(context);
        statistic.setDeviceId(deviceId);
        String appVersion = "4.2.0";
        statistic.setAppVersion(appVersion);
        statistic.setAppType("02");
        statistic.setQuitWay(action);
        statistic.setPosition(dataType);
        String osVersion = SystemInfo.getOsVersion();
        statistic.setOs(osVersion);
        statistic.setCreateTime(System.currentTimeMillis());

        if (ProfileSession.INSTANCE.getProfile() != null) {
            statistic.setUserId(ProfileSession.INSTANCE.getProfile().getUserId());
        }

        StatisticUploader statisticUploader = StatisticUploader.getInstance();
        statisticUploader.upload(statistic);
    }

    /**
     * Underscores are removed before matching, so Home_Page_Fragment matches HomePageFragment.
     * Several screens share one tag, and an unmatched name keeps an empty tag, which the check
     * below turns into no upload. A null name throws on replace.
     */
    public static void reportPageByName(String s){
        String pageTag = "";
        switch (s.replace("_","")) {
            case "HomePageFragment":
               pageTag =  StatisticReporter.pageTagOne;
                break;
            case "CourseHomeFragment":
                pageTag = StatisticReporter.pageTagTwo;
                break;
            case "FollowingFeedFragment":
            case "CommunityFragment":
                pageTag = StatisticReporter.pageTagThree;
                break;
            case "DiscoveryFragment":
                pageTag = StatisticReporter.pageTagFour;
                break;
            case "ShopFragment":
                pageTag = StatisticReporter.pageTagFive;
                break;
            case "SearchFragment":
                pageTag = StatisticReporter.pageTagSix;
                break;
            case "ArticleDetailActivity":
                pageTag = StatisticReporter.pageTagEight;
                break;
            case "TrainingTeachingListActivity":
                pageTag = StatisticReporter.pageTagNine;
                break;
            case "TrainingTeachingDetailActivity":
                pageTag = StatisticReporter.pageTagNine;
                break;
            case "SignInActivity":
                pageTag = StatisticReporter.pageTagTen;
                break;
            case "CourseActionListActivity":
                pageTag = StatisticReporter.pageTagTen;
                break;
            case "CoursePlayActionActivity":
                pageTag = StatisticReporter.pageTagFour;
                break;
            case "CourseMarketActivity":
                pageTag = StatisticReporter.pageTagEleven;
                break;
            case "CourseScheduleActivity":
                pageTag = StatisticReporter.pageTagTwelve;
                break;
            case "ProfileActivity":
                pageTag = StatisticReporter.pageTagThirteen;
                break;
            case "LocalAlbumActivity":
                pageTag = StatisticReporter.pageTagFour;
                break;
            case "SettingActivity":
                pageTag = StatisticReporter.pageTagOne;
                break;
            case "AccountManagerActivity":
                pageTag = StatisticReporter.pageTagTwo;
                break;
            case "MessagePushManagerActivity":
                pageTag = StatisticReporter.pageTagThree;
                break;
            case "UserPrivacyActivity":
                pageTag = StatisticReporter.pageTagFour;
                break;
            case "AboutActivity":
                pageTag = StatisticReporter.pageTagFive;
                break;
            case "FeedbackActivity":
                pageTag = StatisticReporter.pageTagSix;
                break;
            case "ProfileEditorActivity":
                pageTag = StatisticReporter.pageTagSeven;
                break;
            case "ChooseFoodActivity":
                pageTag = StatisticReporter.pageTagFive;
                break;
            case "CollectionActivity":
                pageTag = StatisticReporter.pageTagTen;
                break;
        }

        if(!TextUtils.isEmpty(pageTag)) {
            final UserPageLinkStatistic statistic = StatisticFactory.createPageLink(pageTag);

            // The session id is the device id, an underscore and the class-load sessionId,
            // grouping every page visit of this process.
            String deviceId = DeviceIds.getDeviceId(FitTimeApplication.getContext());
            statistic.setSessionId(deviceId+"_"+sessionId);//设置标识

            StatisticUploader statisticUploader = StatisticUploader.getInstance();
            statisticUploader.upload(statistic);
        }
    }

    /**
     * Same upload as reportPageByName, but the caller supplies the tag directly; an empty or null
     * tag sends nothing.
     */
    public static void reportPage(String pageTag){

        if(!TextUtils.isEmpty(pageTag)) {
            final UserPageLinkStatistic statistic = StatisticFactory.createPageLink(pageTag);

            String deviceId = DeviceIds.getDeviceId(FitTimeApplication.getContext());
            statistic.setSessionId(deviceId+"_"+sessionId);//设置标识

            StatisticUploader statisticUploader = StatisticUploader.getInstance();
            statisticUploader.upload(statistic);
        }
    }


}
