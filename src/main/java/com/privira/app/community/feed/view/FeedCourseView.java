/*
 * The course card in a feed. bindFeed writes the course name into the text view and replaces the
 * card's click listener with one that holds this view and the course.
 */
package com.privira.app.community.feed.view;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.privira.app.R;
import com.privira.app.entity.FeedEntity;
import com.privira.app.entity.course.CourseEntity;

public class FeedCourseView extends BaseFeedView {

    @Bind(R.id.textViewContent)
    TextView textViewContent;
    @Bind(R.id.imageView)
    ImageView imageView;

    public FeedCourseView(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_feed_item_course;
    }

    @Override
    protected final void setupListeners() {

    }

    @Override
    public final void bindFeed(final FeedEntity feed) {
        super.bindFeed(feed);
        // getCourse() must be non-null here. A recycled card gets a fresh listener for its current
        // course.
        CourseEntity course = feed.getCourse();
        textViewContent.setText(course.name());
        setOnClickListener(new CourseClickListener(this, course));
    }

}
