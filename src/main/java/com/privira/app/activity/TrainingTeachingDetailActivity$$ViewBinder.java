/*
 * Connects the four ButterKnife-bound view fields of TrainingTeachingDetailActivity to its content
 * view and clears them again. bind runs when the activity calls ButterKnife.bind(this) after
 * setContentView. unbind drops the same four references.
 */
package com.privira.app.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.privira.app.R;
import com.privira.app.view.PullZoomScrollView;

public class TrainingTeachingDetailActivity$$ViewBinder<T extends TrainingTeachingDetailActivity>
        implements ButterKnife.ViewBinder<T> {
    /**
     * Each view is looked up by id with findRequiredView, which throws with the quoted field
     * description when the id is absent. castView then checks the view type. A layout that drops
     * or retypes one of these ids therefore fails at bind time.
     */
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.actionCollectionCount = finder
                .<TextView>castView((View) finder.findRequiredView(source, R.id.actionCollectionCount,
                "field 'actionCollectionCount'"), R.id.actionCollectionCount,
                "field 'actionCollectionCount'");
        target.actionCollection = finder
                .<ImageView>castView((View) finder.findRequiredView(source, R.id.actionCollection,
                "field 'actionCollection'"), R.id.actionCollection, "field 'actionCollection'");
        target.actionCommentCount = finder
                .<TextView>castView((View) finder.findRequiredView(source, R.id.actionCommentCount,
                "field 'actionCommentCount'"), R.id.actionCommentCount, "field 'actionCommentCount'");
        target.pullZoomScrollView = finder.<PullZoomScrollView>castView(
                (View) finder.findRequiredView(source, R.id.pullZoomScrollView,
                        "field 'pullZoomScrollView'"), R.id.pullZoomScrollView,
                "field 'pullZoomScrollView'");
    }

    /**
     * Clears exactly the fields bind set, so a newly bound field has to be added to both methods.
     */
    @Override
    public void unbind(T target) {
        target.actionCollectionCount = null;
        target.actionCollection = null;
        target.actionCommentCount = null;
        target.pullZoomScrollView = null;
    }
}
