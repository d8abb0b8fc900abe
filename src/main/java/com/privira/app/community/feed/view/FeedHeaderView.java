/*
 * Renders a feed item's header with the author's avatar and name, a relative creation time, a
 * follow or private badge, and a more-actions button. setupListeners captures the context and
 * routes all four clickable children to onClick. bindFeed fills the views from a FeedEntity and
 * stores it in feed, which onClick, handleOpeateClick and updateFollowView then read. The follow
 * badge either asks the presenter to follow or to toggle privacy, depending on whether the author
 * is the signed-in profile. The more button opens a popup whose items depend on whether the feed
 * belongs to the current user.
 */
package com.privira.app.community.feed.view;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.privira.app.R;
import com.privira.app.activity.ProfileActivity;
import com.privira.app.community.relation.FollowView;
import com.privira.app.entity.FeedEntity;
import com.privira.app.entity.ProfileEntity;
import com.privira.app.ui.AnchoredPopupWindow;
import com.privira.app.util.DateUtils;
import com.privira.app.util.ImageLoader;
import com.privira.app.util.ProfileSession;
import com.privira.app.view.PicassoView;
import com.privira.app.view.ProfileTextView;
import com.privira.foundation.util.FormatUtils;

import java.util.Date;

public class FeedHeaderView extends BaseFeedView implements View.OnClickListener {

    @Bind(R.id.avatar)
    PicassoView mAvatarView;

    @Bind(R.id.more_opetation)
    ImageView mMoreView;

    @Bind(R.id.user_name)
    ProfileTextView mUserNameView;

    @Bind(R.id.create_time)
    TextView mCreateTimeView;

    @Bind(R.id.viewActonFollow)
    FollowView viewActonFollow;

    private Context mContext;

    public FeedHeaderView(Context context) {
        super(context);
    }

    public FeedHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FeedHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public FeedHeaderView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_feed_item_header;
    }

    @Override
    protected final void setupListeners() {
        // bindFeed and the click handlers read mContext, which is only set here, so this must run
        // before the first bind.
        mContext = getContext();
        mAvatarView.setOnClickListener(this);
        mMoreView.setOnClickListener(this);
        mUserNameView.setOnClickListener(this);
        viewActonFollow.setOnClickListener(this);
    }

    @Override
    public final void bindFeed(FeedEntity feedEntity) {
        this.feed = feedEntity;

        // With no author, the name is blanked, the badge is hidden and a default avatar is shown,
        // so values from an earlier feed do not remain.
        ProfileEntity user = feedEntity.user();
        if (user != null) {
            mUserNameView.setProfile(user);
            ImageLoader.loadHeadImage(mContext, mAvatarView, user.getAvatarUrl(), 8);
            updateFollowView(feedEntity);
        } else {
            mUserNameView.setText("");
            viewActonFollow.setVisibility(View.GONE);
            mAvatarView.setImageResource(R.drawable.ic_head_bg);
        }

        mCreateTimeView.setText(FormatUtils.formatRelativeTime(mContext, feedEntity.createTime()));

        /*显示更多操作隐藏文章*/
        if (this.feed.isArticle()) {
            mMoreView.setVisibility(View.INVISIBLE);
        } else {
            mMoreView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.viewActonFollow:
                // The badge means follow on other users' feeds but private on one's own, so the
                // handler depends on whether the author equals the session profile.
                if (!feed.user().equals(ProfileSession.INSTANCE.getProfile())) {
                    presenter.onFollowClick();
                } else {
                    presenter.onPrivateClick();
                }
                break;

            case R.id.avatar:
            case R.id.user_name:
                // The context is cast to Activity, so this header must live inside an Activity
                // context.
                ProfileActivity.startWithEntity((Activity) mContext, feed.user());
                break;
            case R.id.more_opetation:
                handleOpeateClick();
                break;
        }
    }


    /**
     * 点击操作区域
     */
    private void handleOpeateClick() {
        // The popup is inflated on each click, and its items are configured before it is shown.
        String currentUserId = ProfileSession.INSTANCE.getProfile().getUserId();
        View moreMenuLayout = LayoutInflater.from(mContext)
                .inflate(R.layout.feed_more_menu, null);
        TextView saveItem = (TextView) moreMenuLayout.findViewById(R.id.save_icon);
        TextView privateItem = (TextView) moreMenuLayout.findViewById(R.id.private_feed_item);
        TextView operateItem = (TextView) moreMenuLayout.findViewById(R.id.operate_feed_item);

        // Ownership requires a non-empty current user id, a non-null author with a non-empty id,
        // and equal ids; any missing value treats the feed as someone else's.
        boolean isMine = !TextUtils.isEmpty(currentUserId)
                && feed.user() != null
                && !TextUtils.isEmpty(feed.user().getUserId())
                && TextUtils.equals(currentUserId, feed.user().getUserId());

        if (isMine) {
            operateItem.setText(R.string.delete_feed_item);
        } else {
            operateItem.setText(R.string.accuse_feed_item);
        }

        if (isMine) {
            privateItem.setVisibility(View.VISIBLE);
            // The label offers the opposite of the current state: a private feed shows
            // public_view, and a public one shows private_view.
            privateItem.setText(feed.isPrivate() ? R.string.public_view : R.string.private_view);
        } else {
            privateItem.setVisibility(View.GONE);
        }

        final AnchoredPopupWindow mPopupWindow = new AnchoredPopupWindow(mContext, moreMenuLayout);
        mPopupWindow.showAnchoredTo(mMoreView);
        // The animation style is set after showing, and update() is called so the change applies
        // to the popup already on screen.
        mPopupWindow.setAnimationStyle(R.style.PopupAnimationFeed);
        mPopupWindow.update();
        // Each item listener gets this header and the popup, so it can act on the feed and reach
        // the popup window.
        saveItem.setOnClickListener(new HeaderSaveOptionListener(this, mPopupWindow));
        operateItem.setOnClickListener(new HeaderDeleteOrAccuseOptionListener(this, mPopupWindow));
        privateItem.setOnClickListener(new HeaderPrivateOptionListener(this, mPopupWindow));
    }

    public FollowView getFollowView() {
        return viewActonFollow;
    }

    /**
     * 根据关注状态更新关注按钮
     */
    public final void updateFollowView(FeedEntity feedEntity) {
        // The privacy check below reads the feed field, not the argument, so feed must already be
        // assigned, as bindFeed does first.
        if (feedEntity.isArticle()) {
            viewActonFollow.setVisibility(View.GONE);
        } else {
            ProfileEntity profile = feedEntity.user();
            ProfileEntity me = ProfileSession.INSTANCE.getProfile();
            Date followTime = profile.getFollowTime();

            if (profile.equals(me)) {
                //自己的动态，私密时显示标记
                if (feed.isPrivate()) {
                    viewActonFollow.setSelected(false);
                    viewActonFollow.setVisibility(View.VISIBLE);
                    viewActonFollow.setText("私密");
                } else {
                    viewActonFollow.setVisibility(View.GONE);
                }
            } else {
                // Elapsed time is the local clock plus the server offset minus the follow time.
                // For example, with a local time of 10,000 ms, an offset of 500 and a follow time
                // of 9,000, the elapsed time is 1,500. That is not over 2,000, so the follow state
                // stays visible.
                if (followTime != null) {
                    //已关注超过两秒就隐藏，否则显示关注状态
                    if (System.currentTimeMillis() + DateUtils.serverTimeOffset - followTime.getTime()
                            > 2000L) {
                        viewActonFollow.setVisibility(View.GONE);
                    } else {
                        // This branch does not set visibility, so the badge keeps whatever
                        // visibility it already had.
                        viewActonFollow.setFollow(profile);
                    }
                } else {
                    viewActonFollow.setVisibility(View.VISIBLE);
                    viewActonFollow.setFollow(profile);
                }
            }

        }
    }

}
