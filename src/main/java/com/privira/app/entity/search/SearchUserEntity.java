/*
 * User search hit. The title is the highlighted name, falling back to the plain user name, or null
 * without a highlight. There is no content line; the avatar serves as the image, and opening leads
 * to a "user" link by user id.
 */
package com.privira.app.entity.search;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.privira.app.entity.ProfileEntity;
import com.privira.app.util.DeepLinkRouter;
import com.privira.app.util.HtmlTagHandler;

public class SearchUserEntity implements SearchResult {

    ProfileEntity user;

    Highlight highlight;

    @Override
    public CharSequence getTitle(Context context) {
        if (highlight == null) {
            return null;
        }
        String title = highlight.getName();
        if(TextUtils.isEmpty(title)) {
            return user.getName();
        } else {
            return HtmlTagHandler.getInstance(context).toSpanned(title);
        }
    }

    @Override
    public CharSequence getContent(Context context) {
        // User hits never show a second line.
        return null;
    }

    @Override
    public String getImage() {
        return user.getAvatarUrl();
    }

    @Override
    public Intent[] createIntents(Context context) {
        // Returns null instead of intents when no user is set.
        return user != null ? DeepLinkRouter.createIntents(context, "user", user.getUserId(), null) : null;
    }

    public ProfileEntity getUser() {
        return user;
    }
}
