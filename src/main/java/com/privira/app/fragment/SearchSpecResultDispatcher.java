package com.privira.app.fragment;

import com.privira.app.entity.search.SearchArticleEntity;
import com.privira.app.entity.search.SearchCollectionEntity;
import com.privira.app.entity.search.SearchCourseEntity;
import com.privira.app.entity.search.SearchUserEntity;
import com.privira.app.entity.search.SearchVideoEntity;
import com.privira.app.foundation.RefreshCallback;

final class SearchSpecResultDispatcher extends RefreshCallback<Object> {
    final SearchSpecFragment fragment;

    private SearchSpecResultDispatcher(SearchSpecFragment fragment) {
        super(fragment);
        this.fragment = fragment;
    }

    /**
     * The marker byte is never read; it only hands over to the private constructor.
     */
    SearchSpecResultDispatcher(SearchSpecFragment fragment, byte marker) {
        this(fragment);
    }

    @Override
    public void a_(Object obj) {
        // Files results under the label that matches their array type; an array of any other type
        // is dropped.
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
    }
}
