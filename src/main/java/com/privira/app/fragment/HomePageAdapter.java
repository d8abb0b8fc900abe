/*
 * Adapter for the home page list that reads from the fragment's items list and registers a view
 * holder factory for each item class. Marker classes such as PersonStory, EatingGood and HomeTitle
 * select section rows, while a plain ArticleEntity gets a single article row.
 */
package com.privira.app.fragment;

import com.privira.app.entity.FeedEntity;
import com.privira.app.entity.HomeBoothEntity;
import com.privira.app.entity.article.ArticleEntity;
import com.privira.app.foundation.RecyclerListAdapter;

final class HomePageAdapter extends RecyclerListAdapter {

    final HomePageFragment fragment;

    HomePageAdapter(HomePageFragment homePageFragment) {
        fragment = homePageFragment;
        registerFactory(RecyclerListAdapter.ItemHeader.class, new HomePageHeaderFactory(this));
        registerFactory(FeedEntity.class, new FeedFactory(this));
        registerFactory(HomeBoothEntity.class, new VideoFactory(this));
        registerFactory(HomePageFragment.PersonStory.class, new ArticleFactory(this));
        registerFactory(HomePageFragment.EatingGood.class, new ArticleSectionFactory(this));
        registerFactory(HomePageFragment.HomeTitle.class, new HomeTitleFactory(this));
        registerFactory(ArticleEntity.class, new ArticleItemFactory(this));
    }

    @Override
    public Object getItem(int position) {
        // Positions index straight into fragment.items, so changes to that list only appear after
        // the adapter is notified.
        return fragment.items.get(position);
    }

    @Override
    public int getItemCount() {
        return fragment.items.size();
    }
}
