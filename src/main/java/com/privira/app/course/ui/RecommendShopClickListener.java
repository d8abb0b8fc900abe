/*
 * Opens the shop recommendation banner's target and records the read with a statistics report.
 */
package com.privira.app.course.ui;

import android.content.Context;
import android.view.View;

import com.privira.app.course.star.StarPlanItem;
import com.privira.app.entity.HotBannerEntity;
import com.privira.app.util.UriIntents;
import com.privira.app.util.statistic.StatisticReporter;

final class RecommendShopClickListener implements View.OnClickListener {
    final Context context;
    final StarPlanItem banner;
    final HotBannerEntity entity;
    final RecommendViewHolder holder;

    RecommendShopClickListener(RecommendViewHolder holder, Context context, HotBannerEntity entity, StarPlanItem banner) {
        this.holder = holder;
        this.context = context;
        this.entity = entity;
        this.banner = banner;
    }

    @Override
    public final void onClick(View view) {
        // The view intent starts before the report and is built from the target parsed out of the
        // HotBannerEntity.
        this.context.startActivity(UriIntents.resolveViewIntent(this.context, HotBannerEntity.parseTarget(this.entity)));
        Context context = this.context;
        String target = this.entity.target();
        String type = "plan-shop";
        // The report type depends on the StarPlanItem: hasPlan true gives single_plan-shop and
        // false gives plan-shop; the other report fields stay fixed.
        if (this.banner.hasPlan) {
            type = "single_plan-shop";
        }
        StatisticReporter.reportReadWithType(context, target, type, "02-L-02-01", "");
    }
}
