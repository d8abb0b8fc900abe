/*
 * Fills CommentFragment's annotated fields and views. onCreate copies arguments and saved ids into
 * fields before the base onCreate picks a data source. onViewCreated then triggers onViewChanged,
 * which binds the views and builds the footer controller and presenter. findViewById looks only
 * inside the inflated content view, so it returns null before onCreateView and after
 * onDestroyView. Saved state holds only the four id fields.
 */
package com.privira.app.community.comment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.privira.app.R;
import com.privira.app.view.CommentFooterView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class GeneratedCommentFragment extends CommentFragment implements HasViews, OnViewChangedListener {

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The fragment's own notifier is made current while onCreate runs, so
        // registerOnViewChangedListener attaches this fragment to it. The previous notifier is put
        // back afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Arguments are read first and saved state second, so restored ids override the arguments.
        this.injectExtras_();
        if (savedInstanceState != null) {
            this.courseId = savedInstanceState.getString("courseId");
            this.courseType = savedInstanceState.getString("courseType");
            this.articleId = savedInstanceState.getString("articleId");
            this.trainingVideoId = savedInstanceState.getString("trainingVideoId");
        }
        // Must run after the fields are set, because the base onCreate chooses the data source
        // from them.
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        return this.contentView_ == null ? null : this.contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        return this.contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the view references so the fragment no longer holds the destroyed views;
        // findViewById returns null until the next onCreateView.
        this.contentView_ = null;
        this.sendCommentView = null;
        this.commentFooterView = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static CommentFragmentBuilder createBuilder() {
        return new CommentFragmentBuilder();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        this.sendCommentView = hasViews.internalFindViewById(R.id.send_comment);
        this.commentFooterView = (CommentFooterView) hasViews.internalFindViewById(R.id.commentFooterView);
        // A new footer controller and presenter are built each time the view is created. The
        // presenter takes dataSource as onCreate left it.
        this.view = new CommentFooterPresenter(this, this.getFragmentManager(), this.commentFooterView);
        this.presenter = new CommentPresenter(this.dataSource, this.subscriptions, this.view);
        this.recyclerView.addOnScrollListener(new CommentScrollListener(this));
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("courseId", this.courseId);
        outState.putString("courseType", this.courseType);
        outState.putString("articleId", this.articleId);
        outState.putString("trainingVideoId", this.trainingVideoId);
    }

    /**
     * Copies only the keys present in the arguments, so an absent key leaves its field at its
     * current value.
     */
    private void injectExtras_() {
        Bundle args_ = this.getArguments();
        if (args_ != null) {
            if (args_.containsKey("courseId")) {
                this.courseId = args_.getString("courseId");
            }
            if (args_.containsKey("courseType")) {
                this.courseType = args_.getString("courseType");
            }
            if (args_.containsKey("articleId")) {
                this.articleId = args_.getString("articleId");
            }
            if (args_.containsKey("trainingVideoId")) {
                this.trainingVideoId = args_.getString("trainingVideoId");
            }
            if (args_.containsKey("mNeedComment")) {
                this.needComment = args_.getBoolean("mNeedComment");
            }
            if (args_.containsKey("mAnchorId")) {
                this.anchorId = args_.getString("mAnchorId");
            }
        }
    }
}
