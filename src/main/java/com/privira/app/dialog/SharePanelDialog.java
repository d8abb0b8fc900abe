/*
 * Keeps the image path and the user name in the fragment arguments, which Android keeps when it
 * recreates the fragment, and builds image share parameters from them when a platform is picked.
 */
package com.privira.app.dialog;

import android.os.Bundle;

import cn.sharesdk.framework.Platform;

import com.privira.app.entity.ProfileEntity;
import com.privira.app.service.share.ShareDialogFragment;
import com.privira.app.service.share.ShareTarget;

import java.io.File;

/**
 * Share panel for a picture made on the device: every platform gets the image file, with the
 * user's name as text.
 */
public class SharePanelDialog extends ShareDialogFragment {

    /**
     * Keys are prefixed with the class's simple name, e.g. "SharePanelDialog.imagePath".
     */
    private static final String IMAGE_PATH_KEY = SharePanelDialog.class.getSimpleName() + ".imagePath";
    private static final String USER_NAME_KEY = SharePanelDialog.class.getSimpleName() + ".userName";

    public static SharePanelDialog newInstance(ProfileEntity user, File image) {
        SharePanelDialog dialog = new SharePanelDialog();
        Bundle args = new Bundle();
        args.putString(IMAGE_PATH_KEY, image.getAbsolutePath());
        // A null user gives null share text, but image must not be null, since its path is read
        // here.
        args.putString(USER_NAME_KEY, user == null ? null : user.getName());
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public void onShareSelected(ShareTarget platform) {
        Platform.ShareParams params = new Platform.ShareParams();
        params.setShareType(Platform.SHARE_IMAGE);
        // Reads what newInstance stored; a dialog made without it has no arguments and fails here.
        params.setImagePath(getArguments().getString(IMAGE_PATH_KEY));
        params.setText(getArguments().getString(USER_NAME_KEY));
        shareTo(params, platform);
    }
}
