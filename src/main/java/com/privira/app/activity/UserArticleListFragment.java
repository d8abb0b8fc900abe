/*
 * Swipe list fragment showing one user's articles. It owns the articles list and profile that its
 * adapter, paging loader and request callbacks read and write, and hands those parts to
 * BaseSwipeListFragment through its create methods.
 */
package com.privira.app.activity;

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
import com.privira.app.util.ProfileSession;

import java.util.ArrayList;
import java.util.List;

public class UserArticleListFragment extends BaseSwipeListFragment {

    private static final String TAG = UserArticleListFragment.class.getSimpleName() + ".TAG";

    /**
     * The argument key is prefixed with the class-based TAG so it stays distinct in the bundle.
     */
    private static final String ARG_PROFILE = TAG + ".arg_profile";

    ProfileEntity profile;

    List<ArticleEntity> articles;

    @Override
    public final RecyclerView.Adapter createAdapter() {
        return new ArticleListAdapter(this);
    }

    @Override
    public final RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(getActivity());
    }

    @Override
    protected final RefreshController createPagingListener() {
        return new ArticleListLoader(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The refresh callback looks up list and empty_image, so this layout must provide both
        // ids.
        return inflater.inflate(R.layout.fragment_list_empty, container, false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fresh list on each create; the adapter and both callbacks share this one instance.
        articles = new ArrayList<>();
        // getArguments must be non-null, as newInstance ensures; a null profile argument falls
        // back to the signed-in session profile.
        profile = getArguments().getParcelable(ARG_PROFILE);
        if (profile == null) {
            profile = ProfileSession.INSTANCE.getProfile();
        }
    }

    /**
     * Pass null to show the current session user's articles.
     */
    public static UserArticleListFragment newInstance(@Nullable ProfileEntity profileEntity) {
        UserArticleListFragment fragment = new UserArticleListFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable(ARG_PROFILE, profileEntity);
        fragment.setArguments(bundle);
        return fragment;
    }
}
