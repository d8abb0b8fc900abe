/*
 * Course search hit. The title uses the name highlight and the content uses the description
 * highlight. Each falls back to the course's plain name or description when the fragment is empty,
 * and both return null when there is no highlight at all. The image and the link come from the
 * course.
 */
package com.privira.app.entity.search;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.privira.app.entity.course.CourseEntity;
import com.privira.app.util.DeepLinkRouter;
import com.privira.app.util.HtmlTagHandler;

public class SearchCourseEntity implements SearchResult {

    CourseEntity course;

    Highlight highlight;

    @Override
    public CharSequence getTitle(Context context) {
        if (highlight == null) {
            return null;
        }
        // Courses are highlighted on name, not title.
        String title = highlight.getName();
        if(TextUtils.isEmpty(title)) {
            return course.name();
        } else {
            return HtmlTagHandler.getInstance(context).toSpanned(title);
        }
    }

    @Override
    public CharSequence getContent(Context context) {
        if (highlight == null) {
            return null;
        }
        // The description highlight pairs with the course description fallback.
        String content = highlight.getDescription();
        if(TextUtils.isEmpty(content)) {
            return course.description();
        } else {
            return HtmlTagHandler.getInstance(context).toSpanned(content);
        }
    }

    @Override
    public String getImage() {
        return course.getPreviewImg();
    }

    @Override
    public Intent[] createIntents(Context context) {
        // The link is built from the course's own subject type and target, with no extra info.
        return DeepLinkRouter.createIntents(context, course.getSubjectType(), course.getTarget(), null);
    }
}
