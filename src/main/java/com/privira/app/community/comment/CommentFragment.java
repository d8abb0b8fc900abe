/*
 * Shows the comments of a course, an article or a training video, picking the data source in
 * onCreate from whichever id arrived. The static factories build activity intents whose arguments
 * are copied into the annotated fields before onCreate runs. The footer view and presenter are
 * built only once the views exist. comments is the single list that the adapter, the paging
 * listener and the load callbacks all read and change.
 */
package com.privira.app.community.comment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.privira.app.R;
import com.privira.app.activity.SimpleSingleFragmentActivity;
import com.privira.app.foundation.BaseSwipeListFragment;
import com.privira.app.foundation.RefreshController;
import com.privira.app.view.CommentFooterView;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.InstanceState;
import org.androidannotations.annotations.ViewById;

@EFragment
public class CommentFragment extends BaseSwipeListFragment {

    @ViewById
    View sendCommentView;
    @ViewById
    CommentFooterView commentFooterView;

    /**
     * The three ids and courseType come from arguments and are also kept in saved state, so the
     * same data source can be chosen again after recreation.
     */
    @FragmentArg
    @InstanceState
    String courseId;
    @FragmentArg
    @InstanceState
    String courseType;
    @FragmentArg
    @InstanceState
    String articleId;
    @FragmentArg
    @InstanceState
    String trainingVideoId;

    /**
     * needComment and anchorId come only from arguments. Refresh handling clears them once they
     * are used, but on recreation they are read from the arguments again.
     */
    @FragmentArg
    boolean needComment;
    @FragmentArg
    String anchorId;

    /**
     * Stays null when none of the three ids is set.
     */
    CommentDataSource dataSource;

    List<Comment> comments;

    /**
     * Built in onViewChanged; this is the footer controller that shows the input and the dialogs.
     */
    CommentView view;

    CommentActionListener presenter;

    public static Intent createCourseIntent(Context context, String courseType, String courseId, boolean needComment) {
        return SimpleSingleFragmentActivity.newIntent(context, GeneratedCommentFragment.class,
                GeneratedCommentFragment.createBuilder().setCourseId(courseId).setNeedComment(needComment).setCourseType(courseType).args());
    }

    public static Intent createCourseAnchorIntent(Context context, String courseType, String courseId, String anchorId) {
        return SimpleSingleFragmentActivity.newIntent(context, GeneratedCommentFragment.class,
                GeneratedCommentFragment.createBuilder().setCourseId(courseId).setAnchorId(anchorId).setCourseType(courseType).args());
    }

    public static Intent createArticleIntent(Context context, String articleId) {
        // Articles open without focusing the input, since needComment is set to false here.
        return SimpleSingleFragmentActivity.newIntent(context, GeneratedCommentFragment.class,
                GeneratedCommentFragment.createBuilder().setArticleId(articleId).setNeedComment(false).args());
    }

    public static Intent createArticleAnchorIntent(Context context, String articleId, String anchorId) {
        return SimpleSingleFragmentActivity.newIntent(context, GeneratedCommentFragment.class,
                GeneratedCommentFragment.createBuilder().setArticleId(articleId).setAnchorId(anchorId).args());
    }

    public static Intent createTrainingVideoIntent(Context context, String trainingVideoId, String anchorId) {
        CommentFragmentBuilder builder = GeneratedCommentFragment.createBuilder();
        // The builder has no setter for the training video id, so the key is written straight into
        // its arguments. The key must match the one injectExtras_ reads.
        builder.args().putString("trainingVideoId", trainingVideoId);
        return SimpleSingleFragmentActivity.newIntent(context, GeneratedCommentFragment.class, builder.setAnchorId(anchorId).args());
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fresh list is made on each onCreate; data arrives later through the paging listener.
        comments = new ArrayList<>();
        // When more than one id is set, course wins over article, and article wins over training
        // video.
        if (!TextUtils.isEmpty(courseId)) {
            dataSource = new CourseCommentSource(courseId, courseType);
        } else if (!TextUtils.isEmpty(articleId)) {
            dataSource = new ArticleCommentSource(articleId);
        } else if (!TextUtils.isEmpty(trainingVideoId)) {
            dataSource = new TrainingCommentSource(trainingVideoId);
        }
    }


    @Override
    public void onAttach(final Activity activity) {
        super.onAttach(activity);
        activity.setTitle(R.string.title_article_comment);
    }

    @Override
    protected final RefreshController createPagingListener() {
        return new CommentPagingListener(this);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        return inflater.inflate(R.layout.fragment_comment_container, container, false);
    }


    @Override
    public final RecyclerView.Adapter createAdapter() {
        return new CommentAdapter(this);
    }
}
