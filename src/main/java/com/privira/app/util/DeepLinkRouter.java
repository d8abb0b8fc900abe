/*
 * Turns deep links into intents that open app screens. matchIntents accepts a Uri with scheme
 * ftapp, http or https and maps an empty path to the main screen. Otherwise it passes the first
 * path segment as a type, the second as a value and the query parameters as extras to
 * createIntents. createIntents picks the target screen by type. When the extras carry an anchorId,
 * several types add a second intent that opens the comment view at that anchor, so callers get an
 * array to start in order.
 */
package com.privira.app.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.privira.app.activity.ArticleDetailActivity;
import com.privira.app.activity.BrowserActivity;
import com.privira.app.activity.CourseDetailSingleActivity;
import com.privira.app.activity.FeedDetailActivity;
import com.privira.app.activity.NewMainActivity;
import com.privira.app.activity.ProfileActivity;
import com.privira.app.activity.TrainingTeachingDetailActivity;
import com.privira.app.activity.course.CourseMarketActivity;
import com.privira.app.community.comment.CommentFragment;
import com.privira.app.activity.TagFeedDetailActivity;
import com.privira.app.community.ui.TopicDetailFragment;
import com.privira.app.course.ui.StarPlanActivity;
import com.privira.app.course.ui.StarPlanDayActivity;

import java.util.List;
import java.util.Map;

public final class DeepLinkRouter {

    /**
     * Returns null for an empty type or a type not handled below. Aliases share a case: user and
     * profile, web and url, activity and feed. value is the id or address handed to each target.
     * extra may be null, in which case no anchor is used.
     */
    @Nullable
    public static Intent[] createIntents(Context context, String type, String value, Map<String, String> extra) {
        Intent[] intents = null;
        new StringBuilder("createIntents() called with: type = [").append(type).append("], value = [").append(value).append("], extra = [").append(extra).append("]");
        if (!TextUtils.isEmpty(type)) {
            String anchorId = null;
            if (extra != null) {
                anchorId = extra.get("anchorId");
            }
            switch (type) {

                case "user":
                case "profile": {
                    intents = new Intent[]{ProfileActivity.newIntent(context, value)};
                    break;
                }
                case "web":
                case "url": {
                    intents = new Intent[]{BrowserActivity.newIntent(context, value)};
                    break;
                }
                case "training_video": {
                    final Intent videoIntent = TrainingTeachingDetailActivity.newIntent(context, value);
                    // With an anchor the comment intent follows the detail intent, so the comments
                    // open on top of the video page.
                    intents = TextUtils.isEmpty(anchorId)
                            ? new Intent[]{videoIntent}
                            : new Intent[]{videoIntent, CommentFragment.createTrainingVideoIntent(context, value, anchorId)};
                    break;
                }
                case "article": {
                    final Intent articleIntent = ArticleDetailActivity.createIntent(context, value);
                    intents = TextUtils.isEmpty(anchorId)
                            ? new Intent[]{articleIntent}
                            : new Intent[]{articleIntent, CommentFragment.createArticleAnchorIntent(context, value, anchorId)};
                    break;
                }
                case "course":
                    intents = new Intent[]{CourseDetailSingleActivity.newIntent(context, value)};
                    break;
                case "course_plan":
                    // course_plan opens the full plan screen, single_plan the single-day screen;
                    // both pass the raw type on to the comment intent.
                    intents = createPlanIntents(context, type, value, anchorId, false);
                    break;
                case "single_plan":
                    intents = createPlanIntents(context, type, value, anchorId, true);
                    break;
                case "activity":
                case "feed":
                    // Feed details take the anchor inside one intent instead of a second comment
                    // intent.
                    intents = TextUtils.isEmpty(anchorId)
                            ? new Intent[]{FeedDetailActivity.createIntentWithId(context, value)}
                            : new Intent[]{FeedDetailActivity.createIntentWithIdAndComment(context, value, anchorId)};
                    break;
                case "diet":
                    intents = new Intent[]{NewMainActivity.newIntent(context, 1, 1)};
                    break;
                case "topic":
                    intents = new Intent[]{TopicDetailFragment.newIntent(context, value)};
                    break;
                case "sticker":
                    intents = new Intent[]{TagFeedDetailActivity.createIntent(context, value)};
                    break;
                case "store":
                    // The store target is built without context or value.
                    intents = new Intent[]{CourseMarketActivity.newIntent()};
                    break;
            }
        }
        return intents;
    }

    /**
     * Chooses the single-day or full plan screen from isSingle and appends a comment intent only
     * when anchorId is non-empty, passing type through to createCourseAnchorIntent.
     */
    private static Intent[] createPlanIntents(Context context, String type, String value, String anchorId, boolean isSingle) {
        Intent[] intents;
        final Intent intent;
        if (isSingle) {
            intent = StarPlanDayActivity.createIntent(context, value);
        } else {
            intent = StarPlanActivity.createIntent(context, value);
        }
        if (TextUtils.isEmpty(anchorId)) {
            intents = new Intent[]{intent};
        } else {
            intents = new Intent[]{intent,
                    CommentFragment.createCourseAnchorIntent(context, type, value, anchorId)};
        }
        return intents;
    }

    /**
     * Returns an empty string, not null, when the path has no segments; uri must not be null here.
     */
    public static String getFirstPathSegment(Uri uri) {
        List<String> pathSegments = uri.getPathSegments();
        return pathSegments.size() > 0 ? pathSegments.get(0) : "";
    }

    /**
     * Unlike getFirstPathSegment, tolerates a null uri and returns null when there is no second
     * segment.
     */
    public static String getSecondPathSegment(Uri uri) {
        if (uri != null) {
            List<String> pathSegments = uri.getPathSegments();
            if (pathSegments != null && 1 < pathSegments.size()) {
                return pathSegments.get(1);
            }
        }
        return null;
    }

    public static Intent[] matchIntents(Context context, Uri uri) {
        Intent[] intents = null;
        if (uri != null) {
            new StringBuilder("match() called with: uri = [").append(uri).append("]");
            // String.matches tests the whole scheme, so it must equal one of the three names
            // exactly.
            if (uri.getScheme().matches("ftapp|http|https")) {
                final List<String> pathSegments = uri.getPathSegments();
                final int segmentsCount = pathSegments.size();
                if (segmentsCount == 0) {
                    intents = new Intent[]{NewMainActivity.newIntent(context)};
                } else {
                    intents = createIntents(context, segmentsCount > 0 ? pathSegments.get(0) : "",
                            segmentsCount > 1 ? pathSegments.get(1) : "",
                            UriQueryParser.parseQuery(uri.toString()));
                }
            }
        }
        return intents;
    }
}
