/*
 * Tracks which days the app was opened and how often, then decides from an EvaluationConfig
 * whether the open pattern qualifies. setEvaluationConfig must come first, because
 * updateOpenAppTime and isContinuousDay read the config. It also records the current open right
 * away. Two rolling lists are kept: open counts per day and the distinct open days. Each is capped
 * at the consecutive-days threshold by dropping its oldest entry. getIntervalDays and
 * updateOldShowDialogTime track days since the last recorded show.
 */
package com.privira.app.entity.statistic;

import android.text.TextUtils;

import com.privira.app.util.DateUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

public class UserOpenAppEntity {
    private String id;

    private String name;

    private String json;

    private List<ActivationPerDayThreshold> list;
    private List<String> days;

    private String oldShowDialogTime;

    private EvaluationConfig evaluationConfig;

    public EvaluationConfig getEvaluationConfig() {
        return evaluationConfig;
    }

    public String getOldShowDialogTime() {
        return oldShowDialogTime;
    }

    public void updateOldShowDialogTime() {
        oldShowDialogTime = DateUtils.formatDay(System.currentTimeMillis());
    }

    /**
     * 获取显示弹窗已超过的天数 计算
     *
     * @return 超过的天数 为负数表示未显示过弹窗
     */
    public int getIntervalDays() {
        // -1 means no show time has been recorded. If parsing fails, 0 is returned, as though the
        // show happened today.
        int intervalDays = -1;
        if (!TextUtils.isEmpty(oldShowDialogTime)) {
            intervalDays = 0;
            Date date = new GregorianCalendar().getTime();
            // oldShowDialogTime must parse as yyyy-MM-dd. Otherwise the ParseException is printed
            // and intervalDays stays 0.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            try {
                Date oldDate = sdf.parse(oldShowDialogTime);
                intervalDays = DateUtils.daysBetween(oldDate, date);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return intervalDays;
    }

    public void updateOpenAppTime() {
        String currentDay = DateUtils.formatDay(System.currentTimeMillis());
        updateOpenAppCount(currentDay);
        if (days == null) {
            days = new ArrayList<>();
        }
        // A day is added once, however many opens it has. At the cap, index 0 is dropped first.
        // With threshold 3, [D, D+1, D+2] becomes [D+1, D+2, D+3].
        if (!days.contains(currentDay)) {
            if (days.size() >= evaluationConfig.getConsectiveActivationDaysThreshold()) {
                days.remove(0);
                days.add(currentDay);
            } else {
                days.add(currentDay);
            }
        }
    }

    private void updateOpenAppCount(String currentTime) {
        if (list == null) {
            list = new ArrayList<>();
        }
        // This entry has count 1 and equals any stored entry for the same day, because equality
        // compares only dayTime. When a match exists, that stored entry is incremented instead of
        // adding a new one.
        ActivationPerDayThreshold entity = new ActivationPerDayThreshold(this, currentTime, 1);
        if (!list.contains(entity)) {
            list.add(entity);
        } else {
            for (ActivationPerDayThreshold threshold : list) {
                if (threshold.dayTime.equals(currentTime)) {
                    threshold.count++;
                }
            }
        }
        // Each call adds at most one entry, so dropping one oldest entry keeps the size at or
        // below the threshold.
        if (list.size() > evaluationConfig.getConsectiveActivationDaysThreshold()) {
            list.remove(0);
        }
    }

    /**
     * Compares the first three stored days: the first to the third must span 2 days and the second
     * to the third 1. Each of the first three daily counts must also reach the per-day threshold.
     * With thresholds 3/3, days D, D+1, D+2 with counts 3, 4, 3 return true. A count of 2 on any
     * of them returns false.
     */
    public boolean isContinuousDay() {
        if (days == null || days.size() < evaluationConfig.getConsectiveActivationDaysThreshold()) {
            return false;
        } else {
            String day1 = days.get(0);
            String day2 = days.get(1);
            String day3 = days.get(2);
            if (DateUtils.daysBetweenDayStrings(day1, day3) == 2
                    && DateUtils.daysBetweenDayStrings(day2, day3) == 1
                    && list.size() >= evaluationConfig.getConsectiveActivationDaysThreshold()
                    && list.get(0).count >= evaluationConfig.getActivationPerDayThreshold()
                    && list.get(1).count >= evaluationConfig.getActivationPerDayThreshold()
                    && list.get(2).count >= evaluationConfig.getActivationPerDayThreshold()) {
                return true;
            } else {
                return false;
            }
        }
    }

    /**
     * The config is stored before recording, since updateOpenAppTime reads its threshold. Each
     * call also counts as one open today.
     */
    public void setEvaluationConfig(EvaluationConfig config) {
        evaluationConfig = config;
        updateOpenAppTime();
    }
}
