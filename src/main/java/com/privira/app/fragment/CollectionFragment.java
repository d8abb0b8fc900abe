/*
 * A tabbed pager that collects the user's saved content: articles, training videos and a shop wish
 * list loaded in a web view. BaseTabPagerFragment calls registerTabs to build the pages, and this
 * class supplies the layout and sets the activity title.
 */
package com.privira.app.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.privira.app.R;
import com.privira.app.foundation.BaseTabPagerFragment;
import com.privira.app.foundation.TabRegistrar;
import com.privira.app.shop.FTJBWebViewFragment;
import com.privira.app.shop.ShopUrls;

public final class CollectionFragment extends BaseTabPagerFragment {

    public static CollectionFragment newInstance() {
        Bundle bundle = new Bundle();
        final CollectionFragment fragment = new CollectionFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void registerTabs(@NonNull TabRegistrar registrar) {
        // The tab order here is the page order. Each tab gets its own arguments Bundle; the shop
        // tab's Bundle carries the wish-list URL.
        registrar.addTab("干货", ProfileArticleListFragment.class, new Bundle());
        registrar.addTab("视频", TrainingVideoCollectionFragment.class, new Bundle());
        registrar.addTab("商品", FTJBWebViewFragment.class, FTJBWebViewFragment.createArguments(ShopUrls.wishListUrl));
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_collection, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getActivity().setTitle(R.string.article_collection);
    }

    /**
     * Returns 0 instead of a string id; the title is set directly on the activity in
     * onViewCreated.
     */
    @Override
    public int getTitleResId() {
        return 0;
    }

}
