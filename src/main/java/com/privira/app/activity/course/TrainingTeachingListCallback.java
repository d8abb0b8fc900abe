/*
 * Stores the loaded category list on the activity, then asks the activity to rebuild its pages.
 */
package com.privira.app.activity.course;

import com.privira.app.entity.TabCategoryResponse;
import com.privira.app.errors.ActionSubscriber;

/**
 * Receives the training video categories and builds one page per category.
 */
final class TrainingTeachingListCallback extends ActionSubscriber<TabCategoryResponse> {
    final TrainingTeachingListActivity activity;

    TrainingTeachingListCallback(TrainingTeachingListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNext(TabCategoryResponse result) {
        // The list is stored first because refreshPages reads the activity's categories.
        activity.tabCategories = result.getList();
        activity.refreshPages();
    }
}
