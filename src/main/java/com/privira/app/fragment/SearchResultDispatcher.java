package com.privira.app.fragment;

import android.view.View;

import com.privira.app.entity.search.SearchArticleEntity;
import com.privira.app.entity.search.SearchCollectionEntity;
import com.privira.app.entity.search.SearchCourseEntity;
import com.privira.app.entity.search.SearchUserEntity;
import com.privira.app.entity.search.SearchVideoEntity;
import com.privira.app.foundation.RefreshCallback;

/**
 * Appends each page of results under the label row that matches the array's element type.
 */
final class SearchResultDispatcher extends RefreshCallback<Object> {
    final SearchFragment fragment;

    private SearchResultDispatcher(SearchFragment fragment) {
        super(fragment);
        this.fragment = fragment;
    }

    /**
     * The marker byte is never read; this constructor only hands over to the private one.
     */
    SearchResultDispatcher(SearchFragment fragment, byte marker) {
        this(fragment);
    }

    @Override
    public void a_(Object obj) {
        // Matches on the runtime array type; an array of any other type adds nothing to the list.
        Object[] results = (Object[]) obj;
        if (results instanceof SearchUserEntity[]) {
            this.fragment.appendResults(this.fragment.userLabelItem, results);
        } else if (results instanceof SearchCollectionEntity[]) {
            this.fragment.appendResults(this.fragment.collectionLabelItem, results);
        } else if (results instanceof SearchCourseEntity[]) {
            this.fragment.appendResults(this.fragment.courseLabelItem, results);
        } else if (results instanceof SearchVideoEntity[]) {
            this.fragment.appendResults(this.fragment.videoLabelItem, results);
        } else if (results instanceof SearchArticleEntity[]) {
            this.fragment.appendResults(this.fragment.articleLabelItem, results);
        }
    }

    @Override
    public void c() {
        super.c();
        this.fragment.onResultsLoaded();
        this.fragment.progressBar.setVisibility(View.GONE);
    }
}
