/*
 * Turns the chosen share target into Platform.ShareParams for a profile page. It builds the
 * profile link and two titles from string resources, adds activity and praise counts and the
 * avatar when present, then fills text, title, URL and share type per target before passing
 * everything to shareTo.
 */
package com.privira.app.fragment;

import android.os.Bundle;
import android.text.TextUtils;

import cn.sharesdk.framework.Platform;

import com.privira.app.R;
import com.privira.app.entity.ProfileEntity;
import com.privira.app.entity.StatisticEntity;
import com.privira.app.service.share.ShareDialogFragment;
import com.privira.app.service.share.ShareTarget;

import java.util.HashMap;
import java.util.Map;

/**
 * Builds share parameters from the ProfileEntity that newInstance stores in the arguments under
 * key SHARE_OBJECT_TAG.
 */
public final class ProfileShareFragment extends ShareDialogFragment {

    public static ProfileShareFragment newInstance(ProfileEntity profile) {
        ProfileShareFragment fragment = new ProfileShareFragment();
        Bundle args = new Bundle();
        args.putParcelable(SHARE_OBJECT_TAG, profile);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public final void onShareSelected(ShareTarget type) {

        ProfileEntity profile = getArguments().getParcelable(SHARE_OBJECT_TAG);
        Platform.ShareParams sp = new Platform.ShareParams();
        // The link is a string resource formatted with the user id and is reused in the Weibo
        // title and the web-page share.
        String url = getString(R.string.share_profile_url, profile.getUserId());
        String imgUrl = profile.getAvatarUrl();
        String profileName = profile.getName();
        String title_wb = getString(R.string.profile_share_title_wb, profileName, url);
        String title_wx = getString(R.string.profile_share_title_wx, profileName);
        String praise_num = "0";
        String activity_num = "0";
        StatisticEntity statistic = profile.getStatistic();
        if (statistic != null) {
            // Counts stay "0" without a statistic; any "null" in the value's text form is replaced
            // by "0".
            praise_num = String.valueOf(statistic.hasPraiseFromOther()).replace("null", "0");
            activity_num = String.valueOf(statistic.hasActivity()).replace("null", "0");
        }
        // An empty URL or one containing "null" is skipped, so the share goes out without an
        // image.
        if (!TextUtils.isEmpty(imgUrl) && !imgUrl.contains("null"))
            sp.setImageUrl(imgUrl);
        Map<String, String> H = new HashMap<String, String>();
        switch (type) {
            // Weibo and the generic MORE target get the title text that embeds the link.
            case WEIBO:
            case MORE:
                H.put("type", "WEIBO");
                sp.setText(title_wb);
                break;
            // WECHAT has no break: after setting its own text it falls into the branch below,
            // which sets the same title again plus URL and web-page type.
            case WECHAT:
                sp.setText(getString(R.string.profile_share_text, activity_num, praise_num));
                sp.setTitle(title_wx);
            case WECHAT_FAVORITE:
            case WECHAT_TIMELINE:
                H.put("type", "WECHATTIMELINE+WECHAT+WECHAT_FAVORITE");
                sp.setTitle(title_wx);
                sp.setUrl(url);
                sp.setShareType(Platform.SHARE_WEBPAGE);
                break;
            // Other targets reach shareTo with only the image, if any, set.
            default:
                break;

        }
        shareTo(sp, type);

    }

}
