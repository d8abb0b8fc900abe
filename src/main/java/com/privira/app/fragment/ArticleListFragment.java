/*
 * Swipe-refresh list of articles whose request depends on the arguments. When type equals
 * ArticleListActivity.typeEatingGood it loads getFollowingStoriesOf for the tag; otherwise it
 * loads getPersonStoriesOf. loadPage subscribes the chosen request with an
 * ArticleListPageCallback. ArticlePager calls loadPage with 0 to reload and with the current item
 * count to fetch more.
 */
package com.privira.app.fragment;

import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.privira.app.activity.ArticleListActivity;
import com.privira.app.foundation.BaseSwipeListFragment;
import com.privira.app.foundation.RefreshController;
import com.privira.app.util.DateUtils;
import com.privira.app.service.FitTimeRequests;

import java.util.ArrayList;
import java.util.List;

public final class ArticleListFragment extends BaseSwipeListFragment {

    private String type;

    private String tag;

    /**
     * Backing list read by ArticleListAdapter. It is created in onViewCreated, so loadPage must
     * not run before the view exists.
     */
    List<Parcelable> items;

    public static ArticleListFragment newInstance(String type, String tag) {
        ArticleListFragment fragment = new ArticleListFragment();
        Bundle arguments = new Bundle();
        arguments.putString(".arg_type", type);
        arguments.putString(".arg_tag", tag);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public final void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        items = new ArrayList<>();

        Bundle arguments = getArguments();
        type = arguments.getString(".arg_type");
        tag = arguments.getString(".arg_tag");
    }

    /**
     * ArticleListViewHolder also reads this to choose the code string for a tapped article's read
     * statistic.
     */
    final boolean isArticleType() {
        return ArticleListActivity.typeEatingGood.equals(type);
    }

    @Override
    public final void refreshList() {
        loadPage(0);
    }

    /**
     * Each request carries the current time in seconds and whether the list is still empty. That
     * boolean is evaluated when the request is built, so the first load after creation passes
     * true.
     */
    protected final void loadPage(int pageNo) {
        subscribe(isArticleType()
                        ? FitTimeRequests.getFollowingStoriesOf(tag, pageNo,
                        DateUtils.currentTimeSeconds(), items.isEmpty())
                        : FitTimeRequests.getPersonStoriesOf(tag, pageNo,
                        DateUtils.currentTimeSeconds(), items.isEmpty()),
                new ArticleListPageCallback(this, pageNo));
    }

    @Override
    protected final RefreshController createPagingListener() {
        return new ArticlePager(this);
    }

    @Override
    public final RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(getActivity());
    }

    @Override
    public final RecyclerView.Adapter createAdapter () {
        return new ArticleListAdapter(this);
    }

}
