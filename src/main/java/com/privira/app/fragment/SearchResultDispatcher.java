/*
 * Receives search result arrays for SearchFragment and appends each one to the matching group,
 * chosen by the array's runtime element type. When loading finishes it clears the fragment's
 * loading flag and hides the progress bar.
 */
package com.privira.app.fragment;

import android.view.View;

import com.privira.app.entity.search.SearchArticleEntity;
import com.privira.app.entity.search.SearchCollectionEntity;
import com.privira.app.entity.search.SearchCourseEntity;
import com.privira.app.entity.search.SearchUserEntity;
import com.privira.app.entity.search.SearchVideoEntity;
import com.privira.app.foundation.RefreshCallback;

final class SearchResultDispatcher extends RefreshCallback {
    final SearchFragment fragment;

    SearchResultDispatcher(SearchFragment fragment) {
        super(fragment);
        this.fragment = fragment;
    }

    /**
     * The byte is ignored; this constructor only forwards to the one-argument form.
     */
    SearchResultDispatcher(SearchFragment fragment, byte marker) {
        this(fragment);
    }

    @Override
    public void onNext(Object result) {
        // The cast requires an object array. An array of any element type other than the five
        // checked below matches no branch and adds nothing.
        Object[] results = (Object[]) result;
        // instanceof on an array tests its runtime component type. A SearchUserEntity[] goes to
        // userType, but an Object[] that holds user entities would match no branch.
        if (results instanceof SearchUserEntity[]) {
            this.fragment.addGroupItems(this.fragment.userType, results);
        } else if (results instanceof SearchCollectionEntity[]) {
            this.fragment.addGroupItems(this.fragment.collectionType, results);
        } else if (results instanceof SearchCourseEntity[]) {
            this.fragment.addGroupItems(this.fragment.courseType, results);
        } else if (results instanceof SearchVideoEntity[]) {
            this.fragment.addGroupItems(this.fragment.videoType, results);
        } else if (results instanceof SearchArticleEntity[]) {
            this.fragment.addGroupItems(this.fragment.articleType, results);
        }
    }

    @Override
    public void onFinish() {
        // Setting loading back to false lets SearchLoadMoreCallback request the next page, since
        // it skips requests while loading is true.
        super.onFinish();
        this.fragment.loading = false;
        this.fragment.progressBar.setVisibility(View.GONE);
    }
}
