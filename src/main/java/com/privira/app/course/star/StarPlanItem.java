/*
 * Plain data for a star plan row: up to two banners with their indexes, texts, plan and coach
 * flags, and ids.
 */
package com.privira.app.course.star;

import com.privira.app.entity.HotBannerEntity;

public class StarPlanItem {

    public HotBannerEntity firstBanner;

    /**
     * Stays -1 until a caller sets an index; secondIndex starts the same way.
     */
    public int firstIndex = -1;

    public HotBannerEntity secondBanner;

    public int secondIndex = -1;

    public String title;

    public String subtitle;

    public String actionText;

    public boolean hasPlan;

    public boolean hasCoach;

    public String footerText;
    public String courseId;
    public String periodId;
    public String workoutId;

}
