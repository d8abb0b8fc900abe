/*
 * An abstract FrameLayout that every feed item part builds on. Each constructor calls initView,
 * which inflates the subclass's layout into this view, paints a white background, binds the
 * annotated fields with ButterKnife, and then lets the subclass attach listeners. Because this
 * happens inside the superclass constructor, subclass field initializers have not run yet when
 * getLayoutId and setupListeners are called. The presenter and feed are kept here for subclasses
 * and their listeners to read.
 */
package com.privira.app.community.feed.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.privira.app.community.feed.FeedPresenter;
import com.privira.app.entity.FeedEntity;

public abstract class BaseFeedView extends FrameLayout {

    protected FeedPresenter presenter;

    protected FeedEntity feed;

    public BaseFeedView(Context context) {
        super(context);
        initView();
    }

    public BaseFeedView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public BaseFeedView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public BaseFeedView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }

    private void initView() {
        View.inflate(getContext(), getLayoutId(), this);
        setBackgroundColor(Color.WHITE);
        // Binding must follow the inflate, because it looks up the child ids that the inflate
        // created. setupListeners comes after binding so the subclass sees non-null view fields.
        ButterKnife.bind(this);
        setupListeners();
    }

    protected abstract int getLayoutId();

    protected abstract void setupListeners();

    public FeedPresenter getPresenter() {
        return presenter;
    }

    public void setPresenter(FeedPresenter presenter) {
        this.presenter = presenter;
    }

    public FeedEntity getFeed() {
        return feed;
    }

    public void setFeed(FeedEntity feed) {
        this.feed = feed;
    }

    /**
     * The base version only stores the feed, the same as setFeed. Subclasses override it to fill
     * their views and call it first, so getFeed() returns the new feed.
     */
    public void bindFeed(final FeedEntity feed) {
        this.feed = feed;
    }
}
