/*
 * Builds statistic records with the common fields filled in: device id, fixed app version and app
 * type, OS version, creation time, and the user id when a profile is logged in. Read records also
 * carry data id, type, from, to, action and a zero geo position. Page-link records add only the
 * page tag.
 */
package com.privira.app.util.statistic;

import android.content.Context;
import android.text.TextUtils;

import com.privira.app.entity.statistic.Geo;
import com.privira.app.entity.statistic.UserPageLinkStatistic;
import com.privira.app.entity.statistic.UserReadStatistic;
import com.privira.app.foundation.FitTimeApplication;
import com.privira.app.util.DeviceIds;
import com.privira.app.util.ProfileSession;
import com.privira.app.util.SystemInfo;

/**
 * 生成统计点某些字段
 */
public final class StatisticFactory {

    /**
     * Shortcut that always records a view action.
     */
    public static UserReadStatistic createRead(Context context, String dataId, String messageType, String from, String to){
        return createReadDetailed(context, dataId, messageType, "view", from, to);
    }

    public static UserReadStatistic createReadDetailed(Context context, String messageId, String messageType, String actionType, String from, String to) {
        UserReadStatistic statistic = new UserReadStatistic();
        statistic.setDataId(messageId);
        String deviceId = DeviceIds.getDeviceId(context);
        statistic.setDeviceId(deviceId);
        String appVersion = "4.2.0";
        statistic.setAppVersion(appVersion);
        statistic.setAppType("02");
        statistic.setDataType(messageType);
        String osVersion = SystemInfo.getOsVersion();
        statistic.setOs(osVersion);
        statistic.setCreateTime(System.currentTimeMillis());
        statistic.setFrom(from);
        statistic.setTo(to);
        // A null or empty action type falls back to view, so callers passing an empty string, as
        // StatisticReporter does, still get an action.
        if(TextUtils.isEmpty(actionType)){
            actionType = "view";
        }
        statistic.setActionType(actionType);


        // Without a profile the user id simply stays unset.
        if (ProfileSession.INSTANCE.getProfile() != null) {
            statistic.setUserId(ProfileSession.INSTANCE.getProfile().getUserId());
        }

        // Location is not collected; every read record gets 0.0, 0.0.
        final Geo geo = new Geo(0.0, 0.0);
        statistic.setGeo(geo);
        return statistic;
    }

    /**
     * 前往页面
     */
    public static UserPageLinkStatistic createPageLink(String s){
        final UserPageLinkStatistic statistic = new UserPageLinkStatistic();
        
        // Uses the application context because this method takes no context parameter.
        String deviceId = DeviceIds.getDeviceId(FitTimeApplication.getContext());
        statistic.setDeviceId(deviceId);

        FitTimeApplication.getContext();
        String appVersion = "4.2.0";
        statistic.setAppVersion(appVersion);
        statistic.setAppType("02");
        String osVersion = SystemInfo.getOsVersion();
        statistic.setOs(osVersion);

        final long createTime =  System.currentTimeMillis();
        statistic.setCreateTime(createTime);

        if (ProfileSession.INSTANCE.getProfile() != null) {
            statistic.setUserId(ProfileSession.INSTANCE.getProfile().getUserId());
        }
        
        statistic.setPageNo(s);
        return statistic;
    }

}
