package com.privira.app.view;

import android.content.Context;
import android.util.AttributeSet;

import com.privira.app.entity.ProfileEntity;
import com.privira.app.entity.extra.ZoomInfo;
import com.privira.app.util.ImageLoader;

/**
 * The avatar at the head of a profile; it can tell where it sits on screen so a full-screen preview
 * can zoom out of it.
 */
public class ProfileHeaderView extends PicassoView {

    private String avatarUrl;

    public ProfileHeaderView(Context context) {
        super(context);
    }

    public ProfileHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setProfile(ProfileEntity profile) {
        avatarUrl = profile == null ? null : profile.getAvatarUrl();
        ImageLoader.loadHeadImage(getContext(), this, avatarUrl == null ? "" : avatarUrl, 8);
    }

    /**
     * The avatar's size, place on screen and picture.
     */
    public ZoomInfo getZoomInfo() {
        int[] location = new int[2];
        getLocationOnScreen(location);
        ZoomInfo info = new ZoomInfo();
        info.setWidth(getWidth());
        info.setHeight(getHeight());
        info.setCoordinateX(location[0]);
        info.setCoordinateY(location[1]);
        info.setZoomPhotoUrl(avatarUrl);
        return info;
    }
}
