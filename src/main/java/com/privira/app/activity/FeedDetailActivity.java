/*
 * Launches and hosts the feed detail screen. Callers build the launch intent with one of the
 * static factories. Each factory stores the feed id and may add the parcelled FeedEntity, a
 * display flag, an origin tag or a comment id. onCreate resolves the feed id, preferring the
 * parcelled entity, and caches a FeedDetailFinishListener subscriber through EventPoster for this
 * activity and that id. createFragment, overriding SingleFragmentActivity, then reads the same
 * extras to decide which FeedDetailFragment factory to use.
 */
package com.privira.app.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.privira.app.R;
import com.privira.app.event.EventPoster;
import com.privira.app.entity.FeedEntity;
import com.privira.app.foundation.SingleFragmentActivity;
import com.privira.app.fragment.FeedDetailFragment;

public class FeedDetailActivity extends SingleFragmentActivity {

    /**
     * For example this evaluates to "FeedDetailActivity.TAG", so ARG_FEED becomes
     * "FeedDetailActivity.TAGarg_feed", with no separator between prefix and suffix.
     */
    public static final String KEY_PREFIX = FeedDetailActivity.class.getSimpleName() + ".TAG";

    /**
     * Extra keys are prefixed with KEY_PREFIX so they cannot clash with keys other activities put in the
     * same intent.
     */
    public static final String ARG_FEED = KEY_PREFIX + "arg_feed";

    public static final String ARG_FEED_ID = KEY_PREFIX + "arg_feed_id";

    public static final String FLAG = KEY_PREFIX + "flag";

    public static final String ARG_COMMENT_ID = KEY_PREFIX + "arg_comment_id";

    public static final String ARG_FROM = KEY_PREFIX + "arg_from";

    /**
     * The other factories start from this one. On its own it stores only the id, so createFragment
     * builds the fragment through its id branch.
     */
    public static Intent createIntentWithId(Context context, String feedId) {
        Intent intent = new Intent(context, FeedDetailActivity.class);
        intent.putExtra(ARG_FEED_ID, feedId);
        return intent;
    }

    /**
     * feedEntity must not be null, since its id is read first. The entity is stored in addition to
     * its id, which makes createFragment take the entity branch.
     */
    public static Intent createIntentWithFeed(Context context, FeedEntity feedEntity) {
        Intent intent = createIntentWithId(context, feedEntity.id());
        intent.putExtra(ARG_FEED, feedEntity);
        return intent;
    }

    public static Intent createIntentWithFeedFrom(Context context, FeedEntity feedEntity, String from) {
        Intent intent = createIntentWithId(context, feedEntity.id());
        intent.putExtra(ARG_FEED, feedEntity);
        intent.putExtra(ARG_FROM, from);
        return intent;
    }

    /**
     * The flag reaches FeedDetailFragment only through the entity branch of createFragment; when
     * the extra is absent it reads as 0.
     */
    public static Intent createIntentWithFeedFlag(Context context, FeedEntity feedEntity, int flag) {
        Intent intent = createIntentWithId(context, feedEntity.id());
        intent.putExtra(ARG_FEED, feedEntity);
        intent.putExtra(FLAG, flag);
        return intent;
    }

    /**
     * No entity is stored, so the fragment is built from the id and this comment id.
     */
    public static Intent createIntentWithIdAndComment(Context context, String feedId, String commentId) {
        Intent intent = createIntentWithId(context, feedId);
        intent.putExtra(ARG_FEED_ID, feedId);
        intent.putExtra(ARG_COMMENT_ID, commentId);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_container);
        // An intent holding ARG_FEED takes its id from the entity rather than from ARG_FEED_ID.
        // The factories put the same id in both places, so intents built here give the same value
        // either way.
        final String feedId = getIntent().hasExtra(ARG_FEED) ?
                ((FeedEntity) getIntent().getParcelableExtra(ARG_FEED)).id() :
                getIntent().getStringExtra(ARG_FEED_ID);
        EventPoster.cacheSubscriber(this, new FeedDetailFinishListener(this, feedId));
    }

    @Override
    protected final Fragment createFragment() {
        // Entity branch: the flag defaults to 0 and the comment id is null when the factory did
        // not set them.
        if (getIntent().hasExtra(ARG_FEED)) {
            return FeedDetailFragment.newInstance((FeedEntity) getIntent().getParcelableExtra(ARG_FEED),
                    getIntent().getIntExtra(FLAG, 0), getIntent().getStringExtra(ARG_COMMENT_ID));
        }
        return FeedDetailFragment.newInstance(getIntent().getStringExtra(ARG_FEED_ID), getIntent().getStringExtra(ARG_COMMENT_ID));
    }
}
