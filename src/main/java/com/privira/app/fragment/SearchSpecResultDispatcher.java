/*
 * Receives search result arrays for SearchSpecFragment and inserts each as a section under its
 * matching label item, chosen by the array's runtime element type. When the stream finishes, it
 * clears the fragment's loading state. SearchSpecLoadMoreCallback creates one for each refreshed
 * search.
 */
package com.privira.app.fragment;

import com.privira.app.entity.search.SearchArticleEntity;
import com.privira.app.entity.search.SearchCollectionEntity;
import com.privira.app.entity.search.SearchCourseEntity;
import com.privira.app.entity.search.SearchUserEntity;
import com.privira.app.entity.search.SearchVideoEntity;
import com.privira.app.foundation.RefreshCallback;

final class SearchSpecResultDispatcher extends RefreshCallback {
    final SearchSpecFragment fragment;

    SearchSpecResultDispatcher(SearchSpecFragment fragment) {
        super(fragment);
        this.fragment = fragment;
    }

    /**
     * The byte marker is unused. It only selects this overload, which forwards to the main
     * constructor.
     */
    SearchSpecResultDispatcher(SearchSpecFragment fragment, byte marker) {
        this(fragment);
    }

    @Override
    public void onNext(Object result) {
        // The cast requires an object array. An array of any other element type matches no branch
        // and adds nothing.
        Object[] results = (Object[]) result;
        if (results instanceof SearchUserEntity[]) {
            // insertSection is a static method on the fragment. It receives the fragment and the
            // label item that heads the section, so the label and its results are placed together.
            SearchSpecFragment.insertSection(this.fragment, this.fragment.userLabelItem, results);
        } else if (results instanceof SearchCollectionEntity[]) {
            SearchSpecFragment.insertSection(this.fragment, this.fragment.collectionLabelItem, results);
        } else if (results instanceof SearchCourseEntity[]) {
            SearchSpecFragment.insertSection(this.fragment, this.fragment.courseLabelItem, results);
        } else if (results instanceof SearchVideoEntity[]) {
            SearchSpecFragment.insertSection(this.fragment, this.fragment.videoLabelItem, results);
        } else if (results instanceof SearchArticleEntity[]) {
            SearchSpecFragment.insertSection(this.fragment, this.fragment.articleLabelItem, results);
        }
    }

    @Override
    public void onFinish() {
        // super.onFinish() runs first, and then clearLoading resets the fragment's loading state
        // so that new loads can start.
        super.onFinish();
        SearchSpecFragment.clearLoading(this.fragment);
    }
}
