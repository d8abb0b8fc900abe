package com.privira.app.activity;

import android.view.View;

import com.privira.app.R;
import com.privira.app.entity.ProfileEntity;
import com.privira.app.util.ImageLoader;
import com.privira.app.util.ProfileSession;

import org.apache.commons.lang3.StringUtils;

/**
 * Runs shortly after the drawer screen resumes, when the drawer has been laid out: binds the drawer
 * header views (the header lives in the drawer's list, so they exist only after layout) and shows
 * the session's profile in them (a guest's empty profile leaves the texts blank).
 */
final class PostResumeRunnable implements Runnable {

    final MainActivity activity;

    PostResumeRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.bindDrawerHeaderViews();
        if (activity.userLayout == null) {
            return;
        }
        ProfileEntity profile = ProfileSession.INSTANCE.getProfile();
        activity.userNameView.setText(profile.getName());
        activity.ftAccountView.setText(profile.getAccount());
        activity.addressView.setText(profile.getLocation());
        activity.descriptionView.setText(profile.getDescription());
        // As in the profile header: any gender other than MALE or FEMALE hides the icon.
        activity.genderView.setVisibility(View.VISIBLE);
        if (profile.getGender() == null) {
            activity.genderView.setVisibility(View.GONE);
        } else {
            switch (profile.getGender()) {
                case MALE:
                    activity.genderView.setImageResource(R.drawable.ic_gender_male);
                    break;
                case FEMALE:
                    activity.genderView.setImageResource(R.drawable.ic_gender_female);
                    break;
                default:
                    activity.genderView.setVisibility(View.GONE);
                    break;
            }
        }
        if (StringUtils.isNotEmpty(profile.getAvatarUrl())) {
            ImageLoader.loadImage(activity, activity.avatarView, profile.getAvatarUrl());
        }
    }
}
