/*
 * Shows a feed's praise count and a row of recent praisers' avatars. bindFeed sets the count text
 * and posts setPraiseLayout to the row. setPraiseLayout reuses the row's existing ImageView
 * children, filling as many with avatars as fit the measured width, and hides the rest.
 */
package com.privira.app.community.feed.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.BindDimen;

import com.privira.app.R;
import com.privira.app.entity.FeedEntity;
import com.privira.app.entity.ProfileEntity;
import com.privira.app.util.ImageLoader;

import java.util.List;

public class FeedPraiseView extends BaseFeedView {

    @Bind(R.id.layoutPraise)
    LinearLayout layoutPraise;
    @Bind(R.id.like_count)
    TextView mLikeCountView;

    @BindDimen(R.dimen.feed_praise_avatar_size)
    int praiseAvatarSize;

    public FeedPraiseView(Context context) {
        super(context);
    }

    public FeedPraiseView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FeedPraiseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public FeedPraiseView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_feed_item_praise;
    }

    @Override
    protected final void setupListeners() {
    }

    @Override
    public final void bindFeed(FeedEntity feedEntity) {
        super.bindFeed(feedEntity);
        mLikeCountView.setText(getContext().getString(
                R.string.feed_praise_count, feedEntity.totalPraise()));
        // Posted instead of called directly because setPraiseLayout divides the row's measured
        // width, which is zero before the row has been measured.
        layoutPraise.post(new PraiseLayoutRunnable(this, feedEntity));
    }

    final void setPraiseLayout(FeedEntity feedEntity) {
        final Context context = getContext();
        final List<ProfileEntity> users = feedEntity.getRecentPraiseUser();
        ImageView imageView;
        ProfileEntity user;
        final int layoutWidth = layoutPraise.getMeasuredWidth();
        // For example, a 300 px row with 40 px avatars gives maxVisible 7. With 12 total praises,
        // 10 recent users and 8 children, visibleCount is min(10, min(8, 7)) = 7. Slots 0 to 5
        // show avatars and slot 6 shows the more icon.
        final int maxVisible = layoutWidth / praiseAvatarSize;
        final boolean moreThanMax = feedEntity.totalPraise() > maxVisible;
        final int size = users.size();
        final int childCount = layoutPraise.getChildCount();
        int i = 0;
        final int visibleCount = Math.min(size, Math.min(childCount, maxVisible));
        for (; i < visibleCount; i++) {
            // Every child of the row is cast to ImageView, so the layout must contain only
            // ImageViews.
            imageView = (ImageView) layoutPraise.getChildAt(i);
            imageView.setVisibility(VISIBLE);
            // When there are more praises than fit, the last visible slot opens the feed detail
            // instead of showing a user.
            if (i == visibleCount - 1 && moreThanMax) {
                imageView.setImageResource(R.drawable.ic_praise_more);
                imageView.setOnClickListener(new FeedDetailFragmentClickListener(this, context, feedEntity));
            } else {
                user = users.get(i);
                ImageLoader.loadHeadImage(context, imageView, user.getAvatarUrl(), 8);
                imageView.setOnClickListener(new PraiseProfileClickListener(this, context, user));
            }
        }
        // Hides every child past the visible count, so avatars from an earlier bind do not remain.
        for (; i < childCount; i++) {
            layoutPraise.getChildAt(i).setVisibility(GONE);
        }
    }

}
