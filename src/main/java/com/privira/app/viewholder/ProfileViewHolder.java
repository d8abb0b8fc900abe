/*
 * Row holder for a user profile in a list. hideFollow, fixed at construction, picks one of two
 * modes. With follow hidden, the follow view is gone, no FollowPresenter is created and a tap goes
 * to profileClickListener. Otherwise a FollowPresenter drives the follow view and a tap opens
 * ProfileActivity. bind shows the name, avatar and description and stores the profile for clicks.
 */
package com.privira.app.viewholder;

import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;

import com.privira.app.R;
import com.privira.app.activity.ProfileActivity;
import com.privira.app.community.relation.FollowPresenter;
import com.privira.app.community.relation.FollowPresenterImpl;
import com.privira.app.community.relation.FollowView;
import com.privira.app.community.relation.ProfileSelectListener;
import com.privira.app.entity.ProfileEntity;
import com.privira.app.foundation.BaseViewHolder;
import com.privira.app.errors.RequestManager;
import com.privira.app.util.ImageLoader;
import com.privira.app.view.PicassoView;
import com.privira.app.view.ProfileTextView;

public class ProfileViewHolder extends BaseViewHolder implements View.OnClickListener {
    @Bind(R.id.imageViewAvatar) PicassoView mAvatar;
    @Bind(R.id.textViewName) ProfileTextView mUserName;
    @Bind(R.id.textViewDes) TextView mUserDesc;
    @Bind(R.id.viewActonFollow) FollowView viewActonFollow;
    private ProfileEntity profile;
    private boolean hideFollow;
    private FragmentActivity activity;
    public ProfileSelectListener profileClickListener;
    private FollowPresenter followPresenter;

    @Override
    public final void bind(Object item, int position) {
        final ProfileEntity e = (ProfileEntity) item;
        profile = e;
        mUserName.setProfile(profile);
        ImageLoader.loadHeadImage(activity, mAvatar, e.getAvatarUrl(), 8);
        // A null or empty description falls back to default_description.
        if (!TextUtils.isEmpty(e.getDescription())) {
            mUserDesc.setText(e.getDescription());
        } else {
            mUserDesc.setText(R.string.default_description);
        }

        // followPresenter is created only when follow is shown, so the update runs only in that
        // mode.
        if (!hideFollow) {
            followPresenter.updateProfile(e);
        }
    }

    public ProfileViewHolder(FragmentActivity activity, ViewGroup parent, RequestManager requestManager) {
        // Delegates with hideFollow false, so the follow view is shown.
        this(activity, parent, false, requestManager);
    }

    public ProfileViewHolder(FragmentActivity activity, ViewGroup parent, boolean hideFollow, RequestManager requestManager) {
        super(LayoutInflater.from(activity).inflate(R.layout.item_user, parent, false));
        this.activity = activity;
        this.hideFollow = hideFollow;
        itemView.setOnClickListener(this);
        if (this.hideFollow) {
            viewActonFollow.setVisibility(View.GONE);
        } else {
            // The presenter is given the follow view, the request manager and the activity's
            // support fragment manager.
            followPresenter = new FollowPresenterImpl(viewActonFollow, requestManager, this.activity.getSupportFragmentManager(), null);
        }
    }

    @Override
    public void onClick(View view) {
        // In hide-follow mode with no listener set, a tap does nothing.
        if (hideFollow) {
            if (profileClickListener != null) {
                profileClickListener.onProfileSelected(profile);
            }
        } else {
            ProfileActivity.startWithEntity(activity, profile);
        }
    }
}
