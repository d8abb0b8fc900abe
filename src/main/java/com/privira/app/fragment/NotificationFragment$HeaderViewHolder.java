package com.privira.app.fragment;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.privira.app.R;
import com.privira.app.foundation.BaseViewHolder;
import com.privira.app.util.BadgeRenderer;

class NotificationFragment$HeaderViewHolder extends BaseViewHolder {

    @Bind(R.id.iconComment)
    ImageView iconComment;

    @Bind(R.id.areaComment)
    RelativeLayout areaComment;

    @Bind(R.id.iconPraise)
    ImageView iconPraise;

    @Bind(R.id.areaPraise)
    RelativeLayout areaPraise;

    @Bind(R.id.iconRefer)
    ImageView iconRefer;

    @Bind(R.id.areaRefer)
    RelativeLayout areaRefer;

    @Bind(R.id.areaSystemNotification)
    RelativeLayout areaSystemNotification;

    final NotificationFragment fragment;

    public NotificationFragment$HeaderViewHolder(NotificationFragment fragment, @NonNull ViewGroup parent) {
        // Inflated with attachToRoot false because the RecyclerView attaches the view itself.
        this(fragment, LayoutInflater.from(fragment.getContext()).inflate(R.layout.layout_notifiation_header, parent, false));
    }

    private NotificationFragment$HeaderViewHolder(NotificationFragment fragment, @NonNull View view) {
        super(view);
        this.fragment = fragment;
        ButterKnife.bind(this, view);
    }

    @Override
    public final void bind(Object object, int position) {
        // A positive count shows a rendered badge; zero or negative falls back to the arrow icon.
        int badgeCount = fragment.badgeCounts[0];
        if (badgeCount > 0) {
            iconComment.setImageBitmap(BadgeRenderer.INSTANCE.createCountBadge(badgeCount));
        } else {
            iconComment.setImageResource(R.drawable.right_arrow);
        }
        // The listener gets the count read at bind time; a later count change needs a rebind to
        // reach it.
        areaComment.setOnClickListener(new HeaderCommentClickListener(this, badgeCount));
        badgeCount = fragment.badgeCounts[1];
        if (badgeCount > 0) {
            iconPraise.setImageBitmap(BadgeRenderer.INSTANCE.createCountBadge(badgeCount));
        } else {
            iconPraise.setImageResource(R.drawable.right_arrow);
        }
        areaPraise.setOnClickListener(new HeaderPraiseClickListener(this, badgeCount));
        badgeCount = fragment.badgeCounts[2];
        if (badgeCount > 0) {
            iconRefer.setImageBitmap(BadgeRenderer.INSTANCE.createCountBadge(badgeCount));
        } else {
            iconRefer.setImageResource(R.drawable.right_arrow);
        }
        areaRefer.setOnClickListener(new HeaderReferClickListener(this, badgeCount));
        // The system notification row has no count, so it always keeps its layout icon.
        areaSystemNotification.setOnClickListener(new HeaderSystemNotificationClickListener(this));
    }
}
