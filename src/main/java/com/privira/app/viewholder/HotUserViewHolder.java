/*
 * Shows a user row with a name, an optional description, an avatar, a follow control and up to
 * three thumbnails from the user's feed activity. The private constructor finds the views,
 * registers the holder for avatar and name clicks and creates a follow presenter from the
 * activity's rx manager and fragment manager. bind stores the entity that onClick later reads and
 * passes the user to that presenter. Each shown thumbnail gets its own FeedItemClickListener
 * carrying its feed.
 */
package com.privira.app.viewholder;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.privira.app.R;
import com.privira.app.activity.ProfileActivity;
import com.privira.app.community.relation.FollowPresenterImpl;
import com.privira.app.community.relation.FollowView;
import com.privira.app.entity.FeedEntity;
import com.privira.app.entity.HotUserEntity;
import com.privira.app.foundation.BaseActivity;
import com.privira.app.foundation.BaseViewHolder;
import com.privira.app.util.ImageLoader;
import com.privira.app.view.PicassoView;
import com.privira.app.view.ProfileTextView;

import java.util.List;

public final class HotUserViewHolder extends BaseViewHolder implements View.OnClickListener{

    /**
     * Package-visible because FeedItemClickListener reads it to build and start the feed detail
     * intent.
     */
    BaseActivity activity;

    private final FollowView followView;
    private final PicassoView avatarView;
    private final ProfileTextView userNameView;
    private final TextView descriptionView;
    private final ImageView[] imageViews;
    private HotUserEntity entity;
    private FollowPresenterImpl followController;

    @Override
    public void bind(Object data, int position) {
        HotUserEntity entity = (HotUserEntity) data;
        this.entity = entity;
        userNameView.setProfile(entity.user());

        // isNotBlank is false for null, empty or whitespace-only text, and in each of those cases
        // the description view is hidden.
        if (org.apache.commons.lang3.StringUtils.isNotBlank(entity.user().getDescription())) {
            descriptionView.setVisibility(View.VISIBLE);
            descriptionView.setText(entity.user().getDescription());
        } else {
            descriptionView.setVisibility(View.GONE);
        }
        ImageLoader.loadHeadImage(activity, avatarView, entity.user().getAvatarUrl(), 8);
        // Hands the newly bound user to the follow presenter created once in the constructor, so
        // the follow control follows each rebind.
        followController.updateProfile(entity.user());
        List<FeedEntity> feeds = entity.activity();
        // With two feeds, image0 and image1 show thumbnails and image2 turns INVISIBLE and
        // non-clickable; with null feeds all three do. INVISIBLE keeps each slot's space in the
        // layout.
        for (int i = 0; i < imageViews.length; i++) {
            if (feeds != null && feeds.size() > i) {
                imageViews[i].setVisibility(View.VISIBLE);
                FeedEntity feedEntity = feeds.get(i);
                ImageLoader.loadImage(activity, imageViews[i],
                        feedEntity.primaryImage().getUrl(), 5);
                // A new listener per binding ties the thumbnail to this specific feed entry.
                imageViews[i].setOnClickListener(new FeedItemClickListener(this, feedEntity));
            } else {
                imageViews[i].setVisibility(View.INVISIBLE);
                imageViews[i].setClickable(false);
            }
        }
    }

    public HotUserViewHolder(BaseActivity activity, ViewGroup container) {
        this(activity, LayoutInflater.from(activity).inflate(R.layout.item_user_hot, container,
                false));
    }

    private HotUserViewHolder(BaseActivity activity, @NonNull View itemView) {
        super(itemView);
        this.activity = activity;
        followView = (FollowView) itemView.findViewById(R.id.follow_status);
        avatarView = (PicassoView) itemView.findViewById(R.id.avatar);
        userNameView = (ProfileTextView) itemView.findViewById(R.id.user_name);
        descriptionView = (TextView) itemView.findViewById(R.id.description);
        // Three fixed slots; the array length bounds how many feeds bind can show.
        imageViews = new ImageView[]{(ImageView) itemView.findViewById(R.id.image0),
                (ImageView) itemView.findViewById(R.id.image1),
                (ImageView) itemView.findViewById(R.id.image2)};
        avatarView.setOnClickListener(this);
        userNameView.setOnClickListener(this);
        // The presenter is bound to followView for the holder's whole life; bind only updates its
        // profile.
        followController = new FollowPresenterImpl(followView, this.activity.rxManager,
                this.activity.getSupportFragmentManager(), null);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.avatar:
                // Uses the entity stored by the most recent bind.
                ProfileActivity.startWithEntity(activity, entity.user());
                break;
        }
    }
}
