/*
 * One recommendation row in a plan screen, showing up to two banners from a StarPlanItem with an
 * optional label above them. bind reads the item's coach flag to show or hide the label and to set
 * or clear the divider's side margins. Each banner independently shows its layout, loads its image
 * and attaches a new click listener, or hides its layout when the banner is null. Every visibility
 * is set on both paths, so a reused row carries nothing over from its previous item.
 */
package com.privira.app.course.ui;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.privira.app.R;
import com.privira.app.course.star.StarPlanItem;
import com.privira.app.entity.HotBannerEntity;
import com.privira.app.foundation.BaseViewHolder;
import com.privira.app.util.ImageLoader;

public class RecommendViewHolder extends BaseViewHolder {

    @Bind(R.id.imageViewDiet) ImageView imageViewDiet;
    @Bind(R.id.imageViewAppliance) ImageView imageViewAppliance;
    @Bind(R.id.layoutDiet) View layoutDiet;
    @Bind(R.id.layoutAppliance) View layoutAppliance;
    @Bind(R.id.textViewLabel)
    TextView textViewLabel;
    @Bind(R.id.viewDividerLine) View viewDividerLine;

    /**
     * The row is inflated with the parent's context and not attached; the RecyclerView adds it.
     */
    public RecommendViewHolder(@NonNull ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_star_plan_recommend, parent, false));
    }

    @Override
    public final void bind(Object item, int position) {
        StarPlanItem starPlanItem = (StarPlanItem) item;
        HotBannerEntity dietBanner = starPlanItem.firstBanner;
        HotBannerEntity shopBanner = starPlanItem.secondBanner;

        Context context = itemView.getContext();
        if (starPlanItem.hasCoach) {
            textViewLabel.setText(starPlanItem.footerText);
            textViewLabel.setVisibility(View.VISIBLE);

            // The divider gets side margins only when the label shows; the else branch clears them,
            // so a recycled row does not keep margins set by an earlier bind.
            ViewGroup.MarginLayoutParams layoutParams =
                    (ViewGroup.MarginLayoutParams) viewDividerLine.getLayoutParams();
            layoutParams.leftMargin = context.getResources()
                    .getDimensionPixelOffset(R.dimen.edge_size_normal);
            layoutParams.rightMargin = context.getResources()
                    .getDimensionPixelOffset(R.dimen.edge_size_normal);
        } else {
            textViewLabel.setVisibility(View.GONE);
            ViewGroup.MarginLayoutParams layoutParams =
                    (ViewGroup.MarginLayoutParams) viewDividerLine.getLayoutParams();
            layoutParams.leftMargin = 0;
            layoutParams.rightMargin = 0;
        }
        // A new listener is attached on each bind, so a reused row opens its current banner rather
        // than an earlier one.
        if (dietBanner != null) {
            layoutDiet.setVisibility(View.VISIBLE);
            ImageLoader.loadImage(context, imageViewDiet, dietBanner.imageUrl(), 1);
            imageViewDiet.setOnClickListener(new RecommendDietClickListener(this, context, dietBanner, starPlanItem));
        } else {
            layoutDiet.setVisibility(View.GONE);
        }

        if (shopBanner != null) {
            layoutAppliance.setVisibility(View.VISIBLE);
            ImageLoader.loadImage(context, imageViewAppliance, shopBanner.imageUrl(), 1);
            imageViewAppliance.setOnClickListener(new RecommendShopClickListener(this, context, shopBanner, starPlanItem));
        } else {
            layoutAppliance.setVisibility(View.GONE);
        }
    }

}
