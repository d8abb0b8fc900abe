/*
 * List screen for one user's articles, identified by a profile id argument. It owns the articles
 * list that UserArticleAdapter reads and inflates its own layout. It also supplies a paging
 * controller that keeps the base RefreshController behavior.
 */
package com.privira.app.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.privira.app.R;
import com.privira.app.entity.article.ArticleEntity;
import com.privira.app.foundation.BaseSwipeListFragment;
import com.privira.app.foundation.RefreshController;

import java.util.ArrayList;
import java.util.List;

public final class UserArticleListFragment extends BaseSwipeListFragment {
    /**
     * Also the prefix of the argument key ARG_PROFILE_ID.
     */
    private static final String TAG = ProfileFragment.class.getSimpleName();

    /*package*/ static final String ARG_PROFILE_ID = TAG + ".arg_profile_id";

    /*package*/ List<ArticleEntity> articles;

    @Override
    public final RecyclerView.Adapter createAdapter() {
        return new UserArticleAdapter(this);
    }

    /**
     * Stores the profile id under ARG_PROFILE_ID in the arguments bundle.
     */
    public static UserArticleListFragment newInstance(String profileId) {
        final UserArticleListFragment fragment = new UserArticleListFragment();
        final Bundle bundle = new Bundle();
        bundle.putString(ARG_PROFILE_ID, profileId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created in onCreate, before any view exists, so the adapter always finds a list. It
        // starts empty and is rebuilt only when the fragment itself is recreated.
        this.articles = new ArrayList<>();
    }

    @Override
    protected final RefreshController createPagingListener() {
        return new UserArticleListPagingCallback(this);
    }

    @Nullable
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.user_article_fragment, container, false);
    }

}
