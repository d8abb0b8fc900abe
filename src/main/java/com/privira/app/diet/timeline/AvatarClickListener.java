/*
 * Opens a coach's profile when a meal feed avatar is tapped. MealFeedViewHolder.bind attaches one
 * listener per bind, holding that row's coach, and a tap starts ProfileActivity on its second tab
 * for the coach's user id.
 */
package com.privira.app.diet.timeline;

import android.app.Activity;
import android.view.View;

import com.privira.app.activity.ProfileActivity;
import com.privira.app.diet.entity.DietDetailEntity;

final class AvatarClickListener implements View.OnClickListener {
    final MealFeedViewHolder holder;
    final DietDetailEntity.Dietitian coach;

    AvatarClickListener(MealFeedViewHolder holder, DietDetailEntity.Dietitian coach) {
        this.holder = holder;
        this.coach = coach;
    }

    @Override
    public final void onClick(View v) {
        // The feed entry may carry no coach, e.g. after being restored from a parcel.
        if (this.coach == null) {
            return;
        }
        // The cast needs the row's context to be an Activity, or the tap throws
        // ClassCastException.
        ProfileActivity.startOnSecondTab((Activity) this.holder.itemView.getContext(), this.coach.getUserId());
    }
}
