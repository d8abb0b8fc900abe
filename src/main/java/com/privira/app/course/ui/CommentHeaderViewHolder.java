/*
 * View holder for a star plan comment header: it toggles the divider and, when the item has a
 * profile, shows its name, greeting text and avatar with a click handler; otherwise it hides that
 * block.
 */
package com.privira.app.course.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.privira.app.R;
import com.privira.app.course.star.CommentHeaderItem;
import com.privira.app.entity.ProfileEntity;
import com.privira.app.foundation.BaseViewHolder;
import com.privira.app.util.ImageLoader;
import com.privira.app.view.ProfileTextView;

public class CommentHeaderViewHolder extends BaseViewHolder {

    @Bind(R.id.textViewName)
    ProfileTextView textViewName;

    @Bind(R.id.imageViewAvatar)
    ImageView imageViewAvatar;

    @Bind(R.id.textViewDes)
    TextView textViewDes;

    @Bind(R.id.viewDividerLine)
    View viewDividerLine;

    @Bind(R.id.layoutCoach)
    View layoutCoach;

    public CommentHeaderViewHolder(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_star_plan_comment_header, parent, false));
    }

    @Override
    public final void bind(Object o, int position) {
        CommentHeaderItem item = (CommentHeaderItem) o;
        // Visibility is set in both branches because a reused holder keeps whatever the previous
        // item set.
        if (item.showDivider)
            viewDividerLine.setVisibility(View.VISIBLE);
        else
            viewDividerLine.setVisibility(View.GONE);

        ProfileEntity profile = item.profile;
        Context context = itemView.getContext();
        if (profile != null) {
            layoutCoach.setVisibility(View.VISIBLE);
            textViewName.setProfile(profile);
            textViewDes.setText(profile.getGreetingText());
            ImageLoader.loadHeadImage(context, imageViewAvatar, profile.getAvatarUrl(),8);
            // A new listener on each bind keeps the avatar click tied to this profile and context.
            imageViewAvatar.setOnClickListener(new ProfileClickListener(this, context, profile));
        } else {
            // Only the block is hidden; its name, text and avatar keep earlier values but are not
            // shown.
            layoutCoach.setVisibility(View.GONE);
        }
    }

}
