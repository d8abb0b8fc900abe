/*
 * The text body of a feed item. bindFeed unfolds the FolderTextView, turns on web-link detection
 * only for verified authors, and shows the feed's HTML content as spannable text. The HTML is
 * parsed again only when the link mask or the content differs from the previous bind, which saves
 * work when a recycled view receives the same feed again.
 */
package com.privira.app.community.feed.view;

import android.content.Context;
import android.text.Spanned;
import android.text.util.Linkify;
import android.util.AttributeSet;
import android.widget.TextView;

import butterknife.Bind;

import com.privira.app.R;
import com.privira.app.entity.FeedEntity;
import com.privira.app.entity.ProfileEntity;
import com.privira.app.util.HtmlTagHandler;
import com.privira.app.view.FolderTextView;

public class FeedContentView extends BaseFeedView {

    @Bind(R.id.description) FolderTextView mDescriptionView;
    /**
     * Starts as true. It is assigned after the base constructor returns, so it is still false
     * while initView runs.
     */
    private boolean collapsed = true;

    public FeedContentView(Context context) {
        super(context);
    }

    public FeedContentView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FeedContentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public FeedContentView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_feed_item_content;
    }

    @Override
    protected final void setupListeners() {

    }

    @Override
    public final void bindFeed(final FeedEntity feed) {
        super.bindFeed(feed);
        // Resets the fold state to false on every bind, before the text is compared.
        mDescriptionView.setFold(false);
        ProfileEntity profileEntity = feed.user();
        // Saved before the mask changes. TextView applies auto-linking only when text is set, so a
        // change of mask alone has to force a new setText below.
        int previousMask = mDescriptionView.getAutoLinkMask();
        if (profileEntity != null && profileEntity.isVerified()) {
            // A verified author gets a mask of WEB_URLS. An unverified author or a null user gets
            // 0, which turns auto-linking off.
            mDescriptionView.setAutoLinkMask(Linkify.WEB_URLS);
        } else {
            mDescriptionView.setAutoLinkMask(0);
        }
        // Skips re-parsing the HTML when the view already holds this exact text with the same
        // link mask; this requires contentHtml() to be non-null.
        if (previousMask != mDescriptionView.getAutoLinkMask()
                || !mDescriptionView.getFullText().equals(feed.contentHtml())) {
            Spanned spanned = HtmlTagHandler.getInstance(getContext()).toSpanned(feed.contentHtml());
            // SPANNABLE keeps the text editable as spans, so link detection and HtmlTagHandler
            // styling can attach to it.
            mDescriptionView.setText(spanned, TextView.BufferType.SPANNABLE);

        }
    }

    /**
     * Only records the flag in this field.
     */
    public void setCollapse(boolean collapsed) {
        this.collapsed = collapsed;
    }

}
