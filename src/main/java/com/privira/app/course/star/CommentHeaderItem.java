/*
 * Row data for CommentHeaderViewHolder: a null profile hides the profile block, and showDivider
 * toggles the divider line.
 */
package com.privira.app.course.star;

import com.privira.app.entity.ProfileEntity;

public class CommentHeaderItem {

    public ProfileEntity profile;

    public boolean showDivider;

    public CommentHeaderItem(ProfileEntity profile, boolean showDivider) {
        this.profile = profile;
        this.showDivider = showDivider;
    }
}
