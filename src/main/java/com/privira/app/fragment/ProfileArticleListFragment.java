/*
 * Shows the article collection of a profile, taken from the arguments or, when absent there, from
 * ProfileSession. Every onResume reloads from offset 0 with a new timestamp through loadArticles,
 * and ProfileArticleRefreshCallback replaces the list. ProfileArticlePager appends further items
 * by requesting from offset articles.size() with the same timestamp through
 * ProfileArticleLoadCallback. ProfileArticleAdapter reads articles directly, and the empty view's
 * button leads to the main screen.
 */
package com.privira.app.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.privira.app.R;
import com.privira.app.entity.ProfileEntity;
import com.privira.app.entity.article.ArticleEntity;
import com.privira.app.foundation.BaseSwipeListFragment;
import com.privira.app.foundation.RefreshController;
import com.privira.app.util.DateUtils;
import com.privira.app.util.ProfileSession;
import com.privira.app.service.FitTimeRequests;

import java.util.ArrayList;
import java.util.List;

public class ProfileArticleListFragment extends BaseSwipeListFragment {

    private static final String TAG = ProfileArticleListFragment.class.getSimpleName() + ".TAG";

    private static final String ARG_PROFILE = TAG + ".arg_profile";

    /**
     * Resolved in onCreate; ProfileArticlePager also reads its user id.
     */
    ProfileEntity profile;

    /**
     * Seconds value taken by each loadArticles call. Later pages reuse it, so pages after a
     * refresh are requested with the same value as the first page.
     */
    long requestTimestamp;

    List<ArticleEntity> articles;

    public ProfileArticleListFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        articles = new ArrayList<ArticleEntity>();
        // getArguments() is dereferenced, so the creator must supply a Bundle even when it holds
        // no ARG_PROFILE; the no-argument constructor sets none.
        profile = getArguments().getParcelable(ARG_PROFILE);
        if (profile == null) {
            profile = ProfileSession.INSTANCE.getProfile();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_list_with_empty_view, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        emptyView.setEmptyResources(R.drawable.ic_collection_article_empty, R.string.empty_collection);
        emptyView.setButtonText(R.string.alert_to_article);
        emptyView.setOnButtonClickListener(new GoToMainListener(this));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including the first, so both the initial load and every return to
        // the screen replace the list from offset 0.
        loadArticles();
    }

    /**
     * Takes a new timestamp before subscribing. The last argument 0 is the offset slot, where
     * ProfileArticlePager passes articles.size() instead.
     */
    public final void loadArticles() {
        requestTimestamp = DateUtils.currentTimeSeconds();
        subscribe(FitTimeRequests.getCollectionArticles(profile.getUserId(), requestTimestamp, 0),
                new ProfileArticleRefreshCallback(this));
    }

    @Override
    public final int getNavigationIcon() {
        return R.drawable.ic_actionbar_back;
    }

    @Override
    public final int getTitleResId() {
        return R.string.article_collection;
    }

    @Override
    public final View.OnClickListener getNavigationClickListener() {
        return new FinishActivityListener(this);
    }

    @Override
    protected final RefreshController createPagingListener() {
        return new ProfileArticlePager(this);
    }

    @Override
    public final RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(getActivity());
    }

    @Override
    public final RecyclerView.Adapter createAdapter() {
        return new ProfileArticleAdapter(this);
    }

}
